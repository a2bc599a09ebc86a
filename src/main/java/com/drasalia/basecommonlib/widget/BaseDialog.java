/*
 * Abstract dialog base that makes dialogs non-cancelable and turns setContentView into a fixed
 * setup sequence for subclasses: findView, then setListener, then initData.
 */
package com.drasalia.basecommonlib.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseDialog extends Dialog {

  protected Context mContext;

  public BaseDialog(@NonNull Context context) {
    super(context);
    this.mContext = context;
    // Neither the back key nor a touch outside dismisses the dialog, so subclasses must call
    // dismiss themselves.
    this.setCanceledOnTouchOutside(false);
    this.setCancelable(false);
  }

  public BaseDialog(@NonNull Context context,
      int themeResId) {
    super(context, themeResId);
    this.mContext = context;
    this.setCanceledOnTouchOutside(false);
    this.setCancelable(false);
  }

  protected BaseDialog(@NonNull Context context, boolean cancelable,
      @Nullable OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
    this.mContext = context;
    this.setCanceledOnTouchOutside(false);
    // The cancelable argument passed to super is overridden here, so these dialogs end up
    // non-cancelable regardless of it.
    this.setCancelable(false);
  }

  @Override
  public void setContentView(int layoutResID) {
    // The hooks run after the content exists, so findView can look up views, and listeners are
    // attached before initData fills in data.
    super.setContentView(layoutResID);
    initView();
    findView();
    setListener();
    initData();
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    initView();
    findView();
    setListener();
    initData();
  }

  @Override
  public void setOnDismissListener(@Nullable OnDismissListener listener) {
    super.setOnDismissListener(listener);
  }

  private void initView() {

  }

  /**
   * 寻找view
   */
  protected abstract void findView();

  /**
   * 初始化数据
   */
  protected abstract void initData();
  /**
   * 设置事件监听
   */
  protected abstract void setListener();

}
