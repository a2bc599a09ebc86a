/*
 * Moves single files to and from an FTP server with Apache Commons Net, reporting progress as
 * toasts and by overwriting /sdcard/myFtp.txt with the current step count. ftpUploadProgress
 * connects, logs in, creates and enters the remote directory, then streams the local file through
 * uploadFile. downFileProgress logs in, lists the remote directory and copies the matching file to
 * local storage. Both end by writing 100 to the status file on success or -1 on failure, and
 * downloads also update the static mDownExist and mDownLanding fields.
 */
package com.zaldetec.kaifaban.guagua.ftp;

import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class UserFtp
{
	/**
	 * Set to -1 at the start of each download and to 0 once listing and logout finish; it stays -1
	 * when an IOException interrupts the transfer.
	 */
	public static int mDownExist = -1;
	/**
	 * Becomes true after any download attempt ends, whatever its result, and is never reset here.
	 */
	public static boolean mDownLanding = false;
	
	/**
	 * 文件上传
	 * @param fileName	//新文件名
	 * @param destFile	//源文件，已存在
	 * @param lastProgress	//上次progress
	 * @throws IOException
	 */
    static boolean uploadFile(String fileName, File destFile, FTPClient ftpClient, long lastProgress) throws IOException 
    {
		// Progress is counted in hundredths of the file size: for a 250000-byte file step is 2500,
		// so each 2500 bytes sent raises process by 1; a file under 100 bytes gives 0, forced to
		// 1, so progress then counts single bytes.
		long step = destFile.length() / 100; // 进度计数单位
		if (step <= 0) step = 1;
		long process = 0;
		RandomAccessFile raf = new RandomAccessFile(destFile, "r");
		// The name's GBK bytes are rewrapped, one byte per char, as an ISO-8859-1 string before
		// being sent to the server.
		OutputStream out = ftpClient.appendFileStream(new String(fileName.getBytes("GBK"), "iso-8859-1"));
		// A null stream means the transfer did not start; the local file is closed and false
		// returned without calling completePendingCommand.
		if (out == null)
		{
			raf.close();
			return false;
		}
		// 断点续传
		if (lastProgress > 0) 
		{
			ftpClient.setRestartOffset(lastProgress);	// 断点续传上传。远程断点续传使用APPEND命令，这里在appendFileStream不会清空远程文件，因此无需处理
			// Resumes the counters: with step 2500 and lastProgress 50000, process starts at 20
			// and reading starts at byte 50000.
			process = lastProgress / step;
			raf.seek(lastProgress);
		}
		else lastProgress = 0;
		
		byte[] b = new byte[1024];	//每次读写1ko
		int i;
		while ((i = raf.read(b)) != -1) 
		{
			out.write(b, 0, i);
			lastProgress += i;
			// Reports only when the step count changes, so a 250000-byte file gives about 100
			// toasts and status writes rather than one per 1024-byte block.
			if (lastProgress / step != process) 
			{
				process = lastProgress / step;
				Util.toastMsg("myFtp上传进度:" + process);
				MyFileHoop.writeFile("/sdcard/myFtp.txt", "" + process, false);
			}
		}
		out.flush();
		raf.close();
		out.close();
		// After the data stream is closed, completePendingCommand reads the server's final reply,
		// and that becomes the upload result.
		return ftpClient.completePendingCommand();
	}
	
	public static boolean ftpUploadProgress(String FtpSever, int FtpPort, String FtpUserName
			, String FtpPassword, String RemoteDir, String RemoteFileName
			, String LocalDir, String LocalFileName)
    {
		boolean ftpRet = false;
		
		if (!LocalDir.endsWith("/")) LocalDir = LocalDir + "/";
		String sourFileName = LocalDir + LocalFileName;
		File localFile = new File(sourFileName);
		if (!localFile.exists())
		{
			Util.toastMsg("需要上传的文件不存在:" + sourFileName);
			System.out.println("需要上传的文件不存在");
			return ftpRet;
		}
		
		FTPClient ftpClient = new FTPClient();
		try
		{
			ftpClient.connect(FtpSever, FtpPort);
			boolean loginFlag = ftpClient.login(FtpUserName, FtpPassword);
			if (!loginFlag)	System.out.println("ftp line err:" + loginFlag);
			
			int reply = ftpClient.getReplyCode();
			// A failed login or a non-positive reply skips the upload and leaves ftpRet false; the
			// finally block still disconnects.
			if (!loginFlag || !FTPReply.isPositiveCompletion(reply))
			{
				System.out.println("登录ftp失败1:" + FtpSever + "," + FtpUserName);
			}
			else
			{
				// makeDirectory's result is ignored, so an existing directory does no harm; only a
				// failed changeWorkingDirectory stops the upload.
				ftpClient.makeDirectory(RemoteDir);	//创建不存在的路径
				if (ftpClient.changeWorkingDirectory(RemoteDir))
				{
					ftpClient.setBufferSize(1024);
					ftpClient.setControlEncoding("UTF-8");
					ftpClient.setFileType(FTP.BINARY_FILE_TYPE); // 以二进制方式传输
					ftpClient.enterLocalPassiveMode(); // 设置被动模式
					
					// The working directory is already RemoteDir, so the file name is used
					// alone.
					// 0L starts the upload from the beginning of the file.
					ftpRet = uploadFile(RemoteFileName, localFile, ftpClient, 0L);
				}
			}
		}
		catch (IOException e)
		{
			System.out.println("登录ftp失败2:" + FtpSever + "," + FtpUserName);
			e.printStackTrace();
		}
        finally
        {
        	try
        	{
				ftpClient.disconnect();
			}
        	catch (IOException e)
        	{
				e.printStackTrace();
				System.out.println("登录ftp失败4:" + FtpSever + "," + FtpUserName);
			}
        }
		
        // The status file is written after disconnect, so a reader sees 100 or -1 only once the
        // connection is closed.
        if (ftpRet)	MyFileHoop.writeFile("/sdcard/myFtp.txt", "100", false);
		else	MyFileHoop.writeFile("/sdcard/myFtp.txt", "-1", false);
        return ftpRet;
	}
	
	// 下载文件
	public static boolean downFileProgress(String FtpSever, int FtpPort, String FtpUserName
			, String FtpPassword, String RemoteDir, String RemoteFileName
			, String LocalDir, String LocalFileName)
	{
		boolean flag = false;
		mDownExist = -1;
		
		FTPClient client = null;
		try
		{
			client = new FTPClient();
			client.connect(FtpSever, FtpPort);
			
			if (!client.login(FtpUserName, FtpPassword)) 
			{
				Util.toastMsg("登陆ftp失败!", -3000);
				return flag;
			}
			client.setFileType(FTP.BINARY_FILE_TYPE);
			
			int reply = client.getReplyCode();
			if (!FTPReply.isPositiveCompletion(reply))
			{
				client.disconnect();
				System.out.println("连接ftp失败:" + RemoteDir + RemoteFileName);
				return flag;
			}
			client.enterLocalPassiveMode();		//设置被动模式
			client.changeWorkingDirectory(RemoteDir);
			
			FTPFile[] fs = client.listFiles();
			for (FTPFile ff : fs)
			{
				// Each listed name's ISO-8859-1 bytes are re-read as GBK before comparing with
				// RemoteFileName; a file is downloaded only when a listed name matches.
				if (new String(ff.getName().getBytes("ISO-8859-1"), "GBK").equals(RemoteFileName))
				{
					// FileOutputStream creates or truncates the local file before the remote
					// stream is opened, so when that stream is null an empty file remains and the
					// loop moves on.
					File localFile = new File(LocalDir + "/" + LocalFileName);
					OutputStream os = new FileOutputStream(localFile);
					InputStream is = client.retrieveFileStream(new String(RemoteFileName.getBytes("GBK"), "ISO-8859-1"));
					if (is == null)
					{
						os.close();
						continue;
					}
					
					byte[] bytes = new byte[1024];
					long step = ff.getSize() / 100; // 进度计数单位
					if (step <= 0) step = 1;
					long progress = 0;
					long lastProgress = 0;
					int i;
					while ((i = is.read(bytes)) != -1)
					{
						os.write(bytes, 0, i);
						progress += i;
						// The step count here only rises, and the toast shows it as a percentage.
						if (progress / step > lastProgress) 
						{
							lastProgress = progress / step;
							Util.toastMsg("myFtp_下载进度：" + lastProgress + "%");
							MyFileHoop.writeFile("/sdcard/myFtp.txt", "" + lastProgress, false);
						}
					}
					
					is.close();
					os.close();
					// flag holds the final reply for the last matching file transferred.
					flag = client.completePendingCommand();
				}
			}
			
			client.logout();
			if (mDownExist == -1) mDownExist = 0;
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (client.isConnected())
			{
				try 
				{
					client.disconnect();
				}
				catch (IOException ioe) {}
			}
		}
		
		mDownLanding = true;
		if (flag) MyFileHoop.writeFile("/sdcard/myFtp.txt", "100", false);
		else MyFileHoop.writeFile("/sdcard/myFtp.txt", "-1", false);
		return flag;
	}
}
