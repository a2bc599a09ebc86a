/*
 * Shows one content view as a system overlay window centred on the screen, above a full-screen
 * background window that closes both when tapped. All state is static, so only one popup exists at
 * a time. createPopupViewWindow first calls close() to remove any earlier pair, then adds the
 * background, then the content. The WindowManager comes from the first Context passed in and is
 * reused afterwards, and close() removes both views and clears their layout params.
 */
package com.zaldetec.kaifaban.guagua.popuplayout;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.floating.MyToastMsg;

public class floatingPopup {

    /**
     * Cached from the first Context given to getWindowManager; close() does nothing until this is
     * set.
     */
    private static WindowManager mWindowManager;
    private static View mView;
    private static View mBackView;
    private static WindowManager.LayoutParams backPopupViewParams;
    private static WindowManager.LayoutParams imagePopupViewParams;

    public static void createPopupViewWindow(View lv, int cx, int cy) {

    	// 关闭旧的
        close();
        
        // 背景
        createBackground(lv.getContext());

        // close() has already removed any earlier pair, and the background was added just before,
        // so this content window is added above it.
        mView = lv;
        int screenWidth;
        int screenHeight;

        WindowManager windowManager = getWindowManager(lv.getContext());
		
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		screenHeight = windowManager.getDefaultDisplay().getHeight();

		// A width of 0, or one wider than 90% of the screen, falls back to a default: on a
		// 1080x1920 portrait screen cx becomes 972, and on a 1920x1080 landscape screen it becomes
		// 1344 (70%).
		if(cx == 0 || cx > screenWidth * 9 / 10){
			cx = screenWidth * 9 / 10;
			if(screenWidth > screenHeight){
			    cx = screenWidth * 7 / 10;
            }
        }
		// Height uses the opposite defaults: 70% in portrait (1920 gives 1344) and 90% in
		// landscape (1080 gives 972). In portrait, a height between 70% and 90% that is passed in
		// is kept as it is.
		if(cy == 0 || cy > screenHeight * 9 / 10){
			cy = screenHeight * 7 / 10;
			if(screenWidth > screenHeight){
                cy = screenHeight * 9 / 10;
			}
        }
        // close() clears these params whenever it removes a shown popup, so in this flow they are
        // rebuilt with the current size on each call.
        if (imagePopupViewParams == null) {

            imagePopupViewParams = new WindowManager.LayoutParams();
            //设置window type
            imagePopupViewParams.type = Ones.floatingType;
            //设置图片格式，效果为背景透明
            imagePopupViewParams.format = PixelFormat.RGBA_8888;
            //设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
            imagePopupViewParams.flags =
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            //调整悬浮窗显示的停靠位置为左侧置顶
            imagePopupViewParams.gravity = Gravity.LEFT | Gravity.TOP;
            // 以屏幕左上角为原点，设置x、y初始值
            imagePopupViewParams.x = (screenWidth - cx) / 2;
            // Centres the window: with a screen width of 1080 and cx of 972, x is 54.
            imagePopupViewParams.y = (screenHeight - cy) / 2;

            //设置悬浮窗口长宽数据
            imagePopupViewParams.width = cx;
            imagePopupViewParams.height = cy;
        }
        // add to window
        windowManager.addView(lv, imagePopupViewParams);
        MyToastMsg.setDraw();
    }
    
	public static void close(){
        // The background is removed first. Each view is removed only when the cached WindowManager
        // and that view both exist, so calling close() with nothing shown does nothing.
        if (mWindowManager != null && mBackView != null) {
            mWindowManager.removeView(mBackView);
            backPopupViewParams = null;
            mBackView = null;
        }
		if(mWindowManager != null && mView != null){
            mWindowManager.removeView(mView);
            imagePopupViewParams = null;
			mView = null;
		}
	}
	
	/**
	 * Covers the whole display with the inflated layout and gives it a click listener, so a tap
	 * that reaches it closes both windows.
	 */
	private static void createBackground(Context context){

        mBackView = LayoutInflater.from(context).inflate(R.layout.guagua_floating_interface, null);
        mBackView.setOnClickListener(new backClick());

        int pWidth;
        int pHeight;

        WindowManager windowManager = getWindowManager(context);
        pWidth = windowManager.getDefaultDisplay().getWidth();
        pHeight = windowManager.getDefaultDisplay().getHeight();

        if (backPopupViewParams == null) {

            backPopupViewParams = new WindowManager.LayoutParams();
            //设置window type
            backPopupViewParams.type = Ones.floatingType;
            //设置图片格式，效果为背景透明
            backPopupViewParams.format = PixelFormat.RGBA_8888;
            //设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
            backPopupViewParams.flags =
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            //调整悬浮窗显示的停靠位置为左侧置顶
            backPopupViewParams.gravity = Gravity.LEFT | Gravity.TOP;
            // 以屏幕左上角为原点，设置x、y初始值
            backPopupViewParams.x = 0;
            backPopupViewParams.y = 0;

            //设置悬浮窗口长宽数据
            backPopupViewParams.width = pWidth;
            backPopupViewParams.height = pHeight;
        }
        // add to window
        windowManager.addView(mBackView, backPopupViewParams);
    }
	
	private static class backClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            close();
        }
    }

    /**
     * Only the first Context is used; later calls return the cached manager whatever the argument.
     */
    public static WindowManager getWindowManager(Context context) {
        if (mWindowManager == null) {
            mWindowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        }
        return mWindowManager;
    }
}
