package com.zaldetec.kaifaban.guagua.http.doTool;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Dialog whose content the subclass builds in onCreateView; its width is a share of the screen
 * width (widthScale). setUiBeforShow runs once the views exist, before the dialog is seen.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
	protected Context mContext;
	protected DisplayMetrics mDisplayMetrics;
	private float mWidthScale = 1f;

	public BaseDialog(Context context) {
		super(context);
		mContext = context;
		mDisplayMetrics = context.getResources().getDisplayMetrics();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/** Builds the dialog's content view. */
	public abstract View onCreateView();

	/** Binds the views made by onCreateView before the dialog shows. */
	public abstract void setUiBeforShow();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View content = onCreateView();
		setContentView(content);
		Window window = getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			int width = mWidthScale <= 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (mDisplayMetrics.widthPixels * mWidthScale);
			window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		setUiBeforShow();
	}

	/** Width as a share of the screen width, e.g. 0.85f. */
	@SuppressWarnings("unchecked")
	public T widthScale(float widthScale) {
		mWidthScale = widthScale;
		return (T) this;
	}

	protected int dp2px(float dp) {
		return (int) (dp * mDisplayMetrics.density + 0.5f);
	}
}
