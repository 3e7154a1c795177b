/*
 * Feedback form with a content field, a second field and a submit button. Submit is refused with a
 * toast while the content is empty. Otherwise a confirmation dialog appears, and its confirm
 * button goes back. Both the back icon and the dialog call onBackPressed.
 */
package com.drarodex.view.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.drarodex.R;

/**
 * @description: 意见反馈activity
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in initView, so onClick relies on onCreate having run initView first.
     */
    private EditText af_content,af_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        // 初始化视图
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        ImageView iv_feedback_back = findViewById(R.id.iv_feedback_back);
        iv_feedback_back.setOnClickListener(this);
        Button btn_feedback_submit = findViewById(R.id.submit_feedback);
        btn_feedback_submit.setOnClickListener(this);
        af_content=findViewById(R.id.af_content);
        af_num=findViewById(R.id.af_num);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_feedback_back:
                onBackPressed();
                break;
            case R.id.submit_feedback:// 提交操作
                // TextUtils.isEmpty checks only for zero length, so content made only of spaces
                // passes.
                if(TextUtils.isEmpty(af_content.getText().toString())){
                    Toast.makeText(this, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The dialog is built fresh on each accepted submit. Only its confirm button is
                // wired.
                AlertDialog.Builder normalDialog =
                        new AlertDialog.Builder(FeedBackActivity.this);
                normalDialog.setTitle("提示");
                normalDialog.setMessage("问题提交成功");
                normalDialog.setPositiveButton("确认",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Leaves the screen the same way the back icon does.
                                onBackPressed();
                            }
                        });
                normalDialog.show();


                break;
        }
    }
}
