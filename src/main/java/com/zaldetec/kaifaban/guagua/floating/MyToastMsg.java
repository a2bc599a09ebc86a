/*
 * Shows text messages in one overlay TextView added through WindowManager and hides it after a
 * timeout. Its display state is static and shared by every MyToastMsg instance. The first toastMsg
 * call builds the label and layout params, adds the view and starts a countdown thread, while
 * later calls only restart the countdown and resize. SetTipWindow stores a display rectangle as
 * screen ratios that toastMsg applies once all four are set, and it does nothing until a label
 * exists. The thread sends its hide request through the Handler of the instance that started it.
 */
package com.zaldetec.kaifaban.guagua.floating;

import android.annotation.SuppressLint;
import android.graphics.PixelFormat;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.example.arouter.log.ALog;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.UI.myUIParam;
import com.zaldetec.kaifaban.guagua.UI.myView;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.confing.configToast;
import com.zaldetec.kaifaban.guagua.popuplayout.layout_corner;

// 自定义Toast，进行定时关闭处理
@SuppressLint("HandlerLeak")
public class MyToastMsg {
	static TextView label;
	static WindowManager mWindowManager;
	static LayoutParams mLayoutParams;

	/**
	 * Display time in milliseconds read by the countdown thread; toastMsg overwrites it with any
	 * duration from 101 to 35999999.
	 */
	public static int timer=3000;
	/**
	 * Window alpha applied on every layout update; SetTipWindow derives it from an opacity
	 * percentage.
	 */
	public static float alpha=0.7f;

	public static String textColor="RGB(255,255,255)";
	public static String backColor="RGB(0,0,0)";

	public static int textSize=14;
	public static int rounded=0;
	/**
	 * When true, the next toastMsg removes and recreates the label and re-adds it so it lands
	 * above other overlays; the flag is cleared after that re-add.
	 */
	public static boolean m_draw=false;
	
	public static void setDraw() {
		m_draw=true;
	}


	// 显示区域
	// 如果值-1，表示使用默认位置
	// 相对值(0-1) 
	public static float  s_x=-1,s_y=-1,s_w=-1,s_h=-1;
	/**
	 * Sizing mode used when a rectangle is set: 1 measures the width from the text and takes the
	 * height from s_h, 2 takes the width from s_w and measures the height, 3 measures both, and
	 * any other value uses s_w and s_h directly.
	 */
	public static int adaption;
	
    // 设置悬浮窗口位置及大小
    @SuppressLint("UseValueOf")
	public static void SetTipWindow(int x,int y,int width,int height,String strback,String strTextColor,int msgTextSize,int opaque) {
    	if (label==null)
    		return;

		// An x of -2 skips all positioning and instead reloads the toast configuration and shows a
		// restore message.
		if (x!=-2)
		{
			//竖屏时交换坐标和宽高
			float s_aw=1,s_ah=1;//长宽调整都按大窗口的长宽计算
			WindowManager windowManager = FloatingShow.getWindowManager(Ones.context);
			int width_origin, height_origin;
			width_origin = windowManager.getDefaultDisplay().getWidth();
			height_origin = windowManager.getDefaultDisplay().getHeight();
			// With zoom dimensions set, zoom width and height are matched to the current screen
			// orientation, and portrait input is rotated before conversion.
			if (Ones.screenZoomWidth > 0 && Ones.screenZoomHeight > 0) {
				if (width_origin > height_origin) {
					width_origin = Ones.screenZoomWidth;
					height_origin = Ones.screenZoomHeight;
				} else {
					width_origin = Ones.screenZoomHeight;
					height_origin = Ones.screenZoomWidth;

					int  x1;
					// The rotation works like this: with zoom 1280x720 in portrait, width_origin
					// is 720, and x=100, y=200, w=300, h=50 become x=520, y=100, width 50, height
					// 300.
					x1=x;x=(y==-1)?-1:width_origin-y;y=x1;
					x1=width;width=height;height=x1;
				}
			}
			// 转换为相对值
			if (x != -1)
				s_x = ((float) x) / width_origin;
			// Each argument equal to -1 leaves its stored ratio unchanged, so a partial call keeps
			// earlier values; for example, y=640 with height_origin 1280 stores 0.5.
			if (y != -1)
				s_y = ((float) y) / height_origin;
			if (width != -1)
				s_w = ((float) width * s_aw) / width_origin;
			if (height != -1)
				s_h = ((float) height * s_ah) / height_origin;

			if (!strback.equals(""))
				new myView().SetBackImage(label.getContext(),label, strback);
			if (!strTextColor.equals("")) {
				int color = Util.getColor(strTextColor);
				if (color != 0)
					label.setTextColor(color);
			}
			// Text sizes are accepted only from 2 to 99 and are scaled by sizeZoom.
			if (msgTextSize > 1 && msgTextSize < 100) {
				label.setTextSize(msgTextSize*myUIParam.sizeZoom);
			}
			// opaque is a transparency percentage, so 30 gives alpha 0.7.
			if (opaque != -1) {
				alpha = ((float) (100 - opaque));
				alpha *= 0.01f;
			}
			float width_phone = width_origin;
			float height_phone = height_origin;
			int x1 = (int) (s_x * width_phone);
			int y1 = (int) (s_y * height_phone);
			int w = (int) (s_w * width_phone);
			int h = (int) (s_h * height_phone);

			mLayoutParams.x = x1;
			mLayoutParams.y = y1;

			mLayoutParams.width = w;
			mLayoutParams.height = h;
			try {
				mLayoutParams.alpha = alpha;
				// Errors from updating the window are swallowed, leaving the previous layout in
				// place.
				mWindowManager.updateViewLayout(label, mLayoutParams);
			}catch (Throwable e){

			}
		}
		else {
			configToast.readConfig();
			//恢复到默认配置
			MyToastMsg new1=new MyToastMsg();
			// This sentinel text makes toastMsg re-show and resize the label without replacing its
			// current text.
			new1.toastMsg("_恢复到默认配置!", 2000);
		}
 	}

	// 已显示的时间(毫秒)
	static int m_i=0;
	
	// 是否是第一次执行toastMsg(初始化)
	static boolean m_ones=true;
	// 字体大小
	static int size=0;
	// 显示toast消息
	public void toastMsg(String msgstr, int timer1) {

        if (msgstr == null)
            return;
        if (msgstr.length() < 1)
            return;		
		
		// A duration of 1 keeps the current timer and 0 selects the longest accepted value. Other
		// values of 100 or less, or 36000000 and above, leave timer unchanged, so 50 still shows
		// for the previous timer.
		if (timer1 == 1)
			timer1 = MyToastMsg.timer;
		if (timer1 == 0)
			timer1 = 35999999;
		if(timer1 > 100 && timer1 < 36000000)
			MyToastMsg.timer = timer1;
		
		
		// Literal backslash-r backslash-n sequences become real line breaks, which the height
		// calculation then counts by each \n.
		msgstr=msgstr.replace("\\r\\n","\r\n");
		
		// The label is built on first use, or rebuilt after setDraw; in the rebuild case the old
		// view is removed from the window first so it can be re-added on top.
		if (label == null||m_draw)		
		{
			if (label != null) {
				ALog.i("---------更新toast悬浮窗到为最上层悬浮窗-----------");
				mWindowManager.removeView(label);
			}
				
			label = new TextView(Ones.context);
			
	        // 设置背景
	        new myView().SetBackImage(label.getContext(),label, backColor);
			
	        label.setTextSize(textSize*myUIParam.sizeZoom);
			label.setTextColor(Util.getColor(textColor));
			label.setGravity(Gravity.CENTER);
			label.setId(2000);
	       // 点击关闭
			label.setOnClickListener(new LabelClickListener());
			
			if (rounded > 0 && Util.getColor(backColor)!=0) {
				layout_corner.setTipRounded(label, rounded,Util.getColor(backColor));
			}
			
			// size holds one line's text height in the same units as the measured width below.
			size = (int) (label.getTextSize() / myUIParam.pcToPhoneZoom);
		}
		
        if (mWindowManager == null) {
            // 取得系统窗体
            mWindowManager = (WindowManager) Ones.context
                    .getSystemService(Ones.context.WINDOW_SERVICE);
        }

        // 窗口位置和大小
        int w = 0;
        int h = 0;
        int x1 = 0;
        int y1 = 0;

        // 新建窗口参数
        if (mLayoutParams == null) {
            mLayoutParams = new LayoutParams();

            // 类型
            mLayoutParams.type = Ones.floatingType;

            // 设置图片格式
            mLayoutParams.format = PixelFormat.RGBA_8888; // 设置西图片格式，效果为背景透明

            // 设置Window flag
            mLayoutParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_NOT_FOCUSABLE;

            // 设置Gravity，让窗口从左上角开始显示坐标
            mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        }

        label.setVisibility(View.VISIBLE);

        if (!msgstr.equals("_恢复到默认配置!"))
	        // 设置要显示的文字
	        label.setText(msgstr);
        
        // 计算文本显示宽
      int count=(int) (label.getPaint().measureText(msgstr) / myUIParam.pcToPhoneZoom)+4;
      
      // 单行高度
      int heightCount=size+4;
      
        int width_phone = mWindowManager.getDefaultDisplay().getWidth();
        int height_phone = mWindowManager.getDefaultDisplay().getHeight();
        // The configured rectangle applies only when all four ratios have been set; otherwise the
        // toast is sized to its text and placed near the bottom centre.
        if (s_x != -1 && s_y != -1 && s_w != -1 && s_h != -1) {
            x1 = (int) (s_x * width_phone);
            y1 = (int) (s_y * height_phone);
            
            if (adaption==1 || adaption==2 || adaption==3){
            	 // 调整宽度或高度
            	count = (int) (count * myUIParam.pcToPhoneZoom);
                heightCount = (int) (heightCount * myUIParam.pcToPhoneZoom);
                w= width_phone / 2;//默认的宽度，小于该值将不进行调整           
                // Text wider than half the screen is wrapped into count / w + 1 lines at that
                // width, so w 540 and count 1200 give 3 lines; shorter text gets one line of its
                // own width.
                if (count > w) {
                	 int n = count / w + 1;
                     h = heightCount * n;
                } else {
                    w = count;
                    h = heightCount;
                }
                // 计算文本中的换行个数，增加所需的高
                 int a=0;
                 // Each line break adds one more line of height, and the next search starts one
                 // character after the last match.
                 for (;;a++)
                 {
                	 a=msgstr.indexOf("\n",a);
                	 if (a==-1){
                		 break;
                	 }
                	 h+=heightCount;
                 }
                 // Whichever width rule applied, the height is raised to at least two lines.
                 if (h < heightCount * 2) {
                    // 不小于两行
                    h = heightCount * 2;
                 }
                 if (adaption==1){
                	 // 使用设定的高度
                	 h=(int) (height_phone*s_h);
                 }
                 else if (adaption==2){
                	 // 使用设定的宽度
                	 w= (int) (width_phone*s_w);
                 }
                 
            }
            else {
                w = (int) (s_w * width_phone);
                h = (int) (s_h * height_phone);
            }
            
        } else {
        	 count = (int) (count * myUIParam.pcToPhoneZoom);
        	 heightCount = (int) (heightCount * myUIParam.pcToPhoneZoom);
        	   w = width_phone / 2; //默认的宽度，小于该值将不进行调整
        	              
               h = heightCount;
               if (count > w) {
            	 int n = count / w + 1;
                 h = heightCount * n ;
               } else {
                 w = count;
               }
               
               // 计算文本中的换行个数，增加所需的高
               int a=0;
               for (;;a++)
               {
              	 a=msgstr.indexOf("\n",a);
              	 if (a==-1)
              		 break;
              	 h+=heightCount;
               }
               if (h < heightCount *  2) {
                   // 不小于两行
                   h = heightCount * 2;
               }
               
               // 屏幕居中
               x1=(width_phone-w)/2;
               // The gap from the bottom equals two text heights scaled to the phone.
               y1=height_phone-h-(int) (size*2*myUIParam.pcToPhoneZoom);
        }
        
            // 显示位置
            mLayoutParams.x = x1;
            mLayoutParams.y = y1;
            
            // 显示大小，-1占满屏
            mLayoutParams.width = w;
            mLayoutParams.height = h;
            
            try {
                mLayoutParams.alpha = alpha;
                // 是否是第一次执行，如是一次执行的话，需要启动线程
                if (m_ones==true){
                	mWindowManager.addView(label, mLayoutParams);
                	// 启动定时器
                	toastThread toastThread1 = new toastThread();
                	new Thread(toastThread1).start();
                	m_ones=false;
                }
                else{
                	m_i=0;
                	
                	if (m_draw==true){
                		try {
                			// 刷新到最上面
                			mWindowManager.addView(label, mLayoutParams);
                		}
                		catch (Throwable e)
                		{}
                		m_draw=false;
                	}
                	else
                		// 刷新布局
                		mWindowManager.updateViewLayout(label, mLayoutParams);
                }
            }
            catch (Throwable ex)
            {
            }

		}
	
	// 删除tost提示
	void removeToasgMsg()
	{
		// Removes the overlay view while the static label reference and m_ones stay as they are.
		if (mWindowManager!=null && label!=null)
			// 删除窗口
			mWindowManager.removeView(label);
	}
	
	// 隐藏Toast
	private void hideToasgMsg() {
		// GONE keeps the view attached to the window, so the next toastMsg only has to make it
		// visible again.
		label.setVisibility(View.GONE);
	}

	// 处理关闭
	private final class LabelClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			hideToasgMsg();
		}
	}
	
	// 用于处理消息队列的时间控制
	private final android.os.Handler msgHandler = new android.os.Handler(){
		  @Override
	        public void handleMessage(Message msg) {

		    	// Only arg1 == 1, sent by the countdown thread, is handled. The Handler binds to
		    	// the looper of the thread that created this instance, so hiding runs on that
		    	// thread.
		    	if (msg.arg1==1){
		    		// 隐藏Toast
		    		hideToasgMsg();
		    	}
		  }
		};
		
    // 定义线程
    private final class toastThread extends Thread {
		@Override
		@SuppressWarnings("static-access")
        public void run() {
			try {
		    	// Each round counts m_i up in 10 ms sleeps until it reaches timer (300 sleeps for
		    	// 3000 ms) and requests a hide. It then polls until toastMsg resets m_i to 0 and
		    	// the next round starts.
		    	for (;;) {		    		
		    		while (true){
	                	m_i=0;
		    			while (m_i < timer) {
		    				Thread.sleep(10);
		    				m_i += 10;
		    			}

	                    //发送消息给消息队列
	    				android.os.Message msg = Ones.msgHandler.obtainMessage();
	    	            msg.arg1 = 1;
	    				msgHandler.sendMessage(msg);
	    				
	    				while (true)
	    				{
	    					if (m_i<=0)
	    						break;
	    					Thread.sleep(10);
	    				}
		    		}

				}
			} catch (InterruptedException e) {
				// An interrupt ends the thread, after which no later toast is hidden
				// automatically.
				e.printStackTrace();
			}
		}
	}
}
