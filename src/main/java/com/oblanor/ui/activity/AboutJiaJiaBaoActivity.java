/*
 * Shows the app's About screen. onCreate sets the title and layout through the base class, then
 * initViews wires two rows to this activity's onClick and fills the version label. The first row
 * opens GuideActivity with a "close" extra of 0, and the second opens WebViewActivity with a fixed
 * title and a URL read from a string resource.
 */
package com.oblanor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblanor.R;
import com.oblanor.ui.base.BaseAcitvity;
import com.oblanor.util.AppUtil;

/**
 * 关于页面Activity
 */
public class AboutJiaJiaBaoActivity extends BaseAcitvity implements View.OnClickListener {

    private void initViews() {
        TextView versionTextView = (TextView) findViewById(R.id.tv_version_value);
        RelativeLayout rlNewFuture = (RelativeLayout) findViewById(R.id.rl_new_future);
        RelativeLayout rlCompIntro = (RelativeLayout) findViewById(R.id.rl_company_introduction);
        rlNewFuture.setOnClickListener(this);
        rlCompIntro.setOnClickListener(this);
        // The label is the fixed prefix followed directly by whatever AppUtil.getVersionName
        // returns, with no separator between them.
        versionTextView.setText("版本号" + AppUtil.getVersionName(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_new_future:
                Intent intent = new Intent(AboutJiaJiaBaoActivity.this, GuideActivity.class);
                // GuideActivity stores this in closeFlag and uses 1 when the extra is absent, so 0
                // marks a launch from this screen.
                intent.putExtra("close", 0);
                startActivity(intent);
                break;
            case R.id.rl_company_introduction:
                intent = new Intent(AboutJiaJiaBaoActivity.this, WebViewActivity.class);
                intent.putExtra("titleName", "公司简介");
                intent.putExtra("jumpUrl", getString(R.string.company_introduction));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("关于示例应用");
        inflateContentLayout(R.layout.about_jiajiabao_activity);
        initViews();
    }
}
