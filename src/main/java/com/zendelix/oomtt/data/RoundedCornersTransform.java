/*
 * Glide bitmap transformation that first center-crops the image to the requested size and then
 * redraws the crop with rounded corners. The constructor turns the dp radius into pixels with the
 * system display density. transform passes the crop to roundBitmap, which paints it through a
 * shader onto a pooled or newly created ARGB_8888 bitmap of the same size.
 */
package com.zendelix.oomtt.data;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RoundedCornersTransform extends BitmapTransformation {
    private float radius = 0f;

    @Override
    public void updateDiskCacheKey(MessageDigest digest) {
    }

    public RoundedCornersTransform(Context context, int dp) {
        // For example, 8 dp on a screen with density 3.0 gives a 24 px corner radius.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);

        return roundBitmap(pool, source);
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // A bitmap is reused from the pool when one of this size and config is available;
        // otherwise a new one is allocated.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);

        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();

        // The shader, with CLAMP tiling and a rectangle exactly the size of the bitmap, maps
        // source pixels one to one, so only the corner areas outside the rounded shape are left
        // undrawn.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());

        canvas.drawRoundRect(rectF, radius, radius, paint);

        return result;
    }
}
