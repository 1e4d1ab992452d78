/*
 * The About screen: a top bar whose back button closes the activity, and three text views. They
 * show a fixed version label, the customer-service QQ number and the support hours.
 */
package com.zendelix.oomtt.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zendelix.oomtt.R;
import com.zendelix.oomtt.base.BaseActivity;
import com.zendelix.oomtt.support.QqConfigLoader;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvKefu)
    TextView tvKefu;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("关于我们");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        tvVersion.setText("V1.8");
        // QqConfigLoader.qqNumber is read once, here. A later change to it shows only when this
        // screen is built again.
        tvKefu.setText(String.format("客服QQ：%s", QqConfigLoader.qqNumber));
        tvDesc.setText("客服工作时间：工作日9:00-12:00,14:00-18:00。\n"
                + "非工作日或者节假日时间可以qq留言，客服小姐姐看到消息后会第一时间为您解决处理哦！");
    }
    
    private void onBackClick(View v) {
        finish();
    }
}
