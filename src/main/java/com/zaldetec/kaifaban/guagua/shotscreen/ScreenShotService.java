package com.zaldetec.kaifaban.guagua.shotscreen;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.example.arouter.log.ALog;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.file.Log;

/**
 * Mirrors the default display into an ImageReader through MediaProjection. capScreen hands out the
 * newest frame.
 */
@SuppressLint("NewApi")
public class ScreenShotService extends Service 
{	
    public static MediaProjectionManager mMediaProjectionManager1 = null;         
    private MediaProjection mMediaProjection = null;
    private VirtualDisplay mVirtualDisplay = null;  
    private WindowManager mWindowManager1 = null;
    private int windowWidth = 0;  
    private int windowHeight = 0;
    private ImageReader mImageReader = null;
    private DisplayMetrics metrics = null;  
    private int mScreenDensity = 0;     
    /**
     * Set only by createVirtualEnvironment, and compared in capScreen to detect rotation.
     */
    public int mScreenDirection = 0;        //0表示横屏,1表示竖屏 
    public static int mResultCode = 0;   
    public static Intent mResultData = null;    
	@Override  
    public void onCreate() 
	{  
        super.onCreate();
        try
        {
        	ALog.i("--------------ScreenShotService1");
        	// Registering here lets ScreenShotUtil.startIntent skip starting a second instance.
        	ScreenShotUtil.myService=this;
        	// The environment must exist first, because virtualDisplay needs mImageReader and the
        	// sizes set there.
        	createVirtualEnvironment();
        	startVirtualDesktop();
        }catch (Throwable e) {
        	ALog.i("--------------ScreenShotService_err");
		}
    }      
	
	//返回null表示截图失败
	public Image capScreen() 
	{
		try   
		{			
			mWindowManager1 = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE); 
			int windowWidthTemp = mWindowManager1.getDefaultDisplay().getWidth();  
			int windowHeightTemp = mWindowManager1.getDefaultDisplay().getHeight();  				
			// When rotation no longer matches mScreenDirection, the reader and display are rebuilt
			// with swapped sizes. The 500 ms wait gives the new display time to deliver a frame.
			if (windowWidthTemp > windowHeightTemp && mScreenDirection==1)//横向
			{
				Log.writeWarning("屏幕方向发生改变,重新创建虚拟显示器!");
				createVirtualEnvironment(); 
				startVirtualDesktop();
				sleep(500);
			}
			else if(windowWidthTemp < windowHeightTemp && mScreenDirection==0)
			{
				Log.writeWarning("屏幕方向发生改变,重新创建虚拟显示器!");
				createVirtualEnvironment(); 
				startVirtualDesktop();
				sleep(500);
			}
			// This call returns null, while trying to build the projection for the next call.
			if (mMediaProjection==null)
			{
				startVirtualDesktop();
				Log.writeWarning("ScreenShotService-capScreen-mMediaProjection=null-err!");
				return null;
			}			
			// The caller must close the Image. With maxImages 2, unclosed images make later
			// acquires throw, and capScreen turns that into null.
			return startCapture();
		}  
		catch (Throwable e) {
			e.printStackTrace();
			Log.writeWarning("ScreenShotService-capScreen-err!");
		}
		return null;
	}
	
	public void sleep(int nTime)
	{
		try 
		{
			Thread.sleep(nTime);
		} 
		catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	@SuppressLint("SimpleDateFormat")  
	private void createVirtualEnvironment() 
	{  
		// The old display and reader are released before being replaced, so the previous surface
		// is not left attached.
		stopVirtual();
		mMediaProjectionManager1 = (MediaProjectionManager) getApplication().getSystemService(Context.MEDIA_PROJECTION_SERVICE);         
		mWindowManager1 = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);  
		windowWidth = mWindowManager1.getDefaultDisplay().getWidth();  
		windowHeight = mWindowManager1.getDefaultDisplay().getHeight();  
		// Ones.devWidth/devHeight are treated as portrait sizes. With 1080 and 1920, landscape
		// gives a 1920x1080 reader.
		if (windowWidth > windowHeight)//横向
		{ 
			windowWidth = Ones.devHeight;
			windowHeight = Ones.devWidth;
			mScreenDirection = 0;
		} 
		else 
		{ 
			windowWidth = Ones.devWidth;
			windowHeight = Ones.devHeight;
			mScreenDirection = 1;
		} 
		
		ALog.i("aaaaaaaa虚拟显示器:"+windowWidth+"x"+windowHeight);
		metrics = new DisplayMetrics();  
		mWindowManager1.getDefaultDisplay().getMetrics(metrics);  
		mScreenDensity = metrics.densityDpi;
		android.util.Log.i("TestLog1","createVirtualEnvironment: ");
		// Holds at most 2 images at once.
		mImageReader = ImageReader.newInstance(windowWidth, windowHeight, 0x1, 2); //PixelFormat.RGBA_8888   
		Log.writePrompt("prepared the virtual environment");  
	} 
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)   
	public void startVirtualDesktop() 
	{    
		if (mMediaProjection!=null)
		{
			Log.writePrompt("want to display virtual");  
			virtualDisplay();  
		}
		else
		{   
			Log.writePrompt("start screen capture intent");  
			Log.writePrompt("want to build mediaprojection and display virtual");  
			// This needs the permission result already saved in ScreenShotUtil by activityResult.
			setUpMediaProjection();  
			virtualDisplay();  
		}	        
	}  
	    
	
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)   
    public void setUpMediaProjection() 
    {  
        mResultData = ScreenShotUtil.getIntent();
        mResultCode = ScreenShotUtil.getResult();
        mMediaProjectionManager1 = ScreenShotUtil.getMediaProjectionManager();        
        mMediaProjection = mMediaProjectionManager1.getMediaProjection(mResultCode, mResultData);  
        Log.writePrompt("mMediaProjection defined"); 
    }      
       
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)   
    private void virtualDisplay() 
    {    	
    	// Needs non-null mMediaProjection and mImageReader. The display size matches the reader
    	// size.
    	mVirtualDisplay = mMediaProjection.createVirtualDisplay("screen-mirror", windowWidth, windowHeight,
    			mScreenDensity, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR ,  
    			mImageReader.getSurface(), null, null); 
        Log.writePrompt("virtual displayed");  
    } 

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)   
    private Image startCapture() 
    {  
    	android.util.Log.i("TestLog1","startCapture: ");
        // Returns null when no new frame has arrived since the last acquire.
        Image image = mImageReader.acquireLatestImage();  
        if (image==null)
        {
        	Log.writeWarning("ScreenShotService-startCapture-image=null-err!"); 
        }
        return image;
    }  
	
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)   
    private void tearDownMediaProjection() 
    {  
        if (mMediaProjection != null) 
        {  
            mMediaProjection.stop();  
            mMediaProjection = null;  
        }   
        Log.writePrompt("mMediaProjection undefined");  
    }  

    private void stopVirtual() 
    {  
        if (mVirtualDisplay != null) 
        {  
            mVirtualDisplay.release();  
            mVirtualDisplay = null;  
        }  
        if (mImageReader != null) 
        {  
            mImageReader.close();  
            mImageReader = null;  
        } 
        Log.writePrompt("virtual display stopped");  
    }  
      
    /**
     * Stopping the projection ends capture. A later start builds it again from the saved result.
     */
    @Override  
    public void onDestroy() 
    {  
        super.onDestroy();  
        tearDownMediaProjection(); 
    }  
	
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	class MyBuild extends Binder
	{         
	    public ScreenShotService getMyService()
	    {  
	        return ScreenShotService.this;   
	    }  
	}
}
