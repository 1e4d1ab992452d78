/*
 * Base for the app's QMUI activities. onCreate sets the context fields, plays the enter animation
 * and sets the subclass's layout. On Android M and above it also asks for a light,
 * full-screen-layout status bar. It then binds ButterKnife views and only after that calls
 * initViews. The class also offers tip dialogs: a loading dialog that stays until dismissLoading,
 * and fail, info or success toasts that close themselves after one second. onDestroy undoes
 * EventBus registration and cancels both dialogs.
 */
package com.zendelix.oomtt.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.zendelix.oomtt.R;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity 基类
 */
public abstract class BaseActivity extends QMUIActivity {
    /**
     * Both point at this activity once onCreate has run and are null before that.
     */
    protected Context context;
    protected Activity activity;

    /**
     * Called at the end of onCreate, after ButterKnife binding, so bound views are ready to use.
     */
    protected abstract void initViews();

    /**
     * 获取布局文件资源id
     */
    protected abstract int getLayoutId();

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        //进入页面切换动画
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        setContentView(getLayoutId());
        // View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, so older devices skip this
        // step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Subclasses that registered with EventBus are unregistered here, so they need no
        // onDestroy of their own for it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // cancel closes a dialog that may still be showing, so it does not outlive the activity;
        // the field is cleared afterwards.
        if (toastDialog != null) {
            toastDialog.cancel();
            toastDialog = null;
        }

        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }


    /**
     * 显示对应的toast
     */
    private QMUITipDialog toastDialog;
    private QMUITipDialog loadingDialog;

    /**
     * Skips dialogs that are already closed, so a toast closed some other way is not dismissed
     * again.
     */
    private void dismissToast(QMUITipDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Leaves the field set, so a later showLoading or onDestroy still finds the dialog.
     */
    public void dismissLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    /**
     * Each call replaces toastDialog. It shows the fail icon, and the tip is dismissed after
     * 1000 ms through v's message queue.
     */
    public void showFailToast(final View v, String words) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(words);
        toastDialog = builder.create();
        toastDialog.show();
        final QMUITipDialog shown = toastDialog;
        // Each delayed dismiss closes the toast it was posted for, not a newer one.
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissToast(shown);
            }
        }, 1000);
    }

    public void showLoading(String words) {
        // Any loading dialog already showing is dismissed before it is replaced.
        dismissLoading();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(words);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    /**
     * Same as showFailToast but with the info icon.
     */
    public void showInfoToast(final View v, String words) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(words);
        toastDialog = builder.create();
        toastDialog.show();
        final QMUITipDialog shown = toastDialog;
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissToast(shown);
            }
        }, 1000);
    }

    /**
     * Same as showFailToast but with the success icon.
     */
    public void showSuccessToast(final View v, String words) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        builder.setTipWord(words);
        toastDialog = builder.create();
        toastDialog.show();
        final QMUITipDialog shown = toastDialog;
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissToast(shown);
            }
        }, 1000);
    }


}
