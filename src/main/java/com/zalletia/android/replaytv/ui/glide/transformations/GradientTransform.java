/*
 * Glide bitmap transformation that paints a drawable resource over the whole image and blends it
 * with the picture using an OVERLAY composite. Both working bitmaps come from Glide's bitmap pool
 * at the source size, so outWidth and outHeight are not used. The temporary gradient bitmap goes
 * back to the pool, and the result is returned wrapped so Glide can recycle it into the same pool.
 */
package com.zalletia.android.replaytv.ui.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/**
 * A Transformation that redraw the image within a gradient
 */
public class GradientTransform implements Transformation<Bitmap> {
    /**
     * Resource id of the drawable drawn as the gradient; it also feeds the disk cache key.
     */
    protected int drawableRes;

    public GradientTransform(@DrawableRes int drawableRes) {
        this.drawableRes = drawableRes;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        Bitmap src = resource.get();
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();

        // The gradient is always ARGB_8888; the result keeps the source config, falling back to
        // ARGB_8888 when getConfig() returns null.
        Bitmap gradient = bitmapPool.get(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Bitmap result = bitmapPool.get(srcWidth, srcHeight,
                src.getConfig() != null ? src.getConfig() : Bitmap.Config.ARGB_8888);

        Canvas gradientCanvas = new Canvas(gradient);
        drawable.setBounds(0, 0, srcWidth, srcHeight);
        drawable.draw(gradientCanvas);

        Paint paint = new Paint();
        BitmapShader shader1 = new BitmapShader(gradient, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        BitmapShader shader2 = new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // ComposeShader treats the first shader as destination and the second as source, so the
        // gradient is the base and the picture is the blended layer; CLAMP never comes into play
        // because the drawn rectangle matches the bitmap size.
        ComposeShader composeShader = new ComposeShader(shader1, shader2, PorterDuff.Mode.OVERLAY);
        paint.setShader(composeShader);

        Canvas resultCanvas = new Canvas(result);
        resultCanvas.drawRect(0, 0, srcWidth, srcHeight, paint);

        bitmapPool.put(gradient); // release the bitmap which is no more used

        return BitmapResource.obtain(result, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Mixing drawableRes into the key keeps cached results for different gradients apart.
        messageDigest.update(("com.zalletia.android.replaytv.ui.glide.transformations.1drawableRes=" + drawableRes).getBytes(CHARSET));
    }
}
