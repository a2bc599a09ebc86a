package com.zaldetec.kaifaban.guagua.tool.log;

import android.annotation.SuppressLint;

import com.example.arouter.log.ALog;
import com.zaldetec.kaifaban.guagua.Ones;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * All three writers use log.log and are synchronized on the class, so a trim and an append never
 * interleave.
 */
public class Log {
	/**
	 * The limit is 204800 bytes. It is checked before the append, so the file can exceed it by one
	 * entry.
	 */
	static final int logFileLength = 200 * 1024;
	public synchronized static void writeWarning(String text) {
		File file = new File(Ones.sdFilePath, "log.log");
		ALog.i("warning:" + text);
		try {
			if (file.length() > logFileLength) {
				// A trim drops up to the first 100 lines. Each line counts its length plus 2 for
				// "\r\n", so 100 lines of 50 chars give head = 5200. Lengths are in chars, not
				// bytes.
				int head = 0 , len = (int) file.length();
				BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
				String line;
				for (int i = 0; i < 100; i++) {
					line = in.readLine();
					if (line == null)
						break;
					head += line.length() + 2;
				}
				in.close();
				FileInputStream fis = new FileInputStream(file);
				byte[] tempbytes = new byte[len];
				// This assumes one read call fills the whole buffer.
				fis.read(tempbytes, 0, len);
				fis.close();

				// Opening without append truncates, and only the bytes from head to the end are
				// kept.
				FileOutputStream fos = new FileOutputStream(file);
				ALog.i(head + "  " + len);
				fos.write(tempbytes, head, len - head);
				fos.close();
			}

			FileOutputStream fos = new FileOutputStream(file, true);
			// Entries look like "(MM-dd HH:mm:ss)warning:text\r\n" and are encoded in the platform
			// default charset.
			fos.write(("(" + getCurDate() + ")warning:" + text + "\r\n").getBytes());
			fos.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public synchronized static void writeError(String text) {
		File file = new File(Ones.sdFilePath, "log.log");
		ALog.i("error:" + text);
		try {
			if (file.length() > logFileLength) {
				int head = 0, len = (int) file.length();
				BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
				String line;
				for (int i = 0; i < 100; i++) {
					line = in.readLine();
					if (line == null)
						break;
					head += line.length() + 2;
				}
				in.close();

				FileInputStream fis = new FileInputStream(file);
				byte[] tempbytes = new byte[len];
				fis.read(tempbytes, 0, len);
				fis.close();

				FileOutputStream fos = new FileOutputStream(file);
				ALog.i(head + "  " + len);
				fos.write(tempbytes, head, len - head);
				fos.close();
			}

			FileOutputStream fos = new FileOutputStream(file, true);
			fos.write(("(" + getCurDate() + ")error:" + text + "\r\n").getBytes());
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public synchronized static void writePrompt(String text) {
		File file = new File(Ones.sdFilePath, "log.log");
		ALog.i("prompt:" + text);
		try {
			if (file.length() > logFileLength) {
				int head = 0;
				int len = (int) file.length();
				BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
				String line;
				for (int i = 0; i < 100; i++) {
					line = in.readLine();
					if (line == null)
						break;
					head += line.length() + 2;
				}
				in.close();

				FileInputStream fis = new FileInputStream(file);
				byte[] tempbytes = new byte[len];
				fis.read(tempbytes, 0, len);
				fis.close();

				FileOutputStream fos = new FileOutputStream(file);
				System.out.println(head + "  " + len);
				fos.write(tempbytes, head, len - head);
				fos.close();
			}

			FileOutputStream fos = new FileOutputStream(file, true);
			fos.write(("(" + getCurDate() + ")prompt:" + text + "\r\n").getBytes());
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("SimpleDateFormat")
	public static String getCurDate() {
		Date now = new Date();
		// The stamp has no year, and a new formatter is built on every call.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
		return dateFormat.format(now);
	}
}
