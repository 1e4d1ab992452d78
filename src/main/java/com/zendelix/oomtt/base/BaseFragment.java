package com.zendelix.oomtt.base;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Inflates the layout, binds views, then runs onPreInit, initView, initData and loadData in that
 * order.
 */
public abstract class BaseFragment extends QMUIFragment {

    protected abstract void initView();
    protected abstract int getLayoutId();

    @Override
    protected View onCreateView() {
        // The layout is inflated with a null parent, so its root layout params are not resolved
        // against a container.
        View view = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        onPreInit();
        initView();
        initData();
        loadData();
        return view;
    }

    /**
     * An optional hook that runs before initView, once the views are bound.
     */
    protected void onPreInit() {
    }

    /**
     * Optional hooks that run after initView.
     */
    protected void initData() {
    }

    protected void loadData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This mirrors BaseActivity's cleanup, but no code in this class assigns either dialog
        // field.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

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

}
