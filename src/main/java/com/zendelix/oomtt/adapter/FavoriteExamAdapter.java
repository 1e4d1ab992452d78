/*
 * Fills each item_timu_shoucang_content row with an ExamTableEntity's typename and question. Both
 * are parsed as HTML, so markup in them shows as styled text rather than as tags.
 */
package com.zendelix.oomtt.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendelix.oomtt.R;
import com.zendelix.oomtt.entity.ExamTableEntity;

public class FavoriteExamAdapter extends BaseQuickAdapter<ExamTableEntity, BaseViewHolder> {

    public FavoriteExamAdapter() {
        super(R.layout.item_timu_shoucang_content);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ExamTableEntity examTableEntity) {
        baseViewHolder.setText(R.id.typename,Html.fromHtml(examTableEntity.typename));
        baseViewHolder.setText(R.id.question,Html.fromHtml(examTableEntity.question));
    }
}
