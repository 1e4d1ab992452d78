package com.zendelix.oomtt.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendelix.oomtt.R;
import com.zendelix.oomtt.data.model.VideoItem;

public class LessonAdapter extends BaseQuickAdapter<VideoItem, BaseViewHolder> {

    /**
     * A value of -1 means no row is highlighted. Callers set this field directly and must refresh
     * the list afterwards.
     */
    public int selectedPosition = -1;

    public LessonAdapter() {
        super(R.layout.item_jiaoxue_content);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VideoItem videoItem) {
        // The title is the file name with its last extension cut off; a name without a dot is
        // shown whole.
        baseViewHolder.setText(R.id.title,videoItem.getTitle());

        // Rows other than the selected one get the layout's colour back, since views are reused.
        if (selectedPosition != -1 && selectedPosition == getItemPosition(videoItem)){
            baseViewHolder.setTextColor(R.id.title, Color.parseColor("#e93423"));
        } else {
            baseViewHolder.setTextColor(R.id.title, Color.parseColor("#333333"));
        }
    }
}
