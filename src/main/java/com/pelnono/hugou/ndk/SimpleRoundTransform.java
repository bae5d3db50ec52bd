/*
 * A Glide bitmap transformation that center-crops the input to the requested output size and then
 * redraws it with rounded corners of a fixed radius. transform passes the cropped bitmap to
 * roundCrop, which draws onto a bitmap from the pool when one is available. equals, hashCode and
 * updateDiskCacheKey all depend only on the radius, so Glide's caches treat two instances with
 * equal radii as the same transformation.
 */
package com.pelnono.hugou.ndk;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

public class SimpleRoundTransform extends BitmapTransformation {
    private static final byte[] ID_BYTES = "com.bumptech.glide.transformations.GlideRoundTransform".getBytes(Charset.forName("UTF-8"));
    private static final String ID = "com.bumptech.glide.transformations.GlideRoundTransform";
    private float radius;

    public SimpleRoundTransform() {
        this(0);
    }

    /**
     * The radius is in output pixels, and 0 draws a plain rectangle with square corners.
     */
    public SimpleRoundTransform(int radius) {
        this.radius = 0.0f;
        this.radius = (float) radius;
    }

    private Bitmap roundCrop(BitmapPool bitmapPool, Bitmap source) {
        if (source == null) {
            return null;
        }
        // BitmapPool.get hands back a bitmap erased to transparent, as does a fresh createBitmap.
        // The corner areas that drawRoundRect leaves untouched therefore stay transparent.
        Bitmap result = bitmapPool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // Result and source share dimensions, so the shader maps pixels one to one and CLAMP only
        // matters at the edges.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0.0f, 0.0f, (float) source.getWidth(), (float) source.getHeight());
        float f = this.radius;
        // The same radius on both axes gives circular corners. For example, radius 16 on a 200x100
        // crop cuts a 16-pixel arc into each corner.
        canvas.drawRoundRect(rectF, f, f, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof SimpleRoundTransform) && this.radius == ((SimpleRoundTransform) o).radius;
    }

    @Override
    public int hashCode() {
        // Mixes a fixed seed with the radius hash, so the hash stays consistent with equals, which
        // compares only the radius.
        return Util.hashCode(356303905, Util.hashCode(this.radius));
    }

    public String getId() {
        // Appends the radius rounded to a whole number. A radius of 8 gives the class name
        // followed by 8.
        return getClass().getName() + Math.round(this.radius);
    }

    @Override // com.bumptech.glide.load.resource.bitmap.BitmapTransformation
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is written as four big-endian float bytes after the fixed id bytes, so
        // different radii give different disk cache keys.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(this.radius).array());
    }
}
