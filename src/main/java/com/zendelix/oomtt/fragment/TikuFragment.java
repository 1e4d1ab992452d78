/*
 * Practice screen fragment. initView sets the top bar title and loads four remote pictures into
 * the bound image views with Glide, so those fields must already be bound when it runs. Seven
 * buttons open LianxiActivity, each with a title and a mode number. The four pictures each open
 * WebActivity on their own fixed article page. Both data hooks are empty, so all content is set up
 * in initView.
 */
package com.zendelix.oomtt.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zendelix.oomtt.R;
import com.zendelix.oomtt.activty.LianxiActivity;
import com.zendelix.oomtt.activty.WebActivity;
import com.zendelix.oomtt.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class TikuFragment extends BaseFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tiku_ui;
    }

    @Override
    protected void initView() {
        topBar.setTitle("练习");

        // Glide.with(getActivity()) ties each image load to the host activity's lifecycle, so a
        // load in progress is dropped along with that activity.
        Glide.with(getActivity()).load("http://mmbiz.qpic.cn/mmbiz_jpg/OfiazV1MOGmUC7mzRUbOebOXsXiaGLJZW01BYKY6fXoqt77Cmxw2ibAcwd77nlsGTT1cd7vPXbDPot2mhETsuYAFg/0?wx_fmt=jpeg").into(tuwen1);
        Glide.with(getActivity()).load("http://mmbiz.qpic.cn/mmbiz_jpg/xicdclZNJNgeUBuib7AhK8DHdrmnsqU8nKKxfzRJol2nTLiagvYzvfPSMiaJDNaZOGvp8tQVlphxGfD3y5htDH8lDw/0?wx_fmt=jpeg").into(tuwen2);
        Glide.with(getActivity()).load("http://mmbiz.qpic.cn/mmbiz_jpg/hoBGltnYRLMiayOibibGaZVMLTjsia5Yx5NaEA30nORzZw3ib8z9JAlzhEWWRmyOf7LFCibPno6yUlibcQ1ajNIXibQRKg/0?wx_fmt=jpeg").into(tuwen3);
        Glide.with(getActivity()).load("http://mmbiz.qpic.cn/mmbiz_jpg/tYz9MPRL7w9vkgKmvHNYofQmRniajj4J3H0CAvhhkicBPnDgJTJ4xwW6x5kUWq4hvtAnneTdTpHoCSzS7iawl4AOg/0?wx_fmt=jpeg").into(tuwen4);
    }

    /**
     * TikuFragment_ViewBinding fills these fields by id, so each of these ids must exist in
     * fragment_tiku_ui or binding throws.
     */
    @BindView(R.id.tuwen1)
    ImageView tuwen1;
    @BindView(R.id.tuwen2)
    ImageView tuwen2;
    @BindView(R.id.tuwen3)
    ImageView tuwen3;
    @BindView(R.id.tuwen4)
    ImageView tuwen4;

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    // The number passed along selects the kind of practice shown
    @OnClick({R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.iv5, R.id.iv6, R.id.iv7})
    public void onViewClick(View view) {
        // Each iv id maps to the mode equal to its digit minus one; for example, iv5 passes 4 and
        // iv7 passes 6. The switch has no default, so any other id does nothing.
        switch (view.getId()) {
            case R.id.iv1:
                LianxiActivity.Companion.start(getActivity(), "判断练习", 0);
                break;
            case R.id.iv2:
                LianxiActivity.Companion.start(getActivity(), "单选练习", 1);
                break;
            case R.id.iv3:
                LianxiActivity.Companion.start(getActivity(), "顺序练习", 2);
                break;
            case R.id.iv4:
                LianxiActivity.Companion.start(getActivity(), "图形练习", 3);
                break;
            case R.id.iv5:
                LianxiActivity.Companion.start(getActivity(), "已做题", 4);
                break;
            case R.id.iv6:
                LianxiActivity.Companion.start(getActivity(), "多选练习", 5);
                break;
            case R.id.iv7:
                LianxiActivity.Companion.start(getActivity(), "未做题", 6);
                break;
        }
    }

    @OnClick({R.id.tuwen1, R.id.tuwen2, R.id.tuwen3, R.id.tuwen4})
    public void onTuwenClick(View view) {
        // Each picture opens its own article page in WebActivity; an id not listed here opens
        // nothing.
        switch (view.getId()) {
            case R.id.tuwen1:
                WebActivity.start(getActivity(), "https://mp.weixin.qq.com/s/1hIZIedLUItl6WLCW-Licw");
                break;
            case R.id.tuwen2:
                WebActivity.start(getActivity(), "https://mp.weixin.qq.com/s/4q8LFHCmYs5TqAvK795wiA");
                break;
            case R.id.tuwen3:
                WebActivity.start(getActivity(), "https://mp.weixin.qq.com/s/LI7LR9MMvYvd2xpyBbzZEA");
                break;
            case R.id.tuwen4:
                WebActivity.start(getActivity(), "https://mp.weixin.qq.com/s/3ipSxDopXzdi8V8WPgNPWQ");
                break;

        }
    }

}
