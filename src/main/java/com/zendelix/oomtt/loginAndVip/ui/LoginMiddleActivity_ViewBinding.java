/*
 * Wires LoginMiddleActivity's views to its fields and its click handler. The constructor looks up
 * the top bar and the agreement icon and stores them in the activity's fields. It then attaches a
 * listener to each of the six buttons, and each listener forwards to onClick, which switches on
 * the view id. The required lookups throw if an id is missing from the layout, and the error
 * message names the field or method. DebouncingOnClickListener is ButterKnife's listener that
 * drops extra clicks arriving in quick succession. unbind is empty, so fields and listeners stay
 * set after it is called.
 */
package com.zendelix.oomtt.loginAndVip.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendelix.oomtt.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class LoginMiddleActivity_ViewBinding implements Unbinder {
    /**
     * Fields are bound before listeners, and the one local view variable is reused for every
     * button lookup.
     */
    public LoginMiddleActivity_ViewBinding(LoginMiddleActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.agree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'agree'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.wechat, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }

        });
        view = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }

        });
        view = Utils.findRequiredView(source, R.id.register, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }

        });
        view = Utils.findRequiredView(source, R.id.userRule, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }

        });
        view = Utils.findRequiredView(source, R.id.privateRule, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }

        });
        view = Utils.findRequiredView(source, R.id.agreeLayout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }

        });
    }

    @Override
    public void unbind() {
    }
}
