/*
 * Front for remote file operations that routes each call to guagua or lewan by reading a marker
 * file under Ones.sdFilePath: content exactly "1" selects guagua, anything else selects lewan.
 * Results come back as strings, except folderFiles, which parses the returned JSON text into
 * fileStruct entries. Only fileDown deletes the marker after use, so one download consumes it and
 * later calls go to lewan until the marker is written again.
 */
package com.zaldetec.kaifaban.guagua.ftp;

import com.example.arouter.log.ALog;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.file.Log;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;
import com.zaldetec.kaifaban.guagua.file.fileStruct;
import com.zaldetec.kaifaban.guagua.guagua;
import com.zaldetec.kaifaban.guagua.lewan;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class myFtp
{
	/**
	 * 文件下载
	 * @param RemoteFile	下载完整文件
	 * @param LocalFile		下载保存存储
	 * @return	操作结果说明
	 */
	public String fileDown(String RemoteFile, String LocalFile, Object listener, int lastProgress)
	{
		ALog.i("----------myFtp_fileDown:" + RemoteFile);
		
		String fh = "";
		
		// The marker is read on every call, so changing it takes effect on the next operation.
		if ("1".equals(MyFileHoop.readFile(Ones.sdFilePath + "/人鱼网络文件.txt")))
		{
			ALog.e("========================执行 fileDown --- guagua");
			fh = new guagua().ftpFileDown(RemoteFile, LocalFile, "", listener, lastProgress);
			// Deleted only on the guagua path, after the download has returned.
			MyFileHoop.delFile(Ones.sdFilePath + "/人鱼网络文件.txt");
		}
		else
		{
			ALog.e("========================执行 fileDown --- lewan");
			fh = new lewan().ftpFileDown(RemoteFile, LocalFile, "", listener, lastProgress);
		}
		
		ALog.i("----------myFtp_fileDown-fh:" + fh);
		// Besides the ALog line, downloads are also written to the warning log along with both
		// paths.
		Log.writeWarning("----------myFtp_fileDown-fh:" + fh + "=================" 
				+ RemoteFile + " === " + LocalFile);
		
		return fh;
	}
	
	/**
	 * 文件上传
	 * @param RemoteFile	上传保存存储
	 * @param LocalFile		上传完整文件
	 * @param listener		监听文件上传情况
	 * @param lastProgress	断点上次位置，0则从头开始
	 * @return	操作结果说明
	 */
	public String fileUpload(String RemoteFile, String LocalFile, Object listener, int lastProgress)
	{
		ALog.i("----------myFtp_fileUpload:" + RemoteFile);
		
		String fh = "";
		
		// Upload leaves the marker in place, so repeated uploads keep going to guagua.
		if ("1".equals(MyFileHoop.readFile(Ones.sdFilePath + "/人鱼网络文件.txt")))
		{
			ALog.e("========================执行 fileUpload --- guagua");
			fh = new guagua().ftpFileUpload(RemoteFile, LocalFile, "", listener, lastProgress);
		}
		else
		{
			ALog.e("========================执行 fileUpload --- lewan");
			fh = new lewan().ftpFileUpload(RemoteFile, LocalFile, "", listener, lastProgress);
		}
		
		ALog.i("----------myFtp_fileUpload-fh:" + fh);
		return fh;
	}
	
	/**删除文件*/
	public String fileRemove(String RemoteFile)
	{
		String fh = "";
		
		if ("1".equals(MyFileHoop.readFile(Ones.sdFilePath + "/人鱼网络文件.txt")))
		{
			ALog.e("========================执行 fileRemove --- guagua");
			fh = new guagua().ftpFileRemove(RemoteFile);
		}
		else
		{
			ALog.e("========================执行 fileRemove --- lewan");
			fh = new lewan().ftpFileRemove(RemoteFile);
		}
		
		ALog.i("----------myFtp_fileRemove:" + RemoteFile);
		return fh;
	}
	
	/**重命名文件
	 * @parm OldName	含路径的文件名
	 * @parm NewName	含路径的文件名
	 */
	public String fileRename(String OldName, String NewName)
	{
		String fh = "";
		
		if ("1".equals(MyFileHoop.readFile(Ones.sdFilePath + "/人鱼网络文件.txt")))
		{
			ALog.e("========================执行 fileRename2 --- guagua");
			fh = new guagua().ftpFileRename(OldName, NewName);
		}
		else
		{
			ALog.e("========================执行 fileRemove2 --- lewan");
			fh = new lewan().ftpFileRename(OldName, NewName);
		}
		
		System.out.println("----------myFtp_fileRename:" + OldName + "," + NewName);
		return fh;
	}
	
	/**creat folder*/
	public String folderCreate(String Folder)
	{
		String fh = "";
		
		if ("1".equals(MyFileHoop.readFile(Ones.sdFilePath + "/人鱼网络文件.txt")))
		{
			ALog.e("========================执行 folderCreate --- guagua");
			fh = new guagua().ftpFolderCreate(Folder);
		}
		else
		{
			ALog.e("========================执行 folderCreate --- lewan");
			fh = new lewan().ftpFolderCreate(Folder);
		}
		
		System.out.println("----------myFtp_folderCreate:" + Folder);
		return fh;
	}
	
	/**get files in a folder*/
	public List<fileStruct> folderFiles(String Folder)
	{
		String fh = "";
		
		if ("1".equals(MyFileHoop.readFile(Ones.sdFilePath + "/人鱼网络文件.txt")))
		{
			ALog.e("========================执行 folderFiles --- guagua");
			fh = new guagua().ftpFolderFiles(Folder);
		}
		else
		{
			ALog.e("========================执行 folderFiles --- lewan");
			fh = new lewan().ftpFolderFiles(Folder);
		}
		
		System.out.println("----------myFtp_folderFiles:" + fh);
		
		List<fileStruct> ret = null;
		// A result starting with the error prefix yields null, so callers must tell null (failure)
		// apart from an empty list (empty folder).
		if (fh.startsWith("错误"))
		{
		}
		else
		{
			ret = new ArrayList<fileStruct>();
			
			try
			{
				// Expected shape is a JSON array of objects with optional fileName, lastTime and
				// size; e.g. [{"fileName":"a.txt","size":12}] gives one entry whose lastTime is
				// not assigned.
				JSONArray ja = new JSONArray(fh);
				for (int i = 0; i < ja.length(); i++)
				{
					JSONObject jo = ja.getJSONObject(i);
					fileStruct fs = new fileStruct();
					// The isNull checks let absent or JSON-null keys leave the field at its
					// initial value.
					if (!jo.isNull("fileName")) fs.fileName = jo.getString("fileName");
					if (!jo.isNull("lastTime")) fs.lastTime = jo.getString("lastTime");
					if (!jo.isNull("size")) fs.size = jo.getLong("size");
					
					ret.add(fs);
				}
			}
			catch (JSONException e)
			{
				// A parse error ends the loop but the list built so far, possibly empty, is still
				// returned.
				e.printStackTrace();
			}
		}
		
		return ret;
	}
}
