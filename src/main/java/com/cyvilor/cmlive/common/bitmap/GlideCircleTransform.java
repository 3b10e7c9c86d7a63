/*
 * Turns a bitmap loaded by Glide into a circle, with an optional stroked ring drawn inside its
 * edge. transform hands each bitmap to circleCrop. circleCrop cuts a centered square, paints it as
 * a disk into a pooled or newly created ARGB_8888 bitmap, then strokes the border over it. The
 * border width and color also feed updateDiskCacheKey, equals and hashCode, so Glide caches
 * transforms with different borders as separate entries.
 */
package com.cyvilor.cmlive.common.bitmap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import jp.wasabeef.glide.transformations.BitmapTransformation;

/**
 * 圆形Glide Transform
 */
public class GlideCircleTransform extends BitmapTransformation {

    private Paint mBorderPaint;
    /**
     * Border width in pixels, converted from dp in the two-argument constructor. With the
     * no-argument constructor this stays 0 and mBorderPaint stays null; circleCrop and borderKey
     * both treat that as no border.
     */
    private float mBorderWidth;

    public GlideCircleTransform() {
    }

    /**
     * 构造函数
     *
     * @param borderWidth 圆圈宽度（dp）
     * @param color       圆圈颜色
     */
    public GlideCircleTransform(int borderWidth, int color) {
        // Converts dp to px with the system display density, e.g. density 3 and borderWidth 2 give
        // 6.0 px.
        mBorderWidth = Resources.getSystem().getDisplayMetrics().density * borderWidth;
        mBorderPaint = new Paint();
        mBorderPaint.setDither(true);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(color);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // 取一个正方形边长的值
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (mBorderWidth / 2));

        // Centers the square crop on the source. For a 300x200 source with a 6 px border, size is
        // (int)(200 - 3) = 197, x is (300-197)/2 = 51 and y is (200-197)/2 = 1.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // Reuses a bitmap from Glide's pool where possible, and creates a new one if the pool
        // returns none.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader fills the circle with pixels of the square crop. Pixels outside the disk are
        // not drawn, so the corners stay as they were in the ARGB_8888 result.
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        if (mBorderPaint != null) {
            // A stroke is centered on its path, so the radius is pulled in by half the width to
            // keep the whole ring inside the bitmap. With r = 98.5 and width 6, the radius is 95.5
            // and the ring covers 92.5 to 98.5.
            float borderRadius = r - mBorderWidth / 2;
            canvas.drawCircle(r, r, borderRadius, mBorderPaint);
        }
        return result;
    }

    /**
     * Glide要求实现
     */
    public String key() {
        return getClass().getName();
    }

    // Glide 4 keys a transformation by updateDiskCacheKey, equals and hashCode instead of key().
    @Override
    public void updateDiskCacheKey(java.security.MessageDigest messageDigest) {
        // Glide 4 uses these bytes as the disk cache key. Adding the border part keeps a bordered
        // result from being served for a plain one.
        messageDigest.update((key() + borderKey()).getBytes(CHARSET));
    }

    private String borderKey() {
        // Empty when there is no border. Otherwise it is the pixel width and the color int, e.g.
        // "(6.0,<color int>)".
        return mBorderPaint == null ? "" : "(" + mBorderWidth + "," + mBorderPaint.getColor() + ")";
    }

    @Override
    public boolean equals(Object o) {
        // Two instances are equal when their border settings match. This must agree with hashCode
        // and updateDiskCacheKey for Glide's memory cache.
        return o instanceof GlideCircleTransform
                && borderKey().equals(((GlideCircleTransform) o).borderKey());
    }

    @Override
    public int hashCode() {
        return (key() + borderKey()).hashCode();
    }

    /**
     * 转圆形
     */
    @Override
    protected Bitmap transform(Context context, BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the output size depends only on the smaller side of
        // the source.
        return circleCrop(pool, toTransform);
    }

}
