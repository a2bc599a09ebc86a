package com.zaldetec.kaifaban.guagua.floating;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldetec.kaifaban.guagua.UI.myUIParam;
import com.zaldetec.kaifaban.guagua.Util;
import com.drasalia.basecommonlib.BmConstant;

/**
 * The small floating icon over the game. A tap unfolds the toolbar (FloatingView1) towards the
 * middle of the screen and a second tap folds it; the icon can be dragged, and after
 * ADSORPTION_SECONDS folded and untouched it snaps to the nearest side edge.
 */
@SuppressLint({"ViewConstructor", "ClickableViewAccessibility"})
public class FloatingView extends LinearLayout
{
	private static final int ADSORPTION_SECONDS = 3;

	public static int mViewSize = 0;
	public static Context mContext;
	public static FrameLayout mView;
	public static TextView tv1;
	/** Seconds the folded icon has been left alone; reset by every touch and unfold. */
	public static int mAdsorptiontime = 0;

	public WindowManager windowManager;
	public WindowManager.LayoutParams mParams;
	/** True while the icon sits snapped against an edge. */
	public boolean adsorptionEdges = false;

	private final FloatingView1 mToolbar = new FloatingView1();
	private boolean mUnfold = false;
	private int mFoldX;
	private float xDownInScreen, yDownInScreen, xInView, yInView;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			if (!mUnfold && !adsorptionEdges && ++mAdsorptiontime >= ADSORPTION_SECONDS) {
				adsorption();
			}
			mHandler.postDelayed(this, 1000);
		}
	};

	public FloatingView(Context context)
	{
		super(context);
		mContext = context;
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		mViewSize = (int) (Util.dp2px(context, 48) * myUIParam.sizeZoom);
		mView = new FrameLayout(context);
		addView(mView, new LayoutParams(mViewSize, mViewSize));
		tv1 = new TextView(context);
		tv1.setGravity(Gravity.CENTER);
		tv1.setTextColor(Color.WHITE);
		tv1.setTextSize(10);
		mView.addView(tv1, new FrameLayout.LayoutParams(mViewSize, mViewSize / 2));
		setMyViewRect(tv1, 0, mViewSize / 5, mViewSize, mViewSize / 2);
		tv1.setText(FloatingShow.getUsedPercentValue(context));
		setBackgroundResource(BmConstant.XF_ICON);
	}

	public void setParams(WindowManager.LayoutParams params)
	{
		mParams = params;
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		mHandler.postDelayed(mTick, 1000);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		mHandler.removeCallbacks(mTick);
		super.onDetachedFromWindow();
	}

	/** Places view at x, y inside the icon frame with the given size. */
	public void setMyViewRect(View view, int x, int y, int width, int height)
	{
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.width = width;
		lp.height = height;
		((ViewGroup.MarginLayoutParams) lp).setMargins(x, y, 0, 0);
		view.setLayoutParams(lp);
	}

	/** The script started: the toolbar folds and the icon shows that it runs. */
	public void setRunState()
	{
		fold();
		tv1.setText("运行中");
	}

	public void setRunStop()
	{
		fold();
		tv1.setText(FloatingShow.getUsedPercentValue(getContext()));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		mAdsorptiontime = 0;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				xInView = event.getX();
				yInView = event.getY();
				xDownInScreen = event.getRawX();
				yDownInScreen = event.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (!mUnfold && mParams != null) {
					if (adsorptionEdges) {
						adsorptionEdges = false;
						setBackgroundResource(BmConstant.XF_ICON);
					}
					mParams.x = (int) (event.getRawX() - xInView);
					mParams.y = (int) (event.getRawY() - yInView);
					updateLayout();
				}
				break;
			case MotionEvent.ACTION_UP:
				int slop = mViewSize / 8;
				if (Math.abs(event.getRawX() - xDownInScreen) <= slop && Math.abs(event.getRawY() - yDownInScreen) <= slop) {
					performClick();
				}
				break;
			default:
				break;
		}
		return true;
	}

	@Override
	public boolean performClick()
	{
		super.performClick();
		if (mUnfold) {
			fold();
		} else {
			unfold();
		}
		return true;
	}

	private void unfold()
	{
		if (mParams == null)
			return;
		mUnfold = true;
		adsorptionEdges = false;
		mFoldX = mParams.x;
		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		// An icon in the left half opens the toolbar to the right.
		mToolbar.unfoldToolbar(this, mParams.x + mViewSize / 2 < screenWidth / 2);
	}

	private void fold()
	{
		if (!mUnfold)
			return;
		mUnfold = false;
		mToolbar.removeView();
		mParams.x = mFoldX;
		mParams.width = mViewSize;
		mParams.height = mViewSize;
		ViewGroup.LayoutParams lp = mView.getLayoutParams();
		lp.width = mViewSize;
		lp.height = mViewSize;
		mView.setLayoutParams(lp);
		setMyViewRect(tv1, 0, mViewSize / 5, mViewSize, mViewSize / 2);
		setBackgroundResource(BmConstant.XF_ICON);
		mAdsorptiontime = 0;
		updateLayout();
	}

	private void adsorption()
	{
		if (mParams == null || !FloatingShow.mSmallWindowShow)
			return;
		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		mParams.x = mParams.x + mViewSize / 2 < screenWidth / 2 ? 0 : screenWidth - mViewSize;
		adsorptionEdges = true;
		setBackgroundResource(BmConstant.XF_ICON2);
		updateLayout();
	}

	private void updateLayout()
	{
		if (isAttachedToWindow()) {
			windowManager.updateViewLayout(this, mParams);
		}
	}
}
