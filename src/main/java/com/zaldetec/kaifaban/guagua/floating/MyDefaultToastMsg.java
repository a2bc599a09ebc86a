/*
 * Shows text messages in one shared overlay TextView added through WindowManager, configured by
 * the public static fields. toastMsg maps its duration argument into the shared timer, creates or
 * recreates the label, and sizes and places it. Placement uses either screen fractions or the
 * measured text, near the bottom centre. It then adds or updates the window. The first call also
 * starts one thread that counts m_i up to timer, posts a hide message, then waits until a later
 * toastMsg sets m_i back to 0. Hiding sets the label GONE rather than removing it, so later
 * messages reuse the same window.
 */
package com.zaldetec.kaifaban.guagua.floating;

import android.annotation.SuppressLint;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.arouter.log.ALog;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.UI.myUIParam;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.popuplayout.layout_corner;

@SuppressLint("HandlerLeak") 
public class MyDefaultToastMsg{
	/**Toast显示时间, 单位毫秒*/
	public static int timer = 3000;	
	/**Toast内容的字体大小*/
	public static int textSize = 14;		
	/** Toast内容的字体颜色*/
	public static  String textColor = "RGB(255,255,255)";			
	/** Toast背景的颜色 */
	public static String  backColor = "RGB(0,0,0)";		
	/**
	 * Toast窗口的透明度<br>
	 * 0.0（完全透明） ~ 1.0（完全不透明）
	 */
	public static float alpha = 0.7f;	
	/**Toast内容的显示位置*/
	public static int TextGravity = Gravity.CENTER;	
	
	/**
	 * Toast窗口左上角 X 轴坐标, 按屏幕宽度的比例计算<br>
	 * 为-1的时候由系统自动决定显示位置
	 */
	public static float s_x = -1;	
	
	/**
	 * Toast窗口左上角 Y 轴坐标, 按屏幕高度的比例计算<br>
	 * 取值为-1的时候由系统自动决定显示位置
	 */
	public static float s_y = -1;	
	
	/**
	 * Toast窗口的宽<br>
	 * 取值范围0~1f，s_w = 0.5意思是toast的宽度是屏幕的一半<br>
	 * 为-1的时候由系统自动决定toast窗口的宽高
	 */
	public static float s_w = -1;	
	
	/**
	 * Toast窗口的高<br>
	 * 取值范围0~1f，s_h = 0.5意思是toast的高度是屏幕的一半<br>
	 * 为-1的时候由系统自动决定toast窗口的宽高
	 */
	public static float s_h = -1;
	
	/**
	 * When true, the next toastMsg removes and re-adds the label, putting it above any windows
	 * added since.
	 */
	public static boolean m_draw = false;  ///重新绘制窗口
	public static void setDraw(){
		m_draw = true;
	}

	static TextView label;
	static WindowManager mWindowManager;
	static WindowManager.LayoutParams mLayoutParams;
	
	/**
	 * Milliseconds counted by the thread; toastMsg zeroes it to restart the countdown or to
	 * release the thread after a hide.
	 */
	static int  m_i=0; 
	/**
	 * True until the first toastMsg adds the window and starts the thread.
	 */
	static boolean m_ones = true;
	
	/**
	 * Of all messages, it acts only on those with arg1 == 1.
	 */
	private final Handler msgHandler = new Handler(){
		@Override
		public void handleMessage(Message message){
			if(message.arg1 == 1){
				hideToasgMsg();
			}	
		}
	};
	
	/** 显示消息; 
	 * @param msg 消息内容，如果需要换行则加入\r\n
	 * @param value 显示时长,单位毫秒;取值1时使用默认time值;0为持续显示;负值(-9999除外)时重新绘制窗口,时长取其绝对值
	 */
	public void toastMsg(String msg, int value){
		if(msg == null)
			return;
		if (msg.length() < 1) {
			return;
		}
		
		  //取值1时使用默认time值
		if(value == 1)	{
			value = timer;
		}
		if (value == 0){
			value = 35999999;
		}
		if (value < 0){
			if (value != -9999) {
				m_draw = true;
			}
			value = value * -1;
		}
		// timer is static and changes only for 101 to 35999999 ms, so 50 keeps the previous
		// duration and a later 1 reuses the last accepted value.
		if(value > 100 && value < 36000000)
			timer = value;
		
		// Turns a literal backslash-r backslash-n sequence in the text into a real line break.
		msg = msg.replace("\\r\\n", "\r\n");
		
		if(label == null || m_draw){
			if (label != null) {
				ALog.i("---------更新toast悬浮窗到为最上层悬浮窗-----------");
				mWindowManager.removeView(label);
			}
			label = new TextView(Ones.context);
			label.setBackgroundColor(Util.getColor(backColor));
			label.setTextSize(textSize*myUIParam.sizeZoom);
			label.setTextColor(Util.getColor(textColor));
			label.setGravity(TextGravity);
			label.setId(2000);
			label.setOnClickListener(new  LabelClickListener());
			if(Util.getColor(backColor) != 0){
				layout_corner.setTipRounded(label, 10, Util.getColor(backColor));
			}
			// size is the text size in design units and is recomputed only when the label is
			// rebuilt.
			size = (int) (label.getTextSize()/myUIParam.pcToPhoneZoom);
		}
		// The custom gravity is applied once and the field reset to CENTER, so a later rebuilt
		// label starts centred again.
		if(TextGravity != Gravity.CENTER){
			label.setGravity(TextGravity);
			TextGravity = Gravity.CENTER;
		}
		
		if(mWindowManager == null)
			mWindowManager = (WindowManager)Ones.context.getSystemService("window");
		if(mLayoutParams == null){
			mLayoutParams = new WindowManager.LayoutParams();
			mLayoutParams.type = Ones.floatingType;   //悬浮窗类别
			mLayoutParams.format = PixelFormat.RGBA_8888;
			mLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
			mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		}
		label.setVisibility(View.VISIBLE);
	
		label.setText(msg);
		// mlen is the measured text width converted to design units plus 4; xx1 below turns it
		// back into pixels.
		int mlen = (int)(label.getPaint().measureText(msg)/myUIParam.pcToPhoneZoom) +4;
		
		int w = mWindowManager.getDefaultDisplay().getWidth();
		int h = mWindowManager.getDefaultDisplay().getHeight();
		
		int x1=0,x2=0,x3=0,x4=0;
		if((s_x != -1) 
				&& (s_y != -1) 
				&& (s_w != -1) 
				&& (s_h != -1)){
			x1 = (int)(s_x * w);
			x2 = (int)(s_y * h);
			x3 = (int)(s_w * w);
			x4 = (int)(s_h * h);
		}else{
			// Example with w 1080, h 1920, zoom 1, size 14 and 900 px of text: xx1 904 exceeds
			// 540, so width 540, height (904/540+1)*18 = 36, x 270, y 1920-36-28 = 1856.
			int xx1 = (int)(mlen*myUIParam.pcToPhoneZoom);
			int xx2 = (int)((size+4)*myUIParam.pcToPhoneZoom);
			
			x1 = w/2;
			if(xx1 > x1){
				x3 = x1;
				x4 = (xx1/x1+1)*xx2;	
			}else{
				x3=xx1;
				x4=xx2;
			}
			//获取行数
			for(int i = 0; i != -1; i++){
				i = msg.indexOf("\n", i);
				if(i == -1)
					break;
				x4 += xx2;
			}
			
			//判断行数是否为1，取2进行放大
			if(x4 < xx2 *2){
				x4 = xx2*2;
			}
			
			x1 = (w - x3)/2;
			x2 = h - x4 - (int)(2*size*myUIParam.pcToPhoneZoom);   	
		}
		mLayoutParams.x = x1;
		mLayoutParams.y = x2;
		mLayoutParams.width = x3;
		mLayoutParams.height = x4;
		
		mLayoutParams.alpha = MyDefaultToastMsg.alpha;
		
		// Any failure while adding or updating the window is swallowed, and the message is then
		// not shown.
		try {
			// Only the first call adds the window and starts the thread. Later calls zero m_i,
			// then either re-add the label for a redraw or update the existing window.
			if (m_ones){
				mWindowManager.addView(label, mLayoutParams);
				
				toastThread thread = new toastThread();
				new Thread(thread).start();
				
				m_ones = false;
			} else {
				m_i = 0;   //无论新建和延期，都初始要动态窗口消失时间归零
				
				if (m_draw) {
					mWindowManager.addView(label, mLayoutParams);
					m_draw = false;
				} else {
					mWindowManager.updateViewLayout(label, mLayoutParams);
				}
			}
		} catch (Throwable e) {

		}
	}
	
    /**
     * Detaches the label but leaves label, m_ones and the thread as they are.
     */
    void removeToasgMsg(){
		if(mWindowManager != null && label != null)
			mWindowManager.removeView(label);
	}
	
	private void hideToasgMsg(){
		label.setVisibility(View.GONE);
	}
	
	private final class LabelClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			hideToasgMsg();
		}
	}
	static int size;
    private final class toastThread extends Thread {  
        @Override  
        public void run() {  
        	
			while (true) {				    	
            	
				try {
					m_i = 0;
					// With timer 3000 this takes about 300 sleeps; a toastMsg during the countdown
					// zeroes m_i and so extends the display.
					while (m_i < timer) {
						Thread.sleep(10);
						m_i += 10;
					}
					
				} catch (InterruptedException e) {
					e.printStackTrace();
					return;
				}
				// The message is obtained from Ones.msgHandler, but sendMessage retargets it to
				// this instance's msgHandler, which hides the label.
				final Message message = Ones.msgHandler.obtainMessage();  
		    	message.arg1 = 1;
				msgHandler.sendMessage(message);
				
				// While the label is hidden the thread idles here; the countdown restarts only
				// after toastMsg zeroes m_i.
				while (m_i > 0) {   /// 等待下一条消息显示时把 m_i 归零
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
						return;
					}
				}
			}
        }  
    } 
    
}
