package com.cyvilor.lexiang.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * An on/off switch: a rounded track with a round thumb that slides between the ends.
 *
 * <p>A tap does not change the state by itself when a listener is set: it asks the listener with
 * {@link OnStateChangedListener#stateChange(UISwitchView, boolean)} (the state the tap asks for),
 * and the listener applies it with {@link #toggleSwitch(boolean)}. Without a listener a tap
 * toggles the switch. {@link #toggleSwitch(boolean)} animates to the given state and
 * {@link #setOpened(boolean)} jumps to it; neither calls the listener.
 */
public class UISwitchView extends View {

  public interface OnStateChangedListener {
    /** A tap asks for {@code isOpened}; call {@link #toggleSwitch(boolean)} to apply it. */
    void stateChange(UISwitchView view, boolean isOpened);
  }

  private static final long ANIMATION_DURATION = 200L;

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF track = new RectF();

  private int colorOn = Color.parseColor("#FFF42B5F");
  private int colorOff = Color.parseColor("#FFE5E5E5");
  private int colorThumb = Color.WHITE;

  private boolean opened;
  /** 0 = thumb at the off end, 1 = at the on end. */
  private float fraction;
  private ValueAnimator animator;
  private OnStateChangedListener listener;

  public UISwitchView(Context context) {
    this(context, null);
  }

  public UISwitchView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public UISwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setClickable(true);
    setFocusable(true);
    setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.stateChange(UISwitchView.this, !opened);
        } else {
          toggleSwitch(!opened);
        }
      }
    });
  }

  public boolean isOpened() {
    return opened;
  }

  /** Sets the state at once, without animation and without calling the listener. */
  public void setOpened(boolean isOpened) {
    cancelAnimation();
    opened = isOpened;
    fraction = isOpened ? 1f : 0f;
    refreshDescription();
    invalidate();
  }

  /** Slides to the given state; does not call the listener. */
  public void toggleSwitch(boolean isOpened) {
    if (opened == isOpened && animator == null) {
      fraction = isOpened ? 1f : 0f;
      invalidate();
      return;
    }
    opened = isOpened;
    refreshDescription();
    cancelAnimation();
    if (!isAttachedToWindow()) {
      fraction = isOpened ? 1f : 0f;
      invalidate();
      return;
    }
    animator = ValueAnimator.ofFloat(fraction, isOpened ? 1f : 0f);
    animator.setDuration(ANIMATION_DURATION);
    animator.setInterpolator(new DecelerateInterpolator());
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        fraction = (float) animation.getAnimatedValue();
        invalidate();
      }
    });
    animator.start();
  }

  public void setOnStateChangedListener(OnStateChangedListener listener) {
    this.listener = listener;
  }

  public void setColors(int colorOn, int colorOff) {
    this.colorOn = colorOn;
    this.colorOff = colorOff;
    invalidate();
  }

  private void cancelAnimation() {
    if (animator != null) {
      animator.cancel();
      animator = null;
    }
  }

  private void refreshDescription() {
    setSelected(opened);
    setContentDescription(opened ? "on" : "off");
  }

  @Override
  protected void onDetachedFromWindow() {
    cancelAnimation();
    fraction = opened ? 1f : 0f;
    super.onDetachedFromWindow();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    float density = getResources().getDisplayMetrics().density;
    int defaultWidth = (int) (44 * density + 0.5f) + getPaddingLeft() + getPaddingRight();
    int defaultHeight = (int) (24 * density + 0.5f) + getPaddingTop() + getPaddingBottom();
    setMeasuredDimension(resolveSize(defaultWidth, widthMeasureSpec),
        resolveSize(defaultHeight, heightMeasureSpec));
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!isEnabled()) {
      return false;
    }
    return super.onTouchEvent(event);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float left = getPaddingLeft();
    float top = getPaddingTop();
    float right = getWidth() - getPaddingRight();
    float bottom = getHeight() - getPaddingBottom();
    float height = bottom - top;
    if (right <= left || height <= 0) {
      return;
    }
    // A view laid out wider than a switch keeps the switch's proportions, at its end.
    float maxWidth = height * 44f / 24f;
    if (right - left > maxWidth) {
      if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
        right = left + maxWidth;
      } else {
        left = right - maxWidth;
      }
    }
    float radius = height / 2f;
    track.set(left, top, right, bottom);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(blend(colorOff, colorOn, fraction));
    canvas.drawRoundRect(track, radius, radius, paint);

    float inset = Math.max(1f, height * 0.08f);
    float thumbRadius = radius - inset;
    float startX = left + radius;
    float endX = right - radius;
    float cx = startX + (endX - startX) * fraction;
    paint.setColor(colorThumb);
    canvas.drawCircle(cx, top + radius, thumbRadius, paint);
    if (!isEnabled()) {
      paint.setColor(0x66FFFFFF);
      canvas.drawRoundRect(track, radius, radius, paint);
    }
  }

  private static int blend(int from, int to, float f) {
    int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * f);
    int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * f);
    int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * f);
    int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f);
    return Color.argb(a, r, g, b);
  }
}
