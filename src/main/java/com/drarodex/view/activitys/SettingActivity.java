/*
 * One click handler serves the back arrow and both rows, dispatching on the view id. Back behaves
 * like the system back key, while the rows start FeedBackActivity and AboutActivity on top of this
 * screen.
 */
package com.drarodex.view.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarodex.R;

/**
 * Settings: back, and the rows that open the feedback and about screens.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_feedback).setOnClickListener(this);
        findViewById(R.id.tv_about).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the three views registered in onCreate reach this handler, so any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.tv_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
        }
    }
}
