package com.cyvilor.lexiang.utilities;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image span that can be centred on the text line ({@link #ALIGN_MIDDLE}), and whose width can
 * be set as a multiple of the width of one full-width character of the current font.
 * Other alignments behave as in ImageSpan (ALIGN_BOTTOM, ALIGN_BASELINE). The drawable's bounds
 * are read at layout and draw time, so they may be set after the span is made. A null drawable
 * takes no room and draws nothing.
 */
public class QMUIAlignMiddleImageSpan extends ImageSpan {

  public static final int ALIGN_MIDDLE = -100;

  private final Drawable mDrawable;
  private final int mVerticalAlignment;
  /** Width as a multiple of the font's character width; -1 (or any value <= 0) keeps the image's own width. */
  private final float mFontWidthMultiple;

  public QMUIAlignMiddleImageSpan(Drawable drawable, int verticalAlignment) {
    this(drawable, verticalAlignment, -1f);
  }

  public QMUIAlignMiddleImageSpan(Drawable drawable, int verticalAlignment, float fontWidthMultiple) {
    super(drawable == null ? new android.graphics.drawable.ColorDrawable(0) : drawable,
        verticalAlignment == ALIGN_MIDDLE ? ALIGN_BOTTOM : verticalAlignment);
    mDrawable = drawable;
    mVerticalAlignment = verticalAlignment;
    mFontWidthMultiple = fontWidthMultiple;
  }

  @Override
  public Drawable getDrawable() {
    return mDrawable;
  }

  @Override
  public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
    if (mDrawable == null) {
      return 0;
    }
    Rect rect = mDrawable.getBounds();
    if (mVerticalAlignment == ALIGN_MIDDLE) {
      if (fm != null) {
        // Centred images leave the line's height as the text sets it.
        Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
        fm.ascent = pfm.ascent;
        fm.descent = pfm.descent;
        fm.top = pfm.top;
        fm.bottom = pfm.bottom;
      }
    } else if (fm != null) {
      int height = rect.height();
      fm.ascent = mVerticalAlignment == ALIGN_BASELINE ? -height : -height + paint.getFontMetricsInt().descent;
      fm.descent = mVerticalAlignment == ALIGN_BASELINE ? 0 : paint.getFontMetricsInt().descent;
      fm.top = fm.ascent;
      fm.bottom = fm.descent;
    }
    if (mFontWidthMultiple > 0) {
      return (int) (paint.measureText("子") * mFontWidthMultiple);
    }
    return rect.right;
  }

  @Override
  public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
      int bottom, Paint paint) {
    if (mDrawable == null) {
      return;
    }
    Rect rect = mDrawable.getBounds();
    float transY;
    if (mVerticalAlignment == ALIGN_MIDDLE) {
      Paint.FontMetricsInt fm = paint.getFontMetricsInt();
      transY = y + (fm.descent + fm.ascent) / 2f - rect.height() / 2f;
    } else if (mVerticalAlignment == ALIGN_BASELINE) {
      transY = y - rect.bottom;
    } else {
      transY = bottom - rect.bottom;
    }
    float transX = x;
    if (mFontWidthMultiple > 0) {
      // The image sits in the middle of the width reserved for it.
      float width = paint.measureText("子") * mFontWidthMultiple;
      transX = x + Math.max(0f, (width - rect.width()) / 2f);
    }
    canvas.save();
    canvas.translate(transX, transY);
    mDrawable.draw(canvas);
    canvas.restore();
  }
}
