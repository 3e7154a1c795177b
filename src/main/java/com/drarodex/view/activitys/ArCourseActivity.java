/*
 * Tutorial screen for the AR feature. The title bar's left action and the go-back button both just
 * finish it. It extends AppCompatActivity rather than BaseActivity, so there is no portrait lock
 * and no ad on resume.
 */
package com.drarodex.view.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.drarodex.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * @description: ar功能使用教程界面
 */
public class ArCourseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ar_course);
        TitleBar titleBar = findViewById(R.id.tab_bar);
        titleBar.setLeftClickListener((view)->{
            finish();
        });
        Button button = findViewById(R.id.btn_goback);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
