/*
 * Wraps a set of remote storage operations: most methods create a fresh guagua client for each
 * call, log the target path, and return its string reply unchanged, while file transfers go to the
 * static ossUtil helpers. A reply that begins with the prefix "错误" marks failure throughout. The
 * two listing methods turn that reply into null, and otherwise parse a JSON array into fileStruct
 * items. Several write-side calls pass Ones.mDevePass along with the path, so that shared value
 * must be set before they run. No state is kept between calls.
 */
package com.zaldetec.kaifaban.guagua.ftp;

import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.file.Log;
import com.zaldetec.kaifaban.guagua.file.fileStruct;
import com.zaldetec.kaifaban.guagua.guagua;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class myOss
{
	/**
	 * Returns true only when Util.isAllNum accepts the reply and it parses to an integer above
	 * zero; the && keeps the parse from running on a reply that fails the check. An error reply is
	 * also shown as a toast, and the method still returns false.
	 */
	public boolean checkOss(String data)
	{
		guagua api = new guagua();
		String str = api.ossCheck(data);
		if(str.startsWith("错误"))
			Util.toastMsg(str,-3000);	
		return Util.isAllNum(str) && new Integer(str) > 0;
	}
	/**
	 * Returns ossUtil.ossDownFile's result as it is, an empty string on success and otherwise a
	 * message, and logs both the request and the result.
	 */
	public String fileDown(String remoteFile,String localFile,Object msgHandle,int msgFlag)
	{
		Log.writePrompt("----------myOss_fileDown:" + remoteFile);
		String ok = ossUtil.ossDownFile(remoteFile, localFile,msgHandle,msgFlag);
		Log.writePrompt("----------myOss_fileDown-fh:" + ok);
		return ok;
	}
	public String fileUpload(String remoteFile,String localFile,Object msgHandle,int msgFlag)
	{
		Log.writePrompt("----------myOss_fileUpload:" + localFile);
		String ok = ossUtil.ossUploadFile(remoteFile, localFile,msgHandle,msgFlag);
		Log.writePrompt("----------myOss_fileUpload-fh:" + ok);
		return ok;
	}
	public String fileRemove(String remoteFile)
	{
		guagua api = new guagua();
		System.out.println("----------myOss_fileRemove:" + remoteFile);
		return  api.ossFileRemove(remoteFile,Ones.mDevePass);		
	}
	public String fileRename(String sourceFile,String destFile)
	{
		guagua api = new guagua();
		System.out.println("----------myOss_fileRename:" + sourceFile + "," + destFile);
		return  api.ossFileRename(sourceFile,destFile,Ones.mDevePass);
	}	
	public String folderCreate(String remoteFolder)
	{
		guagua api = new guagua();
		System.out.println("----------myOss_folderCreate:" + remoteFolder);
		return  api.ossFolderCreate(remoteFolder);		
	}
    /**
     * Returns null when the reply starts with the error prefix, and otherwise a list with one
     * fileStruct per array element, in array order. Keys that are absent or JSON null leave that
     * field at its fileStruct default.
     */
    public List<fileStruct> folderFiles(String remoteFolder)
    {
    	guagua api = new guagua();    	
    	String json = api.ossFolderFiles(remoteFolder);
		System.out.println("----------myOss_folderFiles:" + json);
    	if(json.startsWith("错误"))
    		return null;
		List<fileStruct> files = new ArrayList<fileStruct>();
		try {			
			JSONArray jsonArr = new JSONArray(json);
			for( int i = 0; i < jsonArr.length();i++)
			{
				JSONObject jsonObj = jsonArr.getJSONObject(i); 
				fileStruct item = new fileStruct();
				if(!jsonObj.isNull("fileName"))
					item.fileName = jsonObj.getString("fileName");
				if(!jsonObj.isNull("lastTime"))
					item.lastTime = jsonObj.getString("lastTime");
				if(!jsonObj.isNull("size"))
					item.size = jsonObj.getLong("size");				
	            files.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return files;  
    }
    public String fileRead(String remoteFile)
    {
    	guagua api = new guagua();
		System.out.println("----------myOss_fileRead:" + remoteFile);
    	return  api.ossFileRead(remoteFile);
    }
    public String fileWrite(String remoteFile,String content)
    {
    	guagua api = new guagua();
		System.out.println("----------myOss_fileWrite:" + remoteFile);
    	return  api.ossFileWrite(remoteFile,content,Ones.mDevePass);
    }    
	public String ftpFileRemove(String remoteFile)
	{
		guagua api = new guagua();
		System.out.println("----------myOss_fileRemove:" + remoteFile);
		return api.ossFtpFileRemove(remoteFile, Ones.mDevePass);		
	}
	public String ftpFileRename(String sourceFile,String destFile)
	{
		guagua api = new guagua();
		System.out.println("----------myOss_fileRename:" + sourceFile + "," + destFile);
		return api.ossFtpFileRename(sourceFile,destFile,Ones.mDevePass);
	}	
	public String ftpFolderCreate(String remoteFolder)
	{
		guagua api = new guagua();
		System.out.println("----------myOss_folderCreate:" + remoteFolder);
		return api.ossFtpFolderCreate(remoteFolder);		
	}
    /**
     * Parses the reply the same way as folderFiles, but lists through the ftp variant of the call
     * and also logs the round-trip time in milliseconds.
     */
    public List<fileStruct> ftpFolderFiles(String remoteFolder)
    {
       guagua api = new guagua();
       long starTime = Util.getMsecTime();
       String json = api.ossFtpFolderFiles(remoteFolder);
       long endTime  = Util.getMsecTime();     	
		System.out.println("----------myOss_folderFiles:" + "耗时=" + (endTime-starTime) + "," + json);
    	if(json.startsWith("错误"))
    		return null;
		List<fileStruct> files = new ArrayList<fileStruct>();
		try {			
			JSONArray jsonArr = new JSONArray(json);
			for( int i = 0; i < jsonArr.length();i++)
			{
				JSONObject jsonObj = jsonArr.getJSONObject(i); 
				fileStruct item = new fileStruct();
				if(!jsonObj.isNull("fileName"))
					item.fileName = jsonObj.getString("fileName");
				if(!jsonObj.isNull("lastTime"))
					item.lastTime = jsonObj.getString("lastTime");
				if(!jsonObj.isNull("size"))
					item.size = jsonObj.getLong("size");				
	            files.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return files;  
    }
    public String ossDataNas(String data)
    {
    	guagua api = new guagua();
    	return api.ossDataNas(data);
    }
}
