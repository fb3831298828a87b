/*
 * Draws one right-side drawable by hand, placed from the first line's baseline rather than
 * centered on the whole view, and widens getCompoundPaddingRight so text wraps before reaching it.
 * setDrawableRight and setRightDrawblePadding only store state and call neither invalidate nor
 * requestLayout, so set them before layout or refresh the view afterwards.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 针对图片和文字竖直居中 图片与文字间距
 */
public class RightDrawableAlignTextView extends AppCompatTextView {

  private Drawable mRightDrawable;
  private int      mRightDrawablePadding;

  public RightDrawableAlignTextView(Context context) {
    super(context);
  }

  public RightDrawableAlignTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RightDrawableAlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (mRightDrawable != null) {
      //绘制right 保存状态 为了后面的恢复
      canvas.save();
      // The drawable's top is the baseline minus its height plus half the first line's descent,
      // clamped at 0; e.g. baseline 40, height 24 and descent 8 give 20.
      int seperatorY =
          getBaseline() - mRightDrawable.getIntrinsicHeight() + getLayout().getLineDescent(0) / 2;
      if (seperatorY < 0) {
        seperatorY = 0;
      }
      //平移位置
      canvas.translate(getScrollX() + getRight() - getLeft() - getPaddingRight() - mRightDrawable
          .getIntrinsicWidth(), seperatorY);
      //绘制图片
      mRightDrawable.draw(canvas);
      //绘制完成后 恢复 平移的位移
      canvas.restore();
    }
    super.onDraw(canvas);
  }

  /**
   * 重写方法是为了 计算绘制 right图片后，会不会出现使文字换行
   */
  @Override
  public int getCompoundPaddingRight() {
    if (mRightDrawable == null) {
      return super.getCompoundPaddingRight();
    } else {
      int drawablePadding = super.getCompoundPaddingRight();
      // E.g. a base padding of 16, a gap of 8 and a drawable 24 wide reserve 48 pixels.
      drawablePadding += mRightDrawablePadding + mRightDrawable.getIntrinsicWidth();
      return drawablePadding;
    }
  }

  /**
   * 设置right drawable
   */
  public void setDrawableRight(Drawable drawableRight) {
    if (null != drawableRight) {
      mRightDrawable = drawableRight;
      mRightDrawable.setBounds(0, 0, mRightDrawable.getIntrinsicWidth(),
              mRightDrawable.getIntrinsicHeight());
    } else {
      mRightDrawable = null;
      mRightDrawablePadding = 0;
    }
  }

  public void setRightDrawblePadding(int nDrawablePadding) {
    mRightDrawablePadding = nDrawablePadding;
  }

}
