/*
 * Black full-size overlay that consumes every touch and, when built with zt 3, closes itself on a
 * tap. Its helpers act on FloatingShow.bigWindow's controls: selControlsID switches each enclosing
 * tab so a control shows, and setMyViewRect places a view from PC coordinates scaled by
 * myUIParam.pcToPhoneZoom. Each new instance overwrites the static screen size fields.
 */
package com.zaldetec.kaifaban.guagua.floating;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.example.arouter.log.ALog;
import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.UI.myTab;
import com.zaldetec.kaifaban.guagua.UI.myUIParam;
import com.zaldetec.kaifaban.guagua.UI.myView;

@SuppressLint({ "HandlerLeak", "ViewConstructor" })
public class FloatingGuide extends LinearLayout
{
	public static Rect mShowRect 				= new Rect();
	public static boolean closeTouchTip 		= false;
	public static int screenWidth 				= 0;
	public static int screenHeight 				= 0;
	public static int mGuideIndex 				= 0;
	
	public FrameLayout	  mView;
	private Context mContext;
	public  boolean text4Show = false;
	
	private float xInScreen;
	private float yInScreen;
	private float xDownInScreen;
	private float yDownInScreen;
	
	private int mZT = 0;
	
	public FloatingGuide(Context context, int width, int height,int x,int y,int zt)
	{
		super(context);
		mContext  = context;
		mZT = zt;
		screenWidth  = width;
		screenHeight = height;
		LayoutInflater.from(context).inflate(R.layout.guagua_floating_interface, this);
		mView = findViewById(R.id.big_window_layout);
		
		ALog.i("----------------------FloatingGuide1:"+mView+",width="+width+",height="+height);
		mView.getLayoutParams().width = width;
		mView.getLayoutParams().height = height;
		mView.setBackgroundColor(Color.rgb(0,0,0));
	}
	
	// Returns the viewPro entry whose id equals pid, scanning indexes over the length of views.
	// Returns null when nothing matches or no big window exists.
	private myView getControlsMyView(int pid)
	{
		if(FloatingShow.bigWindow==null) return null;
 		myView view = null;
 		for(int i=0;i<FloatingShow.bigWindow.myui.views.length;i++)
 		{
 			view = (myView) FloatingShow.bigWindow.myui.viewPro[i];
 			if(view.id==pid) return view;
 		}
 		return null;
	}
	// For a control nested in a tab (parentId non-zero), selects the page given by its parentGroup
	// on the parent tab, recolours the tab headers and refreshes tab visibility. It then recurses
	// on the parent so that outer tabs switch too. The parent is cast to myTab.
	public void selControlsID(int pid)
	{
		if(FloatingShow.bigWindow==null) return ;
 		myView view = null;
 		for(int i=0;i<FloatingShow.bigWindow.myui.views.length;i++)
 		{
 			view = (myView) FloatingShow.bigWindow.myui.viewPro[i];
 			if(view.id==pid&&view.parentId!=0) 
 			{
 				myView parent = getControlsMyView(view.parentId);
 				if(parent!=null)
 				{
 					((myTab)parent).sel = view.parentGroup;
 					FloatingShow.bigWindow.myui.setTabItemBackColor(parent.id,((myTab)parent).sel);
 					FloatingShow.bigWindow.myui.tabShow();
 					if(parent.parentId!=0) selControlsID(parent.id);
 				}
 			}
 		}
	}
	
	@Override  
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			xInScreen = event.getRawX();
			yInScreen = event.getRawY();
			xDownInScreen = event.getRawX();
			yDownInScreen = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			xInScreen = event.getRawX();
			yInScreen = event.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			// A release within 3 pixels of the press on both axes counts as a tap, and drags are
			// ignored. Returning true below keeps move and up events arriving.
			if(Math.abs(xDownInScreen - xInScreen)<3&&Math.abs(yDownInScreen - yInScreen)<3)
				{
				if(mZT==3)
				{
					FloatingShow.removeFloatingOutsideWindow(mContext);
					FloatingShow.hideBigWindow();
				}
				}
			break;
		}	
		return true;
	}
	// Multiplies PC-space left, top, width and height by pcToPhoneZoom and truncates, so with zoom
	// 2.5 a width of 100 becomes 250. The view's layout params must be MarginLayoutParams or the
	// cast fails.
	public void setMyViewRect(View view,int l,int t,int w,int h)
	{
		ViewGroup.LayoutParams p = view.getLayoutParams();
		p.height = (int) (h * myUIParam.pcToPhoneZoom);
		p.width = (int) (w * myUIParam.pcToPhoneZoom);
		((MarginLayoutParams)p).setMargins((int) (l * myUIParam.pcToPhoneZoom), (int) (t * myUIParam.pcToPhoneZoom), 0, 0);
		view.setLayoutParams(p);
	}
    
    @Override
    	protected void onConfigurationChanged(Configuration newConfig)
    	{
    		super.onConfigurationChanged(newConfig);
    	}
}
