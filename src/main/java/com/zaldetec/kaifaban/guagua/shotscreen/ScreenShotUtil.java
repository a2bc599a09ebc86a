package com.zaldetec.kaifaban.guagua.shotscreen;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;

import com.example.arouter.log.ALog;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.activity.home.loadingScript;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;
import com.zaldetec.kaifaban.guagua.localScript.developers;
import com.drasalia.basecommonlib.BmConstant;

/**
 * Static holder of screen-capture consent state: the projection manager, the result code and the
 * data Intent from the system dialog. isStart() is true only while a manager and a nonzero result
 * are both held.
 */
@SuppressLint("InlinedApi")
public class ScreenShotUtil
{	
	public static MediaProjectionManager mMediaProjectionManager = null;
	private static int result = 0;  
    private static Intent intent = null;  
    public static int REQUEST_MEDIA_PROJECTION=10;//这个随便整一个数字,只要不冲突就行
    public static ScreenShotService myService=null;
    public static boolean permissionsTip=false;
    private static int callback=0;
    
    public static int getResult()
    {
    	return result;
    }
    public static Intent getIntent()
    {
    	return intent;
    }
    public static MediaProjectionManager getMediaProjectionManager()
    {
    	return mMediaProjectionManager;
    }
    
    public static void setResult(int nResult)
    {
    	result=nResult;
    }
    public static void setIntent(Intent in)
    {
    	intent=in;
    }
    
    
    //needStart:是否弹出权限获取结果的提示
    //callback=1 获取权限后不做额外处理
    //callback=2 获取权限后启动开发版脚本
    //callback=3 获取权限后加载脚本
    //callback=4 获取权限后提示重新尝试
    public static void startService(Activity context,boolean needStart,int callbackFlag)
    {
    	// MediaProjection needs Android 5.0, as the toast below says; older devices get only the
    	// toast.
    	if (Util.getAndroidVersion()>=50)
		{
    		String val=MyFileHoop.readFile(Ones.sdFilePath+"/工程文件/用户配置/双开免权限.pz");
    		// Consent is asked for only when one of these two config files holds "开启"; otherwise
    		// nothing happens and no toast is shown.
    		if ("开启".equals(val)|| MyFileHoop.readFile(Ones.sdFilePath+"/工程文件/用户配置/无障碍权限.pz").equals("开启"))//开启了双开免权限或无障碍权限时才申请截屏权限
    		{
    			// Kept in statics because activityResult runs later, in a separate callback, and
    			// reads them there.
    			permissionsTip=needStart;
    			callback=callbackFlag;
    			ALog.i("-------startService1");
    			startIntent(context,mMediaProjectionManager);
    		}
		}
		else
		{
			Util.toastMsg("必须安卓5.0及以上设备才能开启截屏服务!", -3000);
		}    	
    }
    
    //调用这里,就意味着停止了截屏服务,以免资料占用过多.
    public static void stopService()
    {
    	try
    	{
    		//先停掉本地连接
    		ScreenShotSocket.stopSocket();
        	// Clearing the manager and result makes isStart() false even if stopping the service
        	// throws.
        	mMediaProjectionManager=null;    
            result = 0;  
            // A non-null intent marks an earlier grant, so the service is stopped only then.
            if (intent!=null)
            {
            	Ones.context.stopService(new Intent(Ones.context, ScreenShotService.class));  
                intent = null;  
            }
    	}catch (Throwable e) {
    		ALog.i("111111111111111111stopService:err:"+e.toString());
		}
    }
    public static boolean isStart()
    {
    	if (mMediaProjectionManager==null || result==0)
    	{
    		return false;
    	}
    	return true;
    }
    
    public static void setMediaProjectionManager(MediaProjectionManager manager)
    {
    	mMediaProjectionManager=manager;    	
    }
    
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)    
    public static void startIntent(Activity Main,MediaProjectionManager manager)	 	
    {    
    	try 
    	{
    		ALog.i("--------------startIntent1");
            // A held grant is reused without showing the consent dialog again; the service is
            // started only while myService is null.
            if (intent!=null && result!=0)//判断如果服务已经开启,就不要去执行下面了. 
            {
            	ALog.i("--------------startIntent2");
            	setResult(result);
            	setIntent(intent);
            	if (myService==null)
            	{
            		ALog.i("--------------startIntent3");
            		Main.startService(new Intent(Main, ScreenShotService.class));
            	}
            }
            else
            {
            	//重新申请截屏权限
            	ALog.i("--------------startIntent4");
            	if (manager==null)
            	{
            		ALog.i("--------------startIntent5");
            		manager = (MediaProjectionManager) Main.getApplication().getSystemService(Context.MEDIA_PROJECTION_SERVICE);  
					mMediaProjectionManager = manager;
            	}
            	ALog.i("--------------startIntent6："+manager);
            	Intent captureIntent = manager.createScreenCaptureIntent();    
				// Shows the system consent dialog; the answer comes back through activityResult
				// with this request code.
				Main.startActivityForResult(captureIntent, REQUEST_MEDIA_PROJECTION);    
				ALog.i("--------------startIntent7");
				setMediaProjectionManager(manager);
			}
		} catch (Throwable e)
		{
			// Any failure here, including a null manager from getSystemService, ends in a toast
			// rather than a crash.
			ALog.i("-----111111111111111startIntent:err:"+e.toString());
			Util.toastMsg("开启截屏服务失败!\nScreenShotUtil", -3000);
		}            
    }    
      
      
    //onActivityResult,启动完Intent以后,立即回调过来.
    public static void activityResult(Activity Main,int requestCode, int resultCode, Intent data) 
	{
    	// Must equal REQUEST_MEDIA_PROJECTION, the code passed in startIntent; other results are
    	// ignored.
    	if (requestCode == 10)//这里判断一下是不是自己申请的
    	{
    		if (resultCode != Activity.RESULT_OK)//如果点击了拒绝,就不处理后面的代码了
    		{  
    			if (permissionsTip)//判断是否需要提示  
        		{
        			Util.toastMsg("必须拥有截屏权限,才可以正常运行脚本!", -3000);
        		}
        		return;
            }	
    		// Past the check above resultCode is RESULT_OK (-1), so only data and Main can fail
    		// this test.
    		if (data!=null && resultCode!=0 && Main!=null)  
	        {
	        	// Saved before the service starts, so isStart() and a later startIntent see the
	        	// grant.
	        	setResult(resultCode);  
	            setIntent(data);  
	            ALog.i("---------------------activityResult1:");
				Main.startService(new Intent(Main.getApplicationContext(), ScreenShotService.class));				
				if (permissionsTip)//判断是否需要提示
				{
					Util.toastMsg("权限获取成功!", -3000);
				}				
				
				//这里强制把socket脚本引擎也一并开启了.当权限启动成功的时候,立即开启!
				boolean ret = ScreenShotSocket.startServer();
				if(!ret)
				{
					Util.toastMsg("开启截屏服务失败\n可能是你同时打开了多个"+BmConstant.APP_NAME+"产品\n请关掉后重试",-10000);
				}
				// Uses the flag from the last startService call; values other than 1 to 4 do
				// nothing.
				switch (callback)
				{
				case 1:
				{
					break;
				}
				case 2:
				{
					developers.startScript();//启动开发版脚本
					break;
				}
				case 3:
				{
					loadingScript.scriptLoading();//加载脚本
					break;
				}
				case 4:
				{
					Util.toastMsg("权限获取成功,请重新尝试!", -3000);
					break;
				}				
				}
	        }
    	}			
	}
}
