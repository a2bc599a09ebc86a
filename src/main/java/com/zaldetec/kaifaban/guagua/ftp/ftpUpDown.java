/*
 * Runs FTP uploads, downloads (plain, with toast progress or with Handler progress), deletes,
 * renames, directory creation, file counts and directory listings, each call taking host, port and
 * credentials. Every public method first checks the global Ones.myFtp flag. When it is set and the
 * user is "ftpadmin" or "ftpowner", the work goes to a new myFtp object using full paths, and its
 * String reply counts as failure when it starts with "错误". Otherwise each method opens its own
 * FTPClient, logs in, uses passive binary mode, converts file names between GBK and ISO-8859-1,
 * and disconnects. Several methods overwrite the public fields mDownExist and mDownLanding, so
 * callers read them after a call returns.
 */
package com.zaldetec.kaifaban.guagua.ftp;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.example.arouter.log.ALog;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.file.Log;
import com.zaldetec.kaifaban.guagua.file.fileStruct;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

/**
 * Lint suppression covers the SimpleDateFormat in getFtpFileList, which is built from a fixed
 * pattern with no explicit Locale.
 */
@SuppressLint("SimpleDateFormat")
public class ftpUpDown {

	/**
	 * Becomes true after a download through FTPClient gets past its try/finally, whether the
	 * transfer worked or not. Early returns after a failed login or a negative reply skip it, and
	 * so do delegated myFtp calls. No shown code sets it back to false.
	 */
	public boolean mDownLanding=false;
	/**
	 * Three states: -1 unknown, 0 known missing, 1 found or delegated call succeeded. On the
	 * delegated path it becomes 0 only when the error text contains "文件不存在", and any other error
	 * leaves it at -1. In the direct download paths it becomes 1 when a listed name matches and 0
	 * when the listing holds no match. It stays -1 when login or the connection fails.
	 */
	public int mDownExist=-1;//下载文件是否存在

    /**
     * Returns true only when the delegated call reports no error or when FTPClient.storeFile
     * succeeds. A missing local file, a failed login, an unreachable directory and an IOException
     * all give false.
     */
    public boolean ftpUpload(String host, int port, String user, String pwd,
                             String remoteDir, String remoteFileName,
                             String localDir, String localName) {
        boolean success = false;
        if (Ones.myFtp) {
            Log.writeWarning("ftpUpload1");
            // Only these two user names take the delegated route. Any other user falls through to
            // plain FTP even when Ones.myFtp is set.
            if (user.equals("ftpadmin") || user.equals("ftpowner")) {
                mDownExist = -1;
                String remoteFullName;
                // Joins directory and name with exactly one slash: "/data/" + "a.txt" and "/data"
                // + "a.txt" both give "/data/a.txt".
                if (remoteDir.endsWith("/"))
                    remoteFullName = remoteDir + remoteFileName;
                else
                    remoteFullName = remoteDir + "/" + remoteFileName;
                String localFullName;
                if (localDir.endsWith("/"))
                    localFullName = localDir + localName;
                else
                    localFullName = localDir + "/" + localName;
                myFtp mf = new myFtp();
                // No Handler is passed here, so the delegate has nowhere to post progress. The
                // rate code is fixed at -2.
                String err = mf.fileUpload(remoteFullName, localFullName, null, -2);
                Log.writeWarning("ftpUpload2" + " " + err);
                // The result is read from the text's prefix alone. A missing-file message also
                // marks mDownExist 0, while other errors leave it at -1.
                if (err.startsWith("错误")) {//如果出错了
                    if (err.indexOf("文件不存在") != -1)
                        mDownExist = 0;
                    success = false;
                } else {
                    // Any reply without the error prefix counts as a successful upload.
                    mDownExist = 1;
                    success = true;
                }

                return success;
            }
        }
        Log.writeWarning("ftpUpload3" + " ");
        // Adds the trailing slash so that localDir + localName below forms a valid path.
        if (!localDir.endsWith("/"))
            localDir = localDir + "/";
        String localFileFullName = localDir + localName;

        File f = new File(localFileFullName);
        // Checked before any network work, so a missing local file costs only a toast and a false
        // return.
        if (!f.exists()) {

            Util.toastMsg("需要上传的文件不存在:" + localFileFullName);
            ALog.i("需要上传的文件不存在");
            return false;
        }
        Log.writeWarning("ftpUpload4" + " ");
        FTPClient ftp = new FTPClient();
        try {
            int reply;
            Log.writeWarning("ftpUpload5" + " ");
            ftp.connect(host, port);
            Log.writeWarning("ftpUpload6" + " ");
            // A failed login is only logged at this point. The combined check below then turns it
            // into a false result.
            boolean islogin = ftp.login(user, pwd);
            if (!islogin) {
                ALog.i("ftp line err:" + islogin);
                Log.writeWarning("ftpUpload7" + " " + islogin);
            }
            reply = ftp.getReplyCode();
            // isPositiveCompletion accepts 2xx reply codes. Both this and the login result must
            // hold before any directory or transfer command is sent.
            if (islogin && FTPReply.isPositiveCompletion(reply)) {
                Log.writeWarning("ftpUpload8" + " ");
                // The makeDirectory result is ignored because the directory may already exist.
                // changeWorkingDirectory decides, and when it fails, success stays false without
                // an upload.
                ftp.makeDirectory(remoteDir);
                if (ftp.changeWorkingDirectory(remoteDir)) {
                    Log.writeWarning("ftpUpload9" + " ");
                    ftp.setBufferSize(1024);
                    ftp.setControlEncoding("UTF-8");
                    // Binary mode stores the bytes unchanged, where ASCII mode could rewrite line
                    // endings.
                    ftp.setFileType(FTPClient.BINARY_FILE_TYPE);

                    // In passive mode the client opens the data connection to the server, so no
                    // inbound connection to the device is needed.
                    ftp.enterLocalPassiveMode(); // 设置被动模式
                    // 上传文件
                    FileInputStream is = new FileInputStream(localDir + localName);
                    // The name is turned into GBK bytes and those bytes are read back as
                    // ISO-8859-1 characters before storeFile gets it. An ASCII name such as
                    // "a.txt" passes through unchanged.
                    if (ftp.storeFile(new String(remoteFileName.getBytes("GBK"),
                            "iso-8859-1"), is)) {
                        ALog.i(localDir + localName + "上传成功!");
                        success = true;
                    } else {
                        ALog.i(localDir + localName + "上传失败!");
                        success = false;
                    }
                }
            } else {
                Log.writeWarning("ftpUpload10" + " ");
                ALog.i("登录ftp失败1:" + host + "," + user);
            }
        } catch (IOException e) {
            Log.writeWarning("ftpUpload11" + " ");
            ALog.i("登录ftp失败2:" + host + "," + user);
            e.printStackTrace();
        } finally {
            try {
                // Runs on every path through the try, closing the socket without sending QUIT
                // first.
                ftp.disconnect();
            } catch (IOException ioe) {
                ioe.printStackTrace();
                ALog.i("登录ftp失败4:" + host + "," + user);
            }
        }
        Log.writeWarning("ftpUpload12" + " ");
        return success;
    }

    /**
     * Same flow as ftpUpload, but the caller's handler and showRateCode reach the delegate. On the
     * direct FTPClient path neither is used and no progress is reported.
     */
    public boolean ftpUploadProgress(String host, int port, String user, String pwd,
                                     String remoteDir, String remoteFileName,
                                     String localDir, String localName,
                                     Handler handler, int showRateCode) {
        boolean success = false;
        if (Ones.myFtp && (user.equals("ftpadmin") || user.equals("ftpowner"))) {
            mDownExist = -1;
            String remoteFullName;
            if (remoteDir.endsWith("/"))
                remoteFullName = remoteDir + remoteFileName;
            else
                remoteFullName = remoteDir + "/" + remoteFileName;
            String localFullName;
            if (localDir.endsWith("/"))
                localFullName = localDir + localName;
            else
                localFullName = localDir + "/" + localName;
            myFtp mf = new myFtp();
            String err = mf.fileUpload(remoteFullName, localFullName, handler, showRateCode);
            if (err.startsWith("错误")) {//如果出错了
                if (err.indexOf("文件不存在") != -1)
                    mDownExist = 0;
                success = false;
            } else {
                mDownExist = 1;
                success = true;
            }
            return success;
        }
        if (!localDir.endsWith("/"))
            localDir = localDir + "/";
        String localFileFullName = localDir + localName;
        File f = new File(localFileFullName);
        if (!f.exists()) {
            Util.toastMsg("需要上传的文件不存在:" + localFileFullName);
            ALog.i("需要上传的文件不存在");
            return false;
        }
        FTPClient ftp = new FTPClient();
        try {
            int reply;
            ftp.connect(host, port);
            boolean islogin = ftp.login(user, pwd);
            if (!islogin)
                ALog.i("ftp line err:" + islogin);
            reply = ftp.getReplyCode();
            // Returning inside the try still runs the finally block, so the connection is closed
            // on this early exit too.
            if (!islogin || !FTPReply.isPositiveCompletion(reply)) {
                ALog.i("登录ftp失败1:" + host + "," + user);
                return false;
            }

            ftp.makeDirectory(remoteDir);
            // Unlike ftpUpload, this path returns false at once when the remote directory cannot
            // be entered.
            if (!ftp.changeWorkingDirectory(remoteDir)) {
                return false;
            }
            ftp.setBufferSize(1024);
            ftp.setControlEncoding("UTF-8");
            ftp.setFileType(FTPClient.BINARY_FILE_TYPE);

            ftp.enterLocalPassiveMode(); // 设置被动模式
            // 上传文件
            FileInputStream is = new FileInputStream(localDir + localName);
            if (ftp.storeFile(new String(remoteFileName.getBytes("GBK"),
                    "iso-8859-1"), is)) {
                ALog.i(localDir + localName + "上传成功!");
                success = true;
            } else {
                ALog.i(localDir + localName + "上传失败!");
                success = false;
            }
        } catch (IOException e) {
            ALog.i("登录ftp失败2:" + host + "," + user);
            e.printStackTrace();
        } finally {
            try {
                ftp.disconnect();
            } catch (IOException ioe) {
                ioe.printStackTrace();
                ALog.i("登录ftp失败4:" + host + "," + user);
            }
        }
        return success;
    }

    //////////////////下载函数定义//////////////////////////////////////////////////////////////
    public boolean downFile(String remoteHost, int remotePort, String username, String password,
                            String remoteDir, String remoteFileName,
                            String localDir, String localFileName) {
        // Downloads remoteFileName from remoteDir into localDir and reports success plus
        // mDownExist. The direct path lists the directory and transfers only an entry whose
        // decoded name equals remoteFileName.
        boolean success = false;
        if (Ones.myFtp) {
            Log.writeWarning("downFile=================1" + username);
            if (username.equals("ftpadmin") || username.equals("ftpowner")) {
                mDownExist = -1;
                Log.writeWarning("downFile=================2");
                String remoteFullName;
                if (remoteDir.endsWith("/"))
                    remoteFullName = remoteDir + remoteFileName;
                else
                    remoteFullName = remoteDir + "/" + remoteFileName;
                String localFullName;
                if (localDir.endsWith("/"))
                    localFullName = localDir + localFileName;
                else
                    localFullName = localDir + "/" + localFileName;
                Log.writeWarning("downFile=================1" + remoteFullName);
                myFtp mf = new myFtp();
                // No progress target is passed, the same as in ftpUpload's delegated call.
                String err = mf.fileDown(remoteFullName, localFullName, null, -2);
                Log.writeWarning("downFile=================3" + err);
                if (err.startsWith("错误")) {//如果出错了
                    if (err.indexOf("文件不存在") != -1)
                        mDownExist = 0;
                    success = false;
                } else {
                    mDownExist = 1;
                    success = true;
                }

                return success;
            }
        }

        // Reset here so that the values set in the listing loop reflect only this call.
        mDownExist = -1;
        FTPClient ftp = new FTPClient();
        try {
            ftp.connect(remoteHost, remotePort);
            // After a failed login the method returns at once. finally still disconnects, but
            // mDownLanding is not set.
            if (!ftp.login(username, password)) {
                Util.toastMsg("登陆ftp失败!");
                return false;
            } else {
                // The file type is set before the reply check, so getReplyCode below reads the
                // server's answer to the TYPE command.
                ftp.setFileType(FTPClient.BINARY_FILE_TYPE);
                if (FTPReply.isPositiveCompletion(ftp.getReplyCode())) {
                    ftp.enterLocalPassiveMode();
                    // The result is ignored. If the change fails, the listing below is of the
                    // login directory, and a matching name there would be downloaded instead.
                    ftp.changeWorkingDirectory(remoteDir);  //设置远程目录

                    FTPFile files[] = ftp.listFiles();
                    success = false;
                    for (FTPFile file : files) {
                        // Reverses the upload encoding: the raw name characters are read as
                        // ISO-8859-1 bytes and decoded as GBK, so they can be compared with the
                        // caller's name.
                        String fn = new String(file.getName().getBytes("ISO-8859-1"), "GBK");
                        if (fn.equals(remoteFileName)) {
                            File localFile = new File(localDir + "/" + localFileName);
                            // Opening the stream creates or truncates the local file before the
                            // transfer, so a failed retrieve leaves an empty or partial file
                            // behind.
                            OutputStream os = new FileOutputStream(localFile);
                            if (ftp.retrieveFile(new String(remoteFileName.getBytes("GBK"), "ISO-8859-1"), os)) {
                                success = true;
                                ALog.i(remoteDir + remoteFileName + "下载成功!");
                            } else {
                                success = false;
                                ALog.i(remoteDir + remoteFileName + "下载失败!");
                            }
                            // Set once the name matched, even if the transfer failed. This tells
                            // "present but not downloaded" apart from "absent".
                            mDownExist = 1;
                            os.close();
                        }
                    }
                    // The loop does not stop at the first match, so success reflects the last
                    // matching entry.
                    ftp.logout();
                    // Still -1 only if no listed name matched, which marks the file as known
                    // missing.
                    if (mDownExist == -1) mDownExist = 0;
                } else {
                    // A negative reply to TYPE ends the call with false before any listing is
                    // done.
                    ftp.disconnect();
                    ALog.i("连接ftp失败:" + remoteDir + remoteFileName);
                    return false;
                }
            }
        } catch (IOException e) {
            // The exception is swallowed and success keeps its last value. If retrieveFile worked
            // and logout then throws, the method still returns true.
            e.printStackTrace();
        } finally {
            if (ftp.isConnected()) {
                try {
                    ftp.disconnect();
                } catch (IOException e) {
                }
            }
        }
        // Reached on the normal and exception paths, not after the early returns above.
        mDownLanding = true;

        return success;
    }

    /**
     * Same flow as downFile, but reads the data stream itself and shows each new whole percentage
     * as a toast. The delegated path gets no handler and a rate code of -1, so any progress there
     * depends on myFtp.
     */
    public boolean downFileProgress(String remoteHost, int remotePort, String username, String password,
                                    String remoteDir, String remoteFileName,
                                    String localDir, String localFileName) {
        boolean success = false;
        if (Ones.myFtp && (username.equals("ftpadmin") || username.equals("ftpowner"))) {
            mDownExist = -1;
            String remoteFullName;
            if (remoteDir.endsWith("/"))
                remoteFullName = remoteDir + remoteFileName;
            else
                remoteFullName = remoteDir + "/" + remoteFileName;
            String localFullName;
            if (localDir.endsWith("/"))
                localFullName = localDir + localFileName;
            else
                localFullName = localDir + "/" + localFileName;
            myFtp mf = new myFtp();
            String err = mf.fileDown(remoteFullName, localFullName, null, -1);
            if (err.startsWith("错误")) {//如果出错了
                if (err.indexOf("文件不存在") != -1)
                    mDownExist = 0;
                success = false;
            } else {
                mDownExist = 1;
                success = true;
            }
            return success;
        }
        mDownExist = -1;
        FTPClient ftp = new FTPClient();
        try {
            ftp.connect(remoteHost, remotePort);
            if (!ftp.login(username, password)) {
                // The second argument is passed through to Util.toastMsg as given.
                Util.toastMsg("登陆ftp失败!", -3000);
                return false;
            } else {
                ftp.setFileType(FTPClient.BINARY_FILE_TYPE);
                if (FTPReply.isPositiveCompletion(ftp.getReplyCode())) {
                    ftp.enterLocalPassiveMode();
                    ftp.changeWorkingDirectory(remoteDir);  //设置远程目录

                    FTPFile files[] = ftp.listFiles();
                    success = false;
                    for (FTPFile file : files) {
                        String fn = new String(file.getName().getBytes("ISO-8859-1"), "GBK");
                        if (fn.equals(remoteFileName)) {
                            byte[] buffer = new byte[1024];
                            int len;
                            // onePercentSize holds one percent of the remote size, so total /
                            // onePercentSize is the percentage done. For a 250000-byte file it is
                            // 2500, and after 92500 bytes the ratio is 37.
                            long total = 0, radio, rradio = 0, onePercentSize = file.getSize() / 100;
                            File localFile = new File(localDir + "/" + localFileName);
                            OutputStream os = new FileOutputStream(localFile);
                            // retrieveFileStream returns a raw data stream. It must be fully read
                            // and closed, and completePendingCommand must then be called to
                            // consume the transfer's final reply before logout; otherwise the
                            // control connection would be left out of step.
                            InputStream is = ftp.retrieveFileStream(new String(remoteFileName.getBytes("GBK"), "ISO-8859-1"));
                            // Set before the null check, so a file the server refused to send
                            // still counts as existing.
                            mDownExist = 1;
                            // A null stream means the transfer did not start. The freshly
                            // truncated local file is closed and left empty, and success keeps its
                            // previous value.
                            if (is == null) {
                                os.close();
                                ALog.i(remoteDir + remoteFileName + "下载失败!");
                                continue;
                            }

                            //下载
                            while ((len = is.read(buffer)) != -1) {
                                os.write(buffer, 0, len);
                                total += len;
                                // files under 100 bytes count as complete
                                radio = onePercentSize > 0 ? total / onePercentSize : 100;
                                // Only a rise in the whole percentage triggers a toast. A
                                // 250000-byte file is read in 245 chunks of up to 1024 bytes but
                                // shows at most 100 updates.
                                if (radio > rradio) {
                                    rradio = radio;
                                    Util.toastMsg("下载进度：" + rradio + "%", -9999);
                                }
                            }
                            is.close();
                            os.close();
                            // The server's final reply for the transfer decides success. Bytes
                            // written locally alone do not count.
                            success = ftp.completePendingCommand();
                        }
                    }
                    ftp.logout();
                    if (mDownExist == -1) mDownExist = 0;
                } else {
                    ftp.disconnect();
                    ALog.i("连接ftp失败:" + remoteDir + remoteFileName);
                    return false;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (ftp.isConnected()) {
                try {
                    ftp.disconnect();
                } catch (IOException e) {
                }
            }
        }
        mDownLanding = true;
        return success;
    }

    /**
     * Handler-based overload: each new whole percentage is posted as a Message whose arg1 is
     * showRateCode and whose arg2 is the percent. With a null handler the download runs without
     * progress. Unlike the other overload, the delegated path passes the caller's handler and rate
     * code on.
     */
    public boolean downFileProgress(String remoteHost, int remotePort, String username, String password,
                                    String remoteDir, String remoteFileName,
                                    String localDir, String localFileName,
                                    Handler handler, int showRateCode) {
        boolean success = false;
        if (Ones.myFtp && (username.equals("ftpadmin") || username.equals("ftpowner"))) {
            mDownExist = -1;
            String remoteFullName;
            if (remoteDir.endsWith("/"))
                remoteFullName = remoteDir + remoteFileName;
            else
                remoteFullName = remoteDir + "/" + remoteFileName;
            String localFullName;
            if (localDir.endsWith("/"))
                localFullName = localDir + localFileName;
            else
                localFullName = localDir + "/" + localFileName;
            myFtp mf = new myFtp();
            String err = mf.fileDown(remoteFullName, localFullName, handler, showRateCode);
            if (err.startsWith("错误")) {//如果出错了
                if (err.indexOf("文件不存在") != -1)
                    mDownExist = 0;
                success = false;
            } else {
                mDownExist = 1;
                success = true;
            }
            return success;
        }
        mDownExist = -1;
        FTPClient ftp = new FTPClient();
        try {
            ftp.connect(remoteHost, remotePort);
            if (!ftp.login(username, password)) {
                Util.toastMsg("登陆ftp失败!", -3000);
                return false;
            } else {
                ftp.setFileType(FTPClient.BINARY_FILE_TYPE);
                if (FTPReply.isPositiveCompletion(ftp.getReplyCode())) {
                    ftp.enterLocalPassiveMode();
                    ftp.changeWorkingDirectory(remoteDir);  //设置远程目录

                    FTPFile files[] = ftp.listFiles();
                    success = false;
                    for (FTPFile file : files) {
                        String fn = new String(file.getName().getBytes("ISO-8859-1"), "GBK");
                        if (fn.equals(remoteFileName)) {
                            byte[] buffer = new byte[1024];
                            int len;
                            // onePercentSize holds one percent of the remote size, so total /
                            // onePercentSize is the percentage done. For a 250000-byte file it is
                            // 2500, and after 92500 bytes the ratio is 37.
                            long total = 0, radio, rradio = 0, onePercentSize = file.getSize() / 100;
                            File localFile = new File(localDir + "/" + localFileName);
                            OutputStream os = new FileOutputStream(localFile);
                            InputStream is = ftp.retrieveFileStream(new String(remoteFileName.getBytes("GBK"), "ISO-8859-1"));
                            mDownExist = 1;
                            if (is == null) {
                                os.close();
                                ALog.i(remoteDir + remoteFileName + "下载失败!");
                                continue;
                            }

                            //下载
                            while ((len = is.read(buffer)) != -1) {
                                os.write(buffer, 0, len);
                                total += len;
                                // files under 100 bytes count as complete
                                radio = onePercentSize > 0 ? total / onePercentSize : 100;
                                if (radio > rradio) {
                                    rradio = radio;
                                    if (handler != null) {
                                        // obtainMessage takes a Message from the shared pool with
                                        // this handler already set as its target, so sendMessage
                                        // needs no further setup.
                                        Message msg = handler.obtainMessage();
                                        // arg1 lets one handler tell several transfers apart. For
                                        // the 250000-byte example, arg2 reads 37 after 92500
                                        // bytes.
                                        msg.arg1 = showRateCode;
                                        msg.arg2 = (int) rradio;
                                        handler.sendMessage(msg);
                                    }
                                }
                            }
                            is.close();
                            os.close();
                            success = ftp.completePendingCommand();
                        }
                    }
                    ftp.logout();
                    if (mDownExist == -1) mDownExist = 0;
                } else {
                    ftp.disconnect();
                    ALog.i("连接ftp失败:" + remoteDir + remoteFileName);
                    return false;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (ftp.isConnected()) {
                try {
                    ftp.disconnect();
                } catch (IOException e) {
                }
            }
        }
        mDownLanding = true;
        return success;
    }

    //////////////////删除函数定义//////////////////////////////////////////////////////////////
    public boolean removeFile(String ip, int port, String user, String pwd,
                              String remotepath, String filename) {
        // Deletes filename inside remotepath and returns the delete result, or the delegate's
        // verdict. Exceptions are printed and give false.
        boolean result = false;
        if (Ones.myFtp && (user.equals("ftpadmin") || user.equals("ftpowner"))) {
            mDownExist = -1;
            String remoteFullName;
            if (remotepath.endsWith("/"))
                remoteFullName = remotepath + filename;
            else
                remoteFullName = remotepath + "/" + filename;
            myFtp mf = new myFtp();
            String err = mf.fileRemove(remoteFullName);
            if (err.startsWith("错误")) {//如果出错了
                if (err.indexOf("文件不存在") != -1)
                    mDownExist = 0;
                result = false;
            } else {
                mDownExist = 1;
                result = true;
            }
            return result;
        }
        FTPClient ftpClient = new FTPClient();
        try {
            int reply;
            ftpClient.connect(ip, port);
            boolean islogin = ftpClient.login(user, pwd);
            if (!islogin)
                ALog.i("ftp line err:" + islogin);
            reply = ftpClient.getReplyCode();
            if (islogin && FTPReply.isPositiveCompletion(reply)) {
                ALog.i("ftp_removeFile_login_ok");
                // Creates remotepath if it is missing and ignores the result. The directory change
                // that follows is also unchecked, so the delete runs relative to whatever
                // directory is current.
                ftpClient.makeDirectory(remotepath);
                ftpClient.changeWorkingDirectory(remotepath);
                ftpClient.setBufferSize(1024);
                ftpClient.setControlEncoding("UTF-8");
                ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);

                ftpClient.enterLocalPassiveMode(); // 设置被动模式
                // The name gets the same GBK to ISO-8859-1 conversion as uploads, so it matches
                // names written by ftpUpload.
                result = ftpClient.deleteFile(new String(filename.getBytes("GBK"),
                        "iso-8859-1"));
                // The session is ended here only after a successful login. Other paths return
                // without calling logout or disconnect.
                if (ftpClient.isConnected()) {
                    ftpClient.logout();
                    ftpClient.disconnect();
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
            System.out.println("ftp_removeFile_1");
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("ftp_removeFile_2");
        }
        return result;

    }
//////////////////重命名函数定义//////////////////////////////////////////////////////////////

    public boolean renameFile(String ip, int port, String user, String pwd,
                              String remotepath, String FileNameBefore, String FileNameAfter) {
        // Renames within one directory: both the old and new names are joined onto the same
        // remotepath.
        boolean result = false;
        if (Ones.myFtp && (user.equals("ftpadmin") || user.equals("ftpowner"))) {
            mDownExist = -1;
            String remoteFullNameOld;
            String remoteFullNameNew;
            if (remotepath.endsWith("/")) {
                remoteFullNameOld = remotepath + FileNameBefore;
                remoteFullNameNew = remotepath + FileNameAfter;
            } else {
                remoteFullNameOld = remotepath + "/" + FileNameBefore;
                remoteFullNameNew = remotepath + "/" + FileNameAfter;
            }
            myFtp mf = new myFtp();
            String err = mf.fileRename(remoteFullNameOld, remoteFullNameNew);
            if (err.startsWith("错误")) {//如果出错了
                if (err.indexOf("文件不存在") != -1)
                    mDownExist = 0;
                result = false;
            } else {
                mDownExist = 1;
                result = true;
            }
            return result;
        }
        FTPClient ftpClient = new FTPClient();
        try {
            int reply;
            ftpClient.connect(ip, port);
            boolean islogin = ftpClient.login(user, pwd);
            if (!islogin)
                System.out.println("ftp line err:" + islogin);
            reply = ftpClient.getReplyCode();
            if (islogin && FTPReply.isPositiveCompletion(reply)) {
                ftpClient.makeDirectory(remotepath);
                ftpClient.changeWorkingDirectory(remotepath);
                ftpClient.setBufferSize(1024);
                ftpClient.setControlEncoding("UTF-8");
                ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);

                ftpClient.enterLocalPassiveMode(); // 设置被动模式
                // Both names get the GBK to ISO-8859-1 conversion, and the rename result becomes
                // the return value.
                result = ftpClient.rename(
                        new String(FileNameBefore.getBytes("GBK"),
                                "iso-8859-1"),
                        new String(FileNameAfter.getBytes("GBK"),
                                "iso-8859-1"));
                if (ftpClient.isConnected()) {
                    ftpClient.logout();
                    ftpClient.disconnect();
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;

    }


    //////////////////创建目录函数定义//////////////////////////////////////////////////////////////

    public boolean createDir(String ip, int port, String user, String pwd,
                             String remotepath) {
        // Starts true, so a directory that already exists counts as success without a mkdir.
        boolean flag = true;
        if (Ones.myFtp && (user.equals("ftpadmin") || user.equals("ftpowner"))) {
            mDownExist = -1;
            myFtp mf = new myFtp();
            // On the delegated path remotepath is passed as given, with nothing joined to it.
            String err = mf.folderCreate(remotepath);
            if (err.startsWith("错误")) {//如果出错了
                if (err.indexOf("文件不存在") != -1)
                    mDownExist = 0;
                flag = false;
            } else {
                mDownExist = 1;
                flag = true;
            }
            return flag;
        }

        FTPClient ftpClient = new FTPClient();
        try {
            int reply;
            ftpClient.connect(ip, port);
            boolean islogin = ftpClient.login(user, pwd);
            if (!islogin)
                System.out.println("ftp line err:" + user);
            reply = ftpClient.getReplyCode();
            if (!islogin || !FTPReply.isPositiveCompletion(reply)) {
                return false;
            }

            // If the directory can already be entered, it exists. The method disconnects and
            // returns true without sending MKD.
            if (ftpClient.changeWorkingDirectory(remotepath)) {
                ftpClient.disconnect();
                return flag;
            }

            try {
                // Only the server's answer to MKD decides the result here. An exception in this
                // inner try is printed, flag keeps its previous value, and the session is still
                // closed below.
                flag = ftpClient.makeDirectory(remotepath);
                if (flag) {
                    System.out.println("make Directory " + remotepath
                            + " succeed");
                } else {
                    System.out.println("make Directory " + remotepath + " false");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ftpClient.isConnected()) {
                ftpClient.logout();
                ftpClient.disconnect();
            }

        } catch (SocketException e) {
            e.printStackTrace();
            // A socket or I/O failure anywhere in the outer block always yields false.
            flag = false;
        } catch (IOException e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    //FTP服务器上文件总数
    public int getFileNum(String remoteHost, int remotePort, String username, String password, String remoteDir) {
        // The delegated path returns 0 when folderFiles gives null. The direct path returns -1 on
        // a failed login, a negative reply, or an exception before the count is taken.
        if (Ones.myFtp && (username.equals("ftpadmin") || username.equals("ftpowner"))) {
            myFtp mf = new myFtp();
            List<fileStruct> files = mf.folderFiles(remoteDir);
            return files == null ? 0 : files.size();
        }
        FTPClient ftp = new FTPClient();
        int ret = -1;
        try {
            ftp.connect(remoteHost, remotePort);
            if (!ftp.login(username, password)) {
                Util.toastMsg("登陆ftp失败!");
                ret = -1;
            } else {
                ftp.setFileType(FTPClient.BINARY_FILE_TYPE);
                if (FTPReply.isPositiveCompletion(ftp.getReplyCode())) {
                    ftp.enterLocalPassiveMode();
                    ftp.changeWorkingDirectory(remoteDir);  //设置远程目录
                    FTPFile files[] = ftp.listFiles();
                    // The count is the raw listing length. getFtpFileList skips "." and "..", so
                    // the two methods can differ for the same directory on servers that list those
                    // entries.
                    ret = files.length;
                    ftp.logout();
                } else {
                    ftp.disconnect();
                    ret = -1;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (ftp.isConnected()) {
                try {
                    ftp.disconnect();
                } catch (IOException e) {
                }
            }
        }
        return ret;
    }

    //获得ftp服务器上所有文件列表
    public List<fileStruct> getFtpFileList(String remoteHost, int remotePort, String username, String password, String remoteDir) {
        // The delegated path returns whatever folderFiles gives, which may be null. The direct
        // path returns null on login failure, a negative reply, an IOException or a failed final
        // disconnect, and an empty list when remoteDir cannot be entered.
        if (Ones.myFtp && (username.equals("ftpadmin") || username.equals("ftpowner"))) {
            myFtp mf = new myFtp();
            return mf.folderFiles(remoteDir);
        }
        List<fileStruct> fileList = new ArrayList<fileStruct>();
        FTPClient ftp = new FTPClient();
        try {
            ftp.connect(remoteHost, remotePort);
            if (!ftp.login(username, password)) {
                Util.toastMsg("登陆ftp失败!");
                return null;
            } else {
                ftp.setFileType(FTPClient.BINARY_FILE_TYPE);
                if (FTPReply.isPositiveCompletion(ftp.getReplyCode())) {
                    ftp.enterLocalPassiveMode();

                    if (!ftp.changeWorkingDirectory(remoteDir)) {
                        return fileList;
                    }

                    FTPFile files[] = ftp.listFiles();
                    for (FTPFile file : files) {
                        // Names are decoded from GBK the same way as in the download methods, so
                        // they match names passed to upload and download.
                        String fileName = new String(file.getName().getBytes("ISO-8859-1"), "GBK");
                        if (fileName.equals(".") || fileName.equals("..")) {
                            continue;
                        }
                        Date date = file.getTimestamp().getTime();
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);

                        // The pattern gives second precision on a 24-hour clock in the device's
                        // default time zone.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String lastTime = formatter.format(calendar.getTime());

                        fileStruct fileT = new fileStruct();
                        fileT.fileName = fileName;
                        fileT.lastTime = lastTime;
                        // Size in bytes as reported by the server's listing.
                        fileT.size = file.getSize();
                        fileList.add(fileT);
                    }
                    ftp.logout();
                } else {
                    ftp.disconnect();
                    ALog.i("连接ftp失败:" + remoteDir);
                    return null;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (ftp.isConnected()) {
                try {
                    ftp.disconnect();
                } catch (IOException e1) {
                }
            }
            return null;
        }
        // A failure while disconnecting turns the whole result into null, even though the list was
        // already built.
        if (ftp.isConnected()) {
            try {
                ftp.disconnect();
            } catch (IOException e) {
                return null;
            }
        }

        return fileList;
    }

}
