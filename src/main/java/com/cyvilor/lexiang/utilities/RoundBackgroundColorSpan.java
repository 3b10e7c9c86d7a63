/*
 * Draws text on a rounded background that reaches 4 px beyond the padded text area on every side.
 * The paint's color and stroke width are restored afterwards. getSize stores the padded width that
 * draw later uses.
 */
package com.cyvilor.lexiang.utilities;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 圆角背景色Span
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {

  private int bgColor;
  private int textColor;
  private int mSize;
  private int mRadius;

  public RoundBackgroundColorSpan(int bgColor, int textColor, int radius) {
    super();
    this.bgColor = bgColor;
    this.textColor = textColor;
    this.mRadius = radius;

  }

  @Override
  public int getSize(Paint paint, CharSequence text, int start, int end,
      Paint.FontMetricsInt fm) {
    mSize = (int) (paint.measureText(text, start, end) + 2 * mRadius);
    // Example: 50 px of text with radius 6 gives mSize 62; the span reserves 67, so a 5 px gap
    // follows the background.
    return mSize + 5;
  }

  @Override
  public void draw(Canvas canvas, CharSequence text, int start, int end,
      float x, int top, int y, int bottom, Paint paint) {

    int color = paint.getColor();

    //画背景
    float width = paint.getStrokeWidth();    //仅对StyleStroke样式有效
    paint.setColor(bgColor);
    paint.setStyle(Paint.Style.FILL);
    paint.setStrokeWidth(5);

    paint.setAntiAlias(true);
    // 背景向四周各扩展4个像素
    RectF rect = new RectF(x - 4, y + paint.ascent()-4, x + mSize + 4,
        y + paint.descent()+4);
    canvas.drawRoundRect(rect, mRadius, mRadius, paint);
    //画文字
    paint.setColor(textColor);
    paint.setStyle(Paint.Style.FILL);
    paint.setStrokeWidth(width);
    // The text starts after a radius-wide left pad, matching the padding added in getSize.
    canvas.drawText(text, start, end, x+mRadius, y, paint);

    paint.setColor(color);
  }
}
