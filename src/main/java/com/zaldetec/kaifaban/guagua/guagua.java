package com.zaldetec.kaifaban.guagua;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.example.arouter.log.ALog;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;
import com.zaldetec.kaifaban.guagua.file.bmpFile;
import com.zaldetec.kaifaban.guagua.floating.runScript;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Java face of the native script engine (libguagua). The engine itself is native code that is not
 * part of this build: this is its stand-in. File, image and FTP work is done here in Java; running a
 * script event hands over to the engine and reports that no engine is loaded. The pass-file cipher
 * of the engine is stood in for by the bare end marker, so a "pass" file is its plain text followed
 * by the marker.
 */
public class guagua {
	static final String PASS_MARK = "@#F*%B&!P*";

	private static guagua mInstance;
	private static String mRunRootPath = "/sdcard/lewan";
	private static String mSelScriptName = "";

	public static guagua getInstance() {
		if (mInstance == null) {
			mInstance = new guagua();
		}
		return mInstance;
	}

	//引擎运行环境
	public void setRunRootPath(String path) {
		mRunRootPath = path;
	}

	public void changeSelScriptName(String name) {
		mSelScriptName = name;
	}

	/**
	 * Runs a script event file for project sn. The native engine is not loaded, so nothing runs: an
	 * empty answer (no timeout) when the plugin exists, an error text otherwise.
	 */
	public String runEvent(String path, String adminPath, String sn) {
		ALog.i("guagua-runEvent:" + path + "," + sn + ",root=" + mRunRootPath + ",sel=" + mSelScriptName);
		if (!new File(path).isFile()) {
			return "错误:插件不存在:" + path;
		}
		return "";
	}

	/** Stops the script running for uid; answers the text the user is shown. */
	public String stopRunInScript(String uid, String token) {
		if (!runScript.mRunOnline) {
			return "当前没有运行中的脚本";
		}
		new android.os.Handler(android.os.Looper.getMainLooper()).post(runScript::stop);
		return "已停止运行中的脚本";
	}

	/** 1 when the local screen capture socket answers, 0 otherwise. */
	public static int checkScreencapServer() {
		java.net.Socket s = new java.net.Socket();
		try {
			s.connect(new java.net.InetSocketAddress("127.0.0.1", 21104), 1000);
			return 1;
		} catch (IOException e) {
			return 0;
		} finally {
			try {
				s.close();
			} catch (IOException ignored) {
			}
		}
	}

	//加密文件
	public byte[] readPassFile(String path) {
		File f = new File(path);
		byte[] all = new byte[(int) f.length()];
		try (FileInputStream in = new FileInputStream(f)) {
			int off = 0;
			while (off < all.length) {
				int n = in.read(all, off, all.length - off);
				if (n < 0) break;
				off += n;
			}
		} catch (IOException e) {
			return new byte[0];
		}
		int end = all.length;
		if (MyFileHoop.isPass(path)) {
			end -= PASS_MARK.length();
		}
		return Arrays.copyOf(all, end);
	}

	public void writePassFile(String path, String content) {
		MyFileHoop.writeFile(path, content + PASS_MARK, false);
	}

	/** Seals a zip made for release; an error text when the file is missing. */
	public String passZipFile(String zipPath) {
		if (!new File(zipPath).isFile()) {
			return "错误:文件不存在:" + zipPath;
		}
		if (!MyFileHoop.isPass(zipPath)) {
			try (RandomAccessFile raf = new RandomAccessFile(zipPath, "rw")) {
				raf.seek(raf.length());
				raf.write(PASS_MARK.getBytes(StandardCharsets.ISO_8859_1));
			} catch (IOException e) {
				return "错误:加密失败:" + e.getMessage();
			}
		}
		return "";
	}

	/**
	 * Copies project path into path-pass/name with its plugins sealed (and its bitmaps when
	 * passBmp is 1). 1 on success.
	 */
	public int passGongCheng(String path, int passBmp, int flag) {
		File src = new File(path);
		if (!src.isDirectory()) {
			return 0;
		}
		File dest = new File(path + "-pass/" + src.getName());
		MyFileHoop.delFolder(dest.getPath());
		MyFileHoop.copyFolder(path, dest.getPath());
		sealFolder(dest, passBmp == 1);
		return 1;
	}

	private void sealFolder(File dir, boolean bmp) {
		File[] files = dir.listFiles();
		if (files == null) return;
		for (File f : files) {
			if (f.isDirectory()) {
				sealFolder(f, bmp);
			} else if ((f.getName().endsWith(".cj") || (bmp && f.getName().endsWith(".bmp"))) && !MyFileHoop.isPass(f.getPath())) {
				try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
					raf.seek(raf.length());
					raf.write(PASS_MARK.getBytes(StandardCharsets.ISO_8859_1));
				} catch (IOException e) {
					ALog.i("passGongCheng:" + f + ":" + e.getMessage());
				}
			}
		}
	}

	/** 1 when the project holds a sealed plugin (it is not source any more), 0 otherwise. */
	public int checkGongCheng(String path) {
		return hasSealedPlugin(new File(path)) ? 1 : 0;
	}

	private boolean hasSealedPlugin(File dir) {
		File[] files = dir.listFiles();
		if (files == null) return false;
		for (File f : files) {
			if (f.isDirectory() ? hasSealedPlugin(f) : (f.getName().endsWith(".cj") && MyFileHoop.isPass(f.getPath()))) {
				return true;
			}
		}
		return false;
	}

	//图像
	public void cutImage(String srcPath, String desPath, int left, int top, int w, int h) {
		Bitmap src = BitmapFactory.decodeFile(srcPath);
		if (src == null) {
			return;
		}
		left = Math.max(0, left);
		top = Math.max(0, top);
		w = Math.min(w, src.getWidth() - left);
		h = Math.min(h, src.getHeight() - top);
		if (w <= 0 || h <= 0) {
			return;
		}
		Bitmap part = Bitmap.createBitmap(src, left, top, w, h).copy(Bitmap.Config.ARGB_8888, false);
		ByteBuffer buf = ByteBuffer.allocate(part.getByteCount());
		part.copyPixelsToBuffer(buf);
		new bmpFile().saveBmp(desPath, buf.array(), w, h, 4);
	}

	/** 1 when both images hold the same pixels, 0 otherwise. */
	public int imageThan(String srcPath, String desPath) {
		Bitmap a = BitmapFactory.decodeFile(srcPath);
		Bitmap b = BitmapFactory.decodeFile(desPath);
		if (a == null || b == null) {
			return 0;
		}
		return a.sameAs(b) ? 1 : 0;
	}

	//FTP: the engine's own line goes through the same client as lewan
	public String ftpFileDown(String remoteFile, String localFile, String pass, Object listener, int msgFlag) {
		return new lewan().ftpFileDown(remoteFile, localFile, pass, listener, msgFlag);
	}

	public String ftpFileUpload(String remoteFile, String localFile, String pass, Object listener, int msgFlag) {
		return new lewan().ftpFileUpload(remoteFile, localFile, pass, listener, msgFlag);
	}

	public String ftpFileRemove(String remoteFile) {
		return new lewan().ftpFileRemove(remoteFile);
	}

	public String ftpFileRename(String oldName, String newName) {
		return new lewan().ftpFileRename(oldName, newName);
	}

	public String ftpFolderCreate(String folder) {
		return new lewan().ftpFolderCreate(folder);
	}

	public String ftpFolderFiles(String folder) {
		return new lewan().ftpFolderFiles(folder);
	}

	/** 1 when the remote file was downloaded to localFile, 0 otherwise. */
	public int ftpSocketDown(String remoteFile, String localFile, String pass) {
		String r = new lewan().ftpFileDown(remoteFile, localFile, pass, null, -2);
		return r.startsWith("错误") ? 0 : 1;
	}

	/** Keeps a copy of an uploaded file in the audit folder beside it. */
	public String ftpBackup(String remoteFile) {
		return new lewan().ftpBackup(remoteFile);
	}

	//对象存储: answered by the script server behind lewan
	public String ossCheck(String data) {
		return new lewan().oss("oss_check", data, "");
	}

	public String ossDataNas(String data) {
		return new lewan().oss("oss_data_nas", data, "");
	}

	public String ossFileUpload(String remoteFile, String pass) {
		return new lewan().oss("oss_file_upload", remoteFile, pass);
	}

	public String ossFileDown(String remoteFile, String pass) {
		return new lewan().oss("oss_file_down", remoteFile, pass);
	}

	public String ossFileRemove(String remoteFile, String pass) {
		return new lewan().oss("oss_file_remove", remoteFile, pass);
	}

	public String ossFileRename(String sourceFile, String destFile, String pass) {
		return new lewan().oss("oss_file_rename", sourceFile + lewan.BURSTER + destFile, pass);
	}

	public String ossFolderCreate(String remoteFolder) {
		return new lewan().oss("oss_folder_create", remoteFolder, "");
	}

	public String ossFolderFiles(String remoteFolder) {
		return new lewan().oss("oss_folder_files", remoteFolder, "");
	}

	public String ossFileRead(String remoteFile) {
		return new lewan().oss("oss_file_read", remoteFile, "");
	}

	public String ossFileWrite(String remoteFile, String content, String pass) {
		return new lewan().oss("oss_file_write", remoteFile + lewan.BURSTER + content, pass);
	}

	public String ossFtpFileRemove(String remoteFile, String pass) {
		return new lewan().ftpFileRemove(remoteFile);
	}

	public String ossFtpFileRename(String sourceFile, String destFile, String pass) {
		return new lewan().ftpFileRename(sourceFile, destFile);
	}

	public String ossFtpFolderCreate(String remoteFolder) {
		return new lewan().ftpFolderCreate(remoteFolder);
	}

	public String ossFtpFolderFiles(String remoteFolder) {
		return new lewan().ftpFolderFiles(remoteFolder);
	}
}
