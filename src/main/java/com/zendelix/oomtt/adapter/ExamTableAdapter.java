/*
 * Binds each ExamTableEntity to an item_beikao_content row: its question goes in the title view,
 * and Glide loads its img value into the image view.
 */
package com.zendelix.oomtt.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendelix.oomtt.R;
import com.zendelix.oomtt.entity.ExamTableEntity;

public class ExamTableAdapter extends BaseQuickAdapter<ExamTableEntity, BaseViewHolder> {

    public ExamTableAdapter() {
        super(R.layout.item_beikao_content);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ExamTableEntity examTableEntity) {
        baseViewHolder.setText(R.id.title, examTableEntity.question);

        // img_default shows until the load ends, and Glide ties the request to this row's view.
        Glide.with(baseViewHolder.itemView).load(examTableEntity.img)
                .placeholder(R.mipmap.img_default)
                .into((ImageView) baseViewHolder.getView(R.id.iv));
    }
}
