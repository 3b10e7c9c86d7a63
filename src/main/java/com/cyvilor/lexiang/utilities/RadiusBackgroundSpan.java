/*
 * Draws text on a rounded rectangle of a given total height, with the text resized and centred
 * horizontally. getSize must run before draw, because it stores the padded width that draw uses.
 */
package com.cyvilor.lexiang.utilities;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 圆角Span
 */
public class RadiusBackgroundSpan extends ReplacementSpan {

  private int mRadius;//半径
  private int mColor;//矩形的背景颜色
  private int mTextColor;//文字的颜色
  private int mSize;
  private int height;
  private int currentTextHeight;

  public RadiusBackgroundSpan(int color, int textColor, int radius, int height, int currentTextHeight) {
    this.mColor = color;
    this.mRadius = radius;
    this.mTextColor = textColor;

    this.height = height;
    this.currentTextHeight = currentTextHeight;
  }

  @Override
  public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
    mSize = (int) (paint.measureText(text, start, end) + 2 * mRadius);
    return mSize;
  }

  @Override
  public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
      int top, int y, int bottom, Paint paint) {
    paint.setColor(mColor);
    paint.setAntiAlias(true);

    paint.setTextSize(currentTextHeight);
    // This local hides the field: it holds the rendered line height at the new text size, not the
    // size passed in.
    float currentTextHeight = paint.descent() - paint.ascent();

    // Example: height 40 and a 30 px line give an offset of 10. The rectangle grows 10 px upward
    // to 40 px, and the baseline rises 5 px to centre the text.
    float offsetHeight = height - currentTextHeight;
    RectF rectF = new RectF(x, y + paint.ascent() - offsetHeight, x + mSize,
        y + paint.descent());
    canvas.drawRoundRect(rectF, mRadius, mRadius, paint);

    paint.setColor(mTextColor);

    float width = paint.measureText(text.subSequence(start, end).toString());
    canvas.drawText(text, start, end, 1.0f * mSize / 2 - width / 2 + x, y - offsetHeight / 2, paint);
  }
}
