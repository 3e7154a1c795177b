/*
 * Shows the app name and version, read through APKVersionCodeUtils, and links to the user
 * agreement and the privacy policy. Both text links open WebViewActivity with the page address in
 * the "url" extra. The back icon calls onBackPressed. Because the class extends BaseActivity, the
 * screen is locked to portrait and may show a full-screen ad on resume.
 */
package com.drarodex.view.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarodex.R;
import com.drarodex.utils.APKVersionCodeUtils;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        //设置名称
        TextView tvName= findViewById(R.id.thermometer_name);
        //设置版本号
        TextView tvVersion=findViewById(R.id.thermometer_version);
        tvName.setText(new APKVersionCodeUtils().getAppName(this));
        tvVersion.setText(new APKVersionCodeUtils().getVersionName(this));

        ImageView ivBack= findViewById(R.id.iv_setting_back);

        TextView rvUser= findViewById(R.id.rv_user);
        TextView rvYS= findViewById(R.id.rv_ys);
        rvUser.setOnClickListener(this);
        rvYS.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The intent is built for every click but started only for the two link views. The back
        // icon ignores it.
        Intent intent = new Intent(AboutActivity.this, WebViewActivity.class);
        switch (v.getId()){
            case R.id.rv_user:
                intent.putExtra("url","https://docs.example/hybrid/scr/AR_xieyi.html");
                startActivity(intent);
                break;
            case R.id.rv_ys:
                intent.putExtra("url","https://docs.example/hybrid/scr/AR_yinsi.html");
                startActivity(intent);
                break;
            case R.id.iv_setting_back:
                onBackPressed();
                break;
        }
    }
}
