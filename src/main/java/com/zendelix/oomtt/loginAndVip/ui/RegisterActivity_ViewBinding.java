/*
 * Wires RegisterActivity's views to its fields and its click handler. The constructor fills the
 * top bar, the account field, both password fields and the agreement icon. It then puts a
 * debounced click listener on the register button, both policy links and the agreement row, and
 * each listener forwards to registerAction. Any of these ids missing from the layout makes the
 * required lookup throw, and the message names the field or method. unbind does nothing, so
 * nothing is cleared when it is called.
 */
package com.zendelix.oomtt.loginAndVip.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendelix.oomtt.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class RegisterActivity_ViewBinding implements Unbinder {
    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'account'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'password'", EditText.class);
        target.password1 = Utils.findRequiredViewAsType(source, R.id.et_pass1, "field 'password1'", EditText.class);
        target.agree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'agree'", ImageView.class);
        // All four click targets share one listener method, and registerAction tells them apart by
        // view id.
        View view = Utils.findRequiredView(source, R.id.register, "method 'registerAction'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.registerAction(view);
            }

        });
        view = Utils.findRequiredView(source, R.id.userRule, "method 'registerAction'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.registerAction(view);
            }

        });
        view = Utils.findRequiredView(source, R.id.privateRule, "method 'registerAction'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.registerAction(view);
            }

        });
        view = Utils.findRequiredView(source, R.id.agreeLayout, "method 'registerAction'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.registerAction(view);
            }

        });
    }

    @Override
    public void unbind() {
    }
}
