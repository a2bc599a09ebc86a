/*
 * FrameLayout that measures itself as a square, taking its side from the width spec the parent
 * offers.
 */
package com.drasalia.usercenter.matisse.internal.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

  public SquareFrameLayout(Context context) {
    super(context);
  }

  public SquareFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * 告诉父Layout，我已经是正方形了，以父Layout的宽为正方形的宽
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The width spec is passed as the height spec too, so the measured height follows the width
    // and the incoming height spec is ignored.
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }
}
