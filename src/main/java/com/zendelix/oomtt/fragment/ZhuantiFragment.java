/*
 * Video list fragment. initView sets the title and asks VideoRepository to load the items of one
 * fixed folder. The callback moves to the UI thread, where the list is shuffled, given cover
 * images and shown in a two-column grid. Tapping an item starts SimplePlayer with the item's title
 * and a URL the repository builds from the item's path. showList sets the adapter field, and
 * onItemClick later reads it back.
 */
package com.zendelix.oomtt.fragment;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zendelix.oomtt.R;
import com.zendelix.oomtt.activty.SimplePlayer;
import com.zendelix.oomtt.adapter.PracticeAdapter;
import com.zendelix.oomtt.base.BaseFragment;
import com.zendelix.oomtt.data.model.VideoItem;
import com.zendelix.oomtt.data.video.VideoRepository;
import com.zendelix.oomtt.decoration.GridSpacingDecoration;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.Collections;
import java.util.List;

public class ZhuantiFragment extends BaseFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zhuanti_ui;
    }

    @Override
    protected void initView() {

        topBar.setTitle("视频");

        loadVideos();
    }


    @Override
    protected void initData() {
    }

    private PracticeAdapter adapter;

    private void assignImages(List<VideoItem> videos) {
        // Covers cycle by position after the shuffle; for example, index 9 gets images[9 % 8],
        // which is v2.
        int[] images = {R.mipmap.v1, R.mipmap.v2, R.mipmap.v3, R.mipmap.v4, R.mipmap.v5, R.mipmap.v6, R.mipmap.v7, R.mipmap.v8};
        for (int i=0; i<videos.size(); i++)
            videos.get(i).imageResId = images[i % images.length];
    }

    private void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The item is looked up through the field rather than the callback argument; both refer to
        // the adapter built in showList.
        VideoItem item = this.adapter.getItem(position);
        SimplePlayer.start(getActivity(), item.getTitle(), VideoRepository.getInstance().getUrl(item.getPath()));
    }

    private void showList(List<VideoItem> items) {
        // A null result shows nothing and reports no error; the list stays without an adapter.
        if (items != null) {
            // The items are shuffled before covers are assigned, so both the order and the cover
            // each video gets change from load to load.
            Collections.shuffle(items);
            assignImages(items);
            adapter = new PracticeAdapter(items);
            adapter.setOnItemClickListener((itemAdapter, itemView, position) -> onItemClick(itemAdapter, itemView, position));
            list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            list.addItemDecoration(new GridSpacingDecoration(2, 12, 12));
            list.setAdapter(adapter);
        }
    }

    private void showListOnUiThread(List<VideoItem> result) {
        // The load callback may come off the main thread; views must only be touched on the UI
        // thread. A fragment no longer attached to an activity drops the result.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> showList(result));
        }
    }

    private void loadVideos() {
        VideoRepository.getInstance().load("video/摩托车驾照考试", result -> showListOnUiThread(result));
    }

    @Override
    protected void loadData() {

    }

}
