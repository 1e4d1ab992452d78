/*
 * Binds a caller-supplied list of VideoItem to item_lianxi_ui rows. Each row shows the item's
 * title, and Glide loads its imageResId with a rounded-corner transform and img_default as the
 * placeholder.
 */
package com.zendelix.oomtt.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendelix.oomtt.R;
import com.zendelix.oomtt.data.RoundedCornersTransform;
import com.zendelix.oomtt.data.model.VideoItem;

import java.util.List;

public class PracticeAdapter extends BaseQuickAdapter<VideoItem, BaseViewHolder> {

    public PracticeAdapter(List<VideoItem> data) {
        super(R.layout.item_lianxi_ui, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VideoItem videoItem) {
        baseViewHolder.setText(R.id.title,videoItem.getTitle());
        // A new RoundedCornersTransform with argument 5 is built for every bound row, using the
        // adapter's context.
        Glide.with(baseViewHolder.itemView).load(videoItem.imageResId)
                .placeholder(R.mipmap.img_default)
                .apply(new RequestOptions().transform(new RoundedCornersTransform(getContext(), 5)))
                .into((ImageView)baseViewHolder.getView(R.id.iv));
    }
}
