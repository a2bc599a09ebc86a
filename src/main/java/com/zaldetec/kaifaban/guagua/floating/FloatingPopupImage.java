package com.zaldetec.kaifaban.guagua.floating;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldetec.kaifaban.guagua.UI.myUIParam;
import com.zaldetec.kaifaban.guagua.UI.myView;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.floating.PopupImage.popupEvent;

/**
 * A picture a script pops up over the game, with an optional caption. It passes touches through
 * until a click event plugin is set for it.
 */
@SuppressLint({"ViewConstructor", "ClickableViewAccessibility"})
public class FloatingPopupImage extends FrameLayout
{
	private final ImageView mImage;
	private final TextView mTitle;
	private final int mId;
	private String mEvent = "";
	
	public FloatingPopupImage(Context context, String imagePath, int id, WindowManager.LayoutParams params)
	{
		super(context);
		mId = id;
		mImage = new ImageView(context);
		mImage.setScaleType(ImageView.ScaleType.FIT_XY);
		addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mTitle = new TextView(context);
		mTitle.setGravity(Gravity.CENTER);
		addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setBack(imagePath);
	}
	
	/** Image file, or a colour "RGB(r,g,b)" / path that myView understands. */
	public void setBack(String path)
	{
		String p = new myView().upDatePath(path);
		Bitmap bmp = BitmapFactory.decodeFile(p);
		if (bmp != null)
			mImage.setImageBitmap(bmp);
		else
			new myView().SetBackImage(getContext(), mImage, path);
	}
	
	public void setTitle(String title)
	{
		mTitle.setText(title);
	}
	
	public void setFontSize(int size)
	{
		mTitle.setTextSize(size * myUIParam.sizeZoom);
	}
	
	public void setFontColor(String color)
	{
		mTitle.setTextColor(Util.getColor(color));
	}
	
	/** trans 0..100: how transparent the popup is. */
	public void setTrans(WindowManager.LayoutParams params, int trans)
	{
		trans = Math.max(0, Math.min(100, trans));
		params.alpha = (100 - trans) / 100f;
		FloatingShow.getWindowManager(getContext()).updateViewLayout(this, params);
	}
	
	/**
	 * flag 1 makes the popup take touches and run plugin cjName on a click; 0 lets touches pass
	 * through again.
	 */
	public void setEvent(WindowManager.LayoutParams params, int flag, String cjName)
	{
		if (flag == 1)
		{
			mEvent = cjName;
			params.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
			setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mEvent.length() > 0)
						popupEvent.run(mEvent, mId);
				}
			});
		}
		else
		{
			mEvent = "";
			params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
			setOnClickListener(null);
		}
		FloatingShow.getWindowManager(getContext()).updateViewLayout(this, params);
	}
}
