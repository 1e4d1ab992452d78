/*
 * Sets up the home tab once its view exists. It titles the top bar, sends clicks on four buttons
 * to onClick and mounts a ZhuantiFragment as a child inside the video container. onClick turns
 * each button into a screen start: three into LianxiActivity and one into BeikaoActivity.
 */
package com.zendelix.oomtt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zendelix.oomtt.R;
import com.zendelix.oomtt.activty.BeikaoActivity;
import com.zendelix.oomtt.activty.LianxiActivity;
import com.zendelix.oomtt.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Home tab: the mock exam, wrong-answer and favourite practice, the exam guide, and the video
 * list below them.
 */
public class HomeFrament extends BaseFragment implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    /**
     * Left empty; all view setup happens in onViewCreated, where the inflated view is passed in.
     */
    @Override
    protected void initView() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The super call comes first so the base fragment finishes its own setup before the
        // listeners are attached.
        super.onViewCreated(view, savedInstanceState);
        ((QMUITopBarLayout) view.findViewById(R.id.topbar)).setTitle("首页");
        view.findViewById(R.id.moni).setOnClickListener(this);
        view.findViewById(R.id.cuoti).setOnClickListener(this);
        view.findViewById(R.id.shoucang).setOnClickListener(this);
        view.findViewById(R.id.beikao).setOnClickListener(this);
        // Added once: when this page's view is rebuilt, the child fragment's view is rebuilt with it.
        if (getChildFragmentManager().findFragmentById(R.id.videoContainer) == null) {
            // The commit runs asynchronously, so the child's views appear after this method
            // returns.
            getChildFragmentManager().beginTransaction().add(R.id.videoContainer, new ZhuantiFragment()).commit();
        }
    }

    @Override
    public void onClick(View view) {
        // The three practice buttons start the same LianxiActivity and differ only in the title
        // and the int passed with it. The guide button opens its own activity.
        switch (view.getId()) {
            case R.id.moni:
                LianxiActivity.Companion.start(getActivity(), "模拟考试", 9);
                break;
            case R.id.cuoti:
                LianxiActivity.Companion.start(getActivity(), "错题练习", 7);
                break;
            case R.id.shoucang:
                LianxiActivity.Companion.start(getActivity(), "我的收藏", 8);
                break;
            case R.id.beikao:
                startActivity(new Intent(getActivity(), BeikaoActivity.class));
                break;
        }
    }
}
