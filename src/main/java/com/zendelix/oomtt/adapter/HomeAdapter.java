/*
 * Shows VideoItem titles and pairs each row with a bundled drawable picked by row position from
 * one of two fixed image arrays. The constructor flag picks the array for the adapter's whole
 * lifetime. The image comes from the arrays, never from the VideoItem.
 */
package com.zendelix.oomtt.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendelix.oomtt.R;
import com.zendelix.oomtt.data.model.VideoItem;

public class HomeAdapter extends BaseQuickAdapter<VideoItem, BaseViewHolder> {

    private static final int[] firstImages = {
            R.drawable.motuo1, R.drawable.motuo2, R.drawable.motuo3, R.drawable.motuo4, R.drawable.motuo5,R.drawable.motuo6,R.drawable.motuo7
    };

    private static final int[] secondImages = {
            R.drawable.motuo8, R.drawable.motuo9, R.drawable.motuo10, R.drawable.motuo11, R.drawable.motuo12,R.drawable.motuo13,R.drawable.motuo14,R.drawable.motuo15
    };

    private boolean useFirstImages;

    public HomeAdapter(boolean useFirstImages) {
        super(R.layout.fragmet_home_item);
        this.useFirstImages = useFirstImages;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VideoItem videoItem) {
        baseViewHolder.setText(R.id.title,videoItem.getTitle());

        ImageView iv = baseViewHolder.getView(R.id.iv);

        // adapter positions start at 1 here, hence the offset
        int imageResId;
        // Position 1 maps to index 0. Rows fit only for positions 1 to 7 with firstImages and 1 to
        // 8 with secondImages.
        if (useFirstImages) {
            imageResId = firstImages[baseViewHolder.getAdapterPosition()-1];
        } else {
            imageResId = secondImages[baseViewHolder.getAdapterPosition()-1];
        }
        iv.setImageResource(imageResId);
    }
}
