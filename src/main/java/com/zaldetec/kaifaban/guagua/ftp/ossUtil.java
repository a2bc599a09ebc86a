/*
 * Moves single files between a local path and an Alibaba Cloud OSS bucket using short-lived STS
 * credentials. ossUploadFile and ossDownFile first ask guagua for a JSON reply holding a key id,
 * secret and token, and store them in static fields. Only then do they call the private transfer
 * method, which builds a new OSSClient from those fields, so that step must come first. Downloads
 * run synchronously and stream to disk, while uploads run as an async task that is awaited.
 * Progress in either direction becomes a percentage sent as a toast or a Handler message.
 */
package com.zaldetec.kaifaban.guagua.ftp;

import android.os.Handler;
import android.os.Message;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.file.Log;
import com.zaldetec.kaifaban.guagua.guagua;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.constant.HostSetting;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class ossUtil
{
	
	/**
	 * Static and shared by every caller in the process; each ossUploadFile or ossDownFile call
	 * overwrites all three before its transfer starts.
	 */
	private static String Access_key_id = "";
	private static String Access_key_secret = "";
	private static String Access_key_token = "";
	/**
	 * Switched to the test bucket when BmConstant.DEBUG is true, as soon as either transfer method
	 * runs, and it stays switched for the rest of the process.
	 */
	private static String mBucketName = "haowanzs-public-prod";
	private final static String mEndPoint = "https://oss-cn-shenzhen.aliyuncs.com";
	
	/**
	 * Written by the upload failure callback and returned after the task ends; it is reset to
	 * empty at the start of every upload so that an earlier failure is not reported again.
	 */
	private static String uploadErr="";


	/**
	 * Downloads the object at script/ plus the path into localFile and returns an empty string on
	 * success, or one message each for a network, service or local write error; it blocks the
	 * calling thread until the whole file is written.
	 */
	private static String stsDownProgress(String remoteFile,String localFile,Object msgHandle,int msgFlag)
	{
        if(BmConstant.DEBUG){
			mBucketName = "lanberix-public-test";
		}

		String ObjectName = remoteFile;
		// The leading slash is dropped so that "/a/b.txt" maps to the key script/a/b.txt, not
		// script//a/b.txt.
		if(ObjectName.startsWith("/"))
			ObjectName = ObjectName.substring(1);
		Log.writeWarning("stsDownProgress  1");
		OSSStsTokenCredentialProvider credentialProvider=	new OSSStsTokenCredentialProvider(Access_key_id,Access_key_secret,
                Access_key_token);
        Log.writeWarning("stsDownProgress  2");
		//创建配置类
		ClientConfiguration conf = new ClientConfiguration();
		// A download allows 30 s each for connect and socket reads and up to 4 retries, against 15
		// s and 2 retries for uploads.
		conf.setConnectionTimeout(30*1000);
		conf.setSocketTimeout(30*1000);
		conf.setMaxConcurrentRequest(5);
		conf.setMaxErrorRetry(4);
		
		//创建OSSClient实例
		OSS oss= new OSSClient(Ones.context, HostSetting.rewrite(mEndPoint), credentialProvider, conf);

		GetObjectRequest get = new GetObjectRequest(mBucketName, "script/"+ObjectName);	
        Log.writeWarning("stsDownProgress  3");
		//设置下载进度回调
		get.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
			@Override
			public void onProgress(GetObjectRequest request, long currentSize,
					long totalSize) {
				showDownProgress((int)totalSize,(int)currentSize,msgHandle,msgFlag);				
			}
		});
		Log.writeWarning("stsDownProgress  4");
		try {
			Log.writeWarning("stsDownProgress  4111" + oss);
			Log.writeWarning("stsDownProgress  4111" + get);
			GetObjectResult getResult =  oss.getObject(get);
			Log.writeWarning("stsDownProgress  4111111" + get);
			android.util.Log.d("Content-Length", "" + getResult.getContentLength());			
			Log.writeWarning("stsDownProgress  41");
	        InputStream inputStream = getResult.getObjectContent();
			Log.writeWarning("stsDownProgress  42");
			byte[] buffer = new byte[2048];
			int len;
			
			// false opens the file in overwrite mode, so an existing local file is replaced, not
			// appended to.
			FileOutputStream outputStream = new FileOutputStream(localFile,false);
			
			Log.writeWarning("stsDownProgress  43");
			
			while ((len = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, len);
			}

			Log.writeWarning("stsDownProgress  44");
			
			outputStream.flush();
			outputStream.close();
			android.util.Log.d("ContentType", getResult.getMetadata().getContentType());	
			Log.writeWarning("stsDownProgress  5");
			return ""; //下载成功
		}  catch (ClientException e) {
			e.printStackTrace();	
			
			Log.writeWarning("stsDownProgress ClientException 6:" + e.getMessage());
			
			return "错误:oss下载网络异常!";
		} catch (ServiceException e) {
			android.util.Log.e("RequestId", "" + e.getRequestId());
			android.util.Log.e("ErrorCode", "" + e.getErrorCode());
			android.util.Log.e("HostId", "" + e.getHostId());
			android.util.Log.e("RawMessage", "" + e.getRawMessage());
			
			Log.writeWarning("stsDownProgress ServiceException 6:" + e.getMessage());
			
			return "错误:oss下载服务异常!";
		} catch (IOException e) {
			e.printStackTrace();
			return "错误:oss下载本地文件写入异常!";
		}
		catch (Exception e)
		{
			Log.writeWarning("stsDownProgress  6:" + e.getMessage());
		}
		return "";
	}	
	
	/**
	 * Uploads localFile to script/ plus the path and returns uploadErr: empty on success, else the
	 * failure message set by the callback.
	 */
	private static String stsUploadProgress(String remoteFile,String localFile,Object msgHandle,int msgFlag)
	{
		String ObjectName = remoteFile;
		if(ObjectName.startsWith("/"))
			ObjectName = ObjectName.substring(1);
        if(BmConstant.DEBUG){
            mBucketName = "lanberix-public-test";
        }

		
		
		uploadErr = "";
		
		OSSStsTokenCredentialProvider credentialProvider=	new OSSStsTokenCredentialProvider(Access_key_id,Access_key_secret,
                    Access_key_token);
		ClientConfiguration conf = new ClientConfiguration();
		conf.setConnectionTimeout(15*1000);
		conf.setSocketTimeout(15*1000);
		conf.setMaxConcurrentRequest(5);
		conf.setMaxErrorRetry(2);
		OSS oss= new OSSClient(Ones.context, HostSetting.rewrite(mEndPoint), credentialProvider,conf);
		

		PutObjectRequest put = new PutObjectRequest(mBucketName, "script/" + ObjectName, localFile);

		// 异步上传时可以设置进度回调
		put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
			@Override
			public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
				showUploadProgress((int)totalSize,(int)currentSize,msgHandle,msgFlag);			
			}
		});

		// asyncPutObject returns at once; waitUntilFinished below blocks the calling thread until
		// the task ends, and uploadErr is returned after that.
		OSSAsyncTask task = oss.asyncPutObject(put,
				new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
					@Override
					public void onSuccess(PutObjectRequest request, PutObjectResult result) {
						android.util.Log.d("PutObject", "UploadSuccess");
						android.util.Log.d("ETag", result.getETag());
						android.util.Log.d("RequestId", result.getRequestId());
					}
					@Override
					public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
						// 请求异常
						if (clientExcepion != null) {
							// 本地异常如网络异常等
							clientExcepion.printStackTrace();
							uploadErr = "错误:oss上传网络异常!";
						}
						// When both exceptions are present, the service message overwrites the
						// network one.
						if (serviceException != null) {
							// 服务异常
							uploadErr = "错误:oss上传服务异常!";
							android.util.Log.e("ErrorCode", serviceException.getErrorCode());
							android.util.Log.e("RequestId", serviceException.getRequestId());
							android.util.Log.e("HostId", serviceException.getHostId());
							android.util.Log.e("RawMessage", serviceException.getRawMessage());
						}
					}
		});

		task.waitUntilFinished(); // 等待任务完成
		return uploadErr;

	}
	
	
	//上传,成功=空，失败=信息
	public static String ossUploadFile(String remoteFile,String localFile,Object msgHandle,int msgFlag)
	{		
		// A credential reply that starts with the error prefix is returned as it is, and no upload
		// is attempted.
		guagua api  = new guagua();
		String json = api.ossFileUpload(remoteFile,Ones.mDevePass);
		if(json.startsWith("错误"))
			return json;
		//正常
		try {			
			// getString throws if any of the three keys is missing, which leads to the generic
			// upload failure message below and no upload.
			JSONObject jsonObj = new JSONObject(json);
			Access_key_id = jsonObj.getString("Access_key_id");
			Access_key_secret = jsonObj.getString("Access_key_secret");
			Access_key_token = jsonObj.getString("Access_key_token");
			return stsUploadProgress(remoteFile,localFile,msgHandle,msgFlag);					
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "错误:oss上传失败!";
	}	

	//下载,成功=空，失败=信息
	public static String ossDownFile(String remoteFile,String localFile,Object msgHandle,int msgFlag)
	{
		String fh = "";
		// Follows the same two steps as ossUploadFile: fetch credentials for remoteFile, store
		// them, then stream the object to disk.
		guagua api  = new guagua();
		Log.writeWarning("ossDownFile  1");
		String json = api.ossFileDown(remoteFile,Ones.mDevePass);
		// json carries the STS credentials, so it is not logged
		Log.writeWarning("thread_down  2");
		if(json.startsWith("错误"))
			return json; //原样返回
		
		
		try {			
			JSONObject jsonObj = new JSONObject(json);
			// A reply missing any key throws here and falls through to the generic download
			// failure message.
			Access_key_id     = jsonObj.getString("Access_key_id");
			Access_key_secret = jsonObj.getString("Access_key_secret");
			Access_key_token  = jsonObj.getString("Access_key_token");
			fh = stsDownProgress(remoteFile, localFile,msgHandle,msgFlag);
			Log.writeWarning("thread_down  3" + fh);
			return fh;
		} catch (JSONException e) {
			e.printStackTrace();
			Log.writeWarning("thread_down  4");
		}		
		return "错误:oss下载失败!";
	}
	/**
	 * Turns byte counts into a whole percentage. It then drops it when msgFlag is -2, toasts it
	 * when msgFlag is -1, and otherwise sends it as arg2 of a Handler message with msgFlag as
	 * arg1. A msgHandle that is not a Handler gets nothing.
	 */
	public static void showDownProgress(int total,int currentSize,Object msgHandle,int msgFlag)
	{
		System.out.println("-------ossUtil-showDownProgress:" + currentSize + "," + total);
		int pro=0;
		if(total > 0)
		{
			// For total 200 and currentSize 50, 50*100/200 gives 25. The product currentSize*100
			// overflows int past 21,474,836, so above 10,000,000 bytes the code divides by
			// total/100 instead: 20,000,000/(40,000,000/100) gives 50. A total of 0 or less leaves
			// the percentage at 0.
			pro = currentSize*100 / total;
			if(currentSize > 10000000 && total > 100)
				pro = currentSize/(total/100);
		}
		if(msgFlag == -2)
			return;
		if(msgFlag == -1)
			Util.toastMsg("[VIP线路]下载进度：" + pro + "%",-9999);
		else
		{
			if(msgHandle != null && msgHandle instanceof Handler)
			{
				Handler handler = (Handler)msgHandle;				
				Message msg     = handler.obtainMessage();
				msg.arg1        = msgFlag;
				msg.arg2        = pro;
				handler.sendMessage(msg);
			}
		}
	}
	/**
	 * Uses the same percentage rule and dispatch as showDownProgress, with upload wording in the
	 * toast.
	 */
	public static void showUploadProgress(int total,int currentSize,Object msgHandle,int msgFlag)
	{
		System.out.println("-------ossUtil-showUploadProgress:" + currentSize + "," + total);
		int pro=0;
		if(total > 0)
		{
			pro = currentSize*100 / total;
			if(currentSize > 10000000 && total > 100) //大于10Mb
				pro = currentSize/(total/100);
		}
		if(msgFlag == -2)
			return;
		if(msgFlag == -1)
			Util.toastMsg("[VIP线路]上传进度：" + pro + "%",-9999);
		else
		{
			if(msgHandle != null && msgHandle instanceof Handler)
			{
				Handler handler = (Handler)msgHandle;				
				Message msg     = handler.obtainMessage();
				msg.arg1        = msgFlag;
				msg.arg2        = pro;
				handler.sendMessage(msg);
			}
		}
	}	
}
