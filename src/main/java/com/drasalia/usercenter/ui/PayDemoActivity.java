/*
 * Buys activation codes (goods "daili") using values from intent extras, by one of two routes
 * chosen by the "type" extra. Type "4" loads a payment page into a WebView. When the page
 * finishes, its HTML is passed to the injected local_obj.showSource, which takes a QR image URL
 * from a qrImgUrl field, downloads the bitmap and posts it to mHandler for display. Other types
 * start a background thread that fetches an order string over HTTP and, for type "1", hands it to
 * Alipay's PayTask; mHandler toasts the result and opens agentCardActivity. The m_ fields are
 * filled in onCreate and read by both routes.
 */
package com.drasalia.usercenter.ui;

import com.drasalia.basecommonlib.constant.HostSetting;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.drasalia.usercenter.R;
import com.drasalia.usercenter.utils.Util;
import com.drasalia.usercenter.utils.httpRead;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class PayDemoActivity extends Activity {

	/**
	 * Static reference set in onCreate to the latest instance; nothing in this class clears it.
	 */
	public static Activity mActivity;

	private static final int SDK_PAY_FLAG = 1;
	private static final int QR_SHOW = 2;
	private static final int PEAS_YUE = 3;

	
	String m_uid = "";
	/**
	 * The QR message parses this with new Integer and passes it to Util.peasToMoney, so on the QR
	 * route it must hold an integer string.
	 */
	String m_fee   = "";
	String m_type   = "1";  // 1 Ali 4 QR
    
	String m_goods = "";
	String m_CardNum;
	String m_days;
	String m_ZheKou = "";
	String m_Price;
	String m_Sid="";
	String m_Name;
	
	/**
	 * 处理支付结果与二维码显示
	 * 
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The Handler is created with the activity on the main thread, so both cases may touch
			// views even though the messages come from worker and JavaScript threads.
			switch (msg.what) {
			case SDK_PAY_FLAG: {

				@SuppressWarnings("unchecked")
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);
				String resultInfo = payResult.getResult();// 同步返回需要验证的信息
				
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
    				Toast.makeText(PayDemoActivity.this, "支付成功",
    						Toast.LENGTH_SHORT).show();
				} else {
    				Toast.makeText(PayDemoActivity.this, "支付失败,如果无法支付\n请在手机安全设置-关闭支付保护",
    						Toast.LENGTH_SHORT).show();
				}
				

				// Success and failure alike lead to agentCardActivity and close this screen.
				Intent intent = new Intent(PayDemoActivity.this,
						agentCardActivity.class);
				startActivity(intent);
				
				finish();
				return;
			}case QR_SHOW:
			{
				
				ProgressBar pb = (ProgressBar) findViewById(R.id.role_pro_bar);
				pb.setVisibility(View.GONE);
				TextView tv = (TextView)findViewById(R.id.show_role_text);
				// The price text is set only for daili; onCreate reaches the QR route only for
				// that goods anyway.
				if(m_goods.equals("daili"))
	    		{
	    			tv.setText("扫描图中二维码支付:"+
	    					 Util.peasToMoney(new Integer(m_fee).intValue())
	    					 +"元,购买:"+
	    					 m_CardNum+"个激活码!");
	    		}
	    		
	    		ImageView iv = (ImageView)findViewById(R.id.iv_qr);
	    		iv.setVisibility(View.VISIBLE);
	    		
	    		// bm is null when the download or decode failed; setImageBitmap(null) then leaves
	    		// the image view empty.
	    		Bitmap  bmp = (Bitmap)msg.obj;
	    		iv.setImageBitmap(bmp);
	    		
	    		return;
	    		
				
			}
			default:
				break;
			}
		};

	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_pay_main);
		
		mActivity = this;
		
		ImageView btn = (ImageView)findViewById(R.id.imbtn_back);
		btn.setOnClickListener(new quitClick());
		Button btn2 = (Button)findViewById(R.id.button_ok);
		btn2.setOnClickListener(new quitClick());

		TextView tv_open = (TextView)findViewById(R.id.tv_open);
		tv_open.setVisibility(View.GONE);      
		
		// A uid of "0" stops setup here with a toast, and the screen stays open on its layout.
		if("0".equals(getIntent().getExtras().getString("uid")))
    	{
    		//------------不支持未登陆用户购买功能
    		toastMsg("请先登录",-3000);
    		return;
    	}
		
		m_goods = getIntent().getExtras().getString("goods");
	
		m_type = getIntent().getExtras().getString("type");
		
		
		
		// Both extras are required; if either is missing, setup stops after a toast without
		// finishing.
		if(m_goods == null || m_type == null)
		{
			toastMsg("未知的购买方式!",-3000);
				return;
			
			
		}
		
		
		if(m_goods.equals("daili"))
		{
			m_uid = getIntent().getExtras().getString("uid");
			m_CardNum = getIntent().getExtras().getString("mCardNum");
			this.m_Name = getIntent().getExtras().getString("name");
			m_fee = getIntent().getExtras().getString("fee");
			m_days = getIntent().getExtras().getString("days");
			m_Price = getIntent().getExtras().getString("price");
			
			m_Sid = getIntent().getExtras().getString("sid");
			
			m_ZheKou = getIntent().getExtras().getString("zhekou");
			// Type "4" takes the WebView and QR route; any other type goes to payV2 on a
			// background thread, which itself proceeds only for "1".
			if(m_type.equals("4"))
			{
				TextView tv = (TextView)findViewById(R.id.show_role_text);
				tv.setText("正在生成支付二维码,请耐心等待...\n\n\n[如果超过1分钟未弹出二维码图片\n请点右上角从浏览器打开!]");
				WebView web = (WebView) findViewById(R.id.wv_webview);
				
				// Only the name is URL-encoded; the other values go into the query as given. If
				// encoding throws, the raw name is used.
				String Name = m_Name;
				
				try {
					Name = java.net.URLEncoder.encode(Name,"utf-8");
				} catch (UnsupportedEncodingException e2) {
				
					e2.printStackTrace();
				}
				// HostSetting.rewrite is applied only to the base, and the parameters are appended
				// after it; this route sends type=4.
				String url = HostSetting.rewrite("http://203.0.113.10:10840/api/adu/v1/pay/daiLiPay?uid=")+m_uid+"&sid="+
				m_Sid+"&name="+Name+"&num="+m_CardNum+"&days="+m_days+"&price="+
					m_Price+"&discount="+m_ZheKou+"&fee="+m_fee+"&type=4";
				
				
			
				loadWeb(web,url);
				// Gives the same URL to the system through Util.openURL, which is the fallback the
				// status text points to.
				tv_open.setVisibility(View.VISIBLE);
				tv_open.setOnClickListener(new openUrlClick(url));
			}else{

				// 在子线程中向服务端获取订单信息并调起支付宝支付
				new Thread(new thread_pay()).start();
			
			}
		}else{
			toastMsg("未知的商品购买!",-3000);
				return;
				
		}
		
		
    	
		
		
		
	}

	
	class quitClick implements View.OnClickListener
	{
		public void onClick(View v)
		{
			PayDemoActivity.this.finish();
			
		}
	}
	
	class openUrlClick implements View.OnClickListener
	{
		public openUrlClick(String url)
		{
			mUrl=url;
			
		}
		String mUrl;
		public void onClick(View v)
		{
			Util.openURL(v.getContext(), mUrl);
			
		}
	}
   
	/**
	 * Extends Thread but is only used as the Runnable of a new Thread; run calls payV2 off the
	 * main thread because payV2 blocks on HTTP and on the Alipay SDK.
	 */
	private final class thread_pay extends Thread
	{
		public void run()
		{
	   		payV2();
	   	
		}
	}
	/**
	 * 支付宝支付业务
	 * 
	 */
	public void payV2() {
		
		// Same query as the QR route except type=1; encodeName keeps the raw name if encoding
		// throws.
		String url = HostSetting.rewrite("http://203.0.113.10:10840/api/adu/v1/pay/daiLiPay?uid=")+m_uid+"&sid="+
				m_Sid+"&name="+encodeName(m_Name)+"&num="+m_CardNum+"&days="+m_days+"&price="+
					m_Price+"&discount="+m_ZheKou+"&fee="+m_fee+"&type=1";
				
		
		
		System.out.println("------url:"+url);
		
		// readHttpTime gets 8000 as its time argument; a null result is reported as no connection
		// to the server.
		String orderInfo = httpRead.readHttpTime(this,url, 8000);
		
		
		System.out.println("-----------orderInfo1:"+orderInfo);

		if(orderInfo == null)
		{
			toastMsg("无法连接服务器!",-3000);
			return;
		}
		
		// The server marks failure with a body that begins with this marker; the body is shown
		// after a prefix and the payment stops.
		if(orderInfo.startsWith("错误"))
		{
			toastMsg("服务器请求"+orderInfo,-3000);
			return;
		}
		
		
		
		
		if(m_type.equals("1"))  // alipay
		{
			// 构造PayTask 对象
			PayTask alipay = new PayTask(PayDemoActivity.this);
			// 调用支付接口，获取支付结果
			Map<String, String> result = alipay.payV2(orderInfo, true);
			
			System.out.println("-------------支付返回:"+result.toString());

			// PayTask.payV2 blocks until the payment flow returns; the result map is then passed
			// to mHandler, which shows the outcome on the main thread.
			Message msg = new Message();
			msg.what = SDK_PAY_FLAG;
			msg.obj = result;
			mHandler.sendMessage(msg);
		}else{
			toastMsg("未知的支付方式",-4000);
			return;
			
		}
	}
	
	/**
	 * Falls back to the unencoded name if URLEncoder throws UnsupportedEncodingException.
	 */
	private static String encodeName(String name)
	{
		try {
			return URLEncoder.encode(name,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return name;
		}
	}
	
	void toastMsg(String msg,int i)
	{
	 	// Posts the toast to the UI thread, so payV2 and showSource can call this from their
	 	// background threads.
	 	runOnUiThread(new Runnable() {
	 	    @Override
	 	    public void run() {
	 			Toast.makeText(PayDemoActivity.this,msg, Toast.LENGTH_LONG).show();
	 	    	}
	 	});
	 		
	}
	
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	public void  loadWeb(WebView wv_webview,String url)
	{
		
		wv_webview.getSettings().setAppCacheEnabled(true);
		wv_webview.getSettings().setDomStorageEnabled(true);
		wv_webview.getSettings().supportMultipleWindows();
		wv_webview.getSettings().setAllowContentAccess(true);
		wv_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		wv_webview.getSettings().setUseWideViewPort(true);
		wv_webview.getSettings().setLoadWithOverviewMode(true);
		wv_webview.getSettings().setSavePassword(true);
		wv_webview.getSettings().setSaveFormData(true);
		wv_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		wv_webview.getSettings().setLoadsImagesAutomatically(true);
	
		wv_webview.getSettings().setJavaScriptEnabled(true);// 允许执行js
		
		// The name local_obj must match the script injected in onPageFinished.
		wv_webview.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
		
		//开启缩放按钮;
		wv_webview.getSettings().setSupportZoom(true);
		wv_webview.requestFocus();
		wv_webview.getSettings().setSupportZoom(true);
		wv_webview.getSettings().setBuiltInZoomControls(true);
		
		
		wv_webview.setWebChromeClient(new WebChromeClient());
	
		// loadUrl returns before the page loads, so the client set next still receives the
		// callbacks for this load.
		wv_webview.loadUrl(url);
		
		 wv_webview.setWebViewClient(new WebViewClient() {
	    	
			/* 页面加载完成后，把整个页面的HTML交给 local_obj.showSource 处理 */
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				{
					  // Wraps the inner HTML of the html element in head tags and passes it to
					  // showSource; this runs after every finished page, redirect targets
					  // included.
					  view.loadUrl("javascript:window.local_obj.showSource('<head>'+" + 
	                   "document.getElementsByTagName('html')[0].innerHTML+'</head>');");   
				}
			
			
			}
	    	
	    	@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
		
				   	
				super.onPageStarted(view, url, favicon);  
				}
	    	
	    	 @Override  
	    	    public void onReceivedError(  
	    	            WebView view, WebResourceRequest request,  
	    	            WebResourceError error) {
	    	        super.onReceivedError(view, request, error);  
	    	    	
	    	    }  
	    	
	    	
	    	
    		// Other-app schemes go to ACTION_VIEW, and any other non-null URL is loaded in this
    		// WebView; returning true keeps every such navigation under this handler's control.
    		@Override
    		public boolean shouldOverrideUrlLoading(WebView view, String url) 
    		{//返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
    			
    			
    			
    			if (url == null) 
    			{
    				return false;
    			}
    			
    			try{
    				if (
    							url.startsWith("weixin://")
    							||url.startsWith("alipays://")
    							||url.startsWith("mailto://")
    							|| url.startsWith("tel://")
    							|| url.startsWith("dianping://"))// 应用程序code
    				{
    						Intent intent = new Intent(Intent.ACTION_VIEW,
    								Uri.parse(url));
    						startActivity(intent);
    				 		return true;
    				

    				}
    			}
    			catch(Exception e)
				{

    				// If no app handles the scheme, startActivity throws and the URL is dropped
    				// instead of being loaded in the WebView.
    				return true;
					
				}
    		
    			view.loadUrl(url);
    			return true;
    		}
    		
    			
    			// Same rules as the String overload, applied to the request-based callback.
    			@Override
    			public boolean shouldOverrideUrlLoading(WebView view,
    					WebResourceRequest request) 
    			{
    				String url = request.getUrl().toString();
    				
    				if (url == null) 
    				{
    					return false;
    				}
    				
    				try{
    					
    					if (
    								url.startsWith("weixin://")
    								||url.startsWith("alipays://")
    								||url.startsWith("mailto://")
    								|| url.startsWith("tel://")
    								||url.startsWith("dianping://"))// 应用程序code
    					{
    							Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
    							
    					
    					

    							startActivity(intent);
    					 		return true;
    					

    					}
    				}
    				catch(Exception e)
    				{

    					return true;
    					
    				}
    			
    				view.loadUrl(url);
    				return true;
    				}
		 
			});
	}
	// javascript脚本加载
	final class  InJavaScriptLocalObj
	{
		/**
		 * WebView calls JavascriptInterface methods on a background thread, so results go through
		 * mHandler and toastMsg rather than touching views directly.
		 */
		@JavascriptInterface
    	public void showSource(String html) {
			
			System.out.println("------------html="+html); 
			
			
			// Expects markup such as name="qrImgUrl" ... value="abc"; the URL is the text after
			// value=" (7 characters, skipped by +7) up to the next quote, which gives abc here.
			if(html.indexOf("qrImgUrl")!= -1)
			{
				
				int nameStart = html.indexOf("name=\"qrImgUrl\"");
				int qrImgStart = html.indexOf("value=\"",nameStart);
				int nameEnd = html.indexOf("\"",qrImgStart+7);
				
				if(nameStart == -1 || qrImgStart == -1 || nameEnd == -1)
				{
					
					return;
				}
				
				String qr = html.substring((qrImgStart+7),nameEnd);
				
				System.out.println("======:"+qr);
				
				URL url = null;
				Bitmap bm = null;
				try 
				{
					// The download runs on this JavaScript thread; on an IOException bm stays null
					// and the handler still receives the message.
					url = new URL(qr); //根据路径得到URL实例 
					InputStream is = url.openStream(); 
					bm = BitmapFactory.decodeStream(is);
					
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				Message msg = new Message();
				msg.what = QR_SHOW;
				msg.obj = bm;
				mHandler.sendMessage(msg);
				
				
			}else if(html.indexOf("错误:")!= -1)
			{
				
				// The error text runs from the marker up to the next '<', so for the marker
				// followed by "no stock</p>" the toast shows the marker and "no stock".
				int nameStart = html.indexOf("错误:");
				int nameEnd = html.indexOf("<",nameStart);
				
				if(nameStart == -1 || nameEnd == -1)
				{
					
					return;
				}
				
				String qr = html.substring(nameStart,nameEnd);
				
				System.out.println("----------html——err:"+qr);
				
				toastMsg(qr,-15000);
				
				
			}
			  
    		}
	}
	
}
