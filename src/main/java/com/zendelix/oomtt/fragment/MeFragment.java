/*
 * Runs the Me tab. onViewCreated titles the top bar, keeps the name view and sends clicks on every
 * id in ENTRIES to onClick. onResume refreshes the name from UserSession each time the tab comes
 * back to the front. onClick routes each entry to a screen. When nobody is signed in, the name and
 * VIP entries go through the sign-in screens instead.
 */
package com.zendelix.oomtt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zendelix.oomtt.R;
import com.zendelix.oomtt.activty.AboutActivity;
import com.zendelix.oomtt.activty.ChengjidanActivity;
import com.zendelix.oomtt.activty.CuotiActivity;
import com.zendelix.oomtt.activty.FeedbackActivity;
import com.zendelix.oomtt.activty.PrivacyActivity;
import com.zendelix.oomtt.base.BaseFragment;
import com.zendelix.oomtt.loginAndVip.model.User;
import com.zendelix.oomtt.loginAndVip.ui.LoginMiddleActivity;
import com.zendelix.oomtt.loginAndVip.ui.VipActivity;
import com.zendelix.oomtt.support.UserSession;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Me tab: the signed-in user's name (or the way to sign in) and the account and help pages.
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Every id here gets this fragment as its click listener. A new entry also needs a case in
     * onClick, or tapping it does nothing.
     */
    private static final int[] ENTRIES = {R.id.username, R.id.vip, R.id.chengjidan, R.id.cuoti,
            R.id.feedback, R.id.about, R.id.userRule, R.id.privateRule};
    /**
     * Set in onViewCreated, which runs before onResume, so onResume can write to it.
     */
    private TextView username;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_ui;
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((QMUITopBarLayout) view.findViewById(R.id.topbar)).setTitle("我的");
        username = view.findViewById(R.id.username);
        // One shared listener for all entries; onClick tells them apart by view id.
        for (int id : ENTRIES) {
            view.findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Runs again on return from the sign-in screens, so the name follows the session.
     */
    @Override
    public void onResume() {
        super.onResume();
        // getUser parses the stored JSON again on every call, so the name reflects a sign-in or
        // sign-out made on another screen.
        User user = UserSession.getInstance().getUser();
        if (user == null) {
            username.setText("登录/注册");
        } else if (!TextUtils.isEmpty(user.getNickName())) {
            username.setText(user.getNickName());
        } else {
            username.setText(user.getUsername());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.username:
                // When someone is already signed in, tapping the name does nothing.
                if (!UserSession.getInstance().isLoggedIn()) {
                    LoginMiddleActivity.startLoginMiddle(getActivity(), false);
                }
                break;
            case R.id.vip:
                // The VIP page opens only for a signed-in user. Otherwise sign-in starts with the
                // flag set to true, whereas the name tap passes false.
                if (UserSession.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getActivity(), VipActivity.class));
                } else {
                    LoginMiddleActivity.startLoginMiddle(getActivity(), true);
                }
                break;
            case R.id.chengjidan:
                startActivity(new Intent(getActivity(), ChengjidanActivity.class));
                break;
            case R.id.cuoti:
                startActivity(new Intent(getActivity(), CuotiActivity.class));
                break;
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.userRule:
                // Type 1 selects the user agreement in PrivacyActivity's title and file arrays.
                PrivacyActivity.startPrivacy(getActivity(), 1);
                break;
            case R.id.privateRule:
                // Type 0 selects the privacy policy in the same arrays.
                PrivacyActivity.startPrivacy(getActivity(), 0);
                break;
        }
    }
}
