/*
 * Writes raw pixel buffers as BMP files by putting a 54-byte header, built in a shared static
 * array, in front of the data, and converts 32-bit pixel data to 24-bit. Relative paths are placed
 * under Ones.sdFilePath. Cropping and comparing images are passed to guagua, comparison only after
 * basic file checks.
 */
package com.zaldetec.kaifaban.guagua.file;

import android.annotation.SuppressLint;

import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.guagua;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

@SuppressLint("SdCardPath")
public class bmpFile {
	/**
	 * Shared by all instances and returned by getBmpHead, so each call overwrites the array an
	 * earlier caller received.
	 */
	private static byte[] head = new byte[54];

	public void saveBmp(String path, byte[] bMatrix, int width, int height,
						int byteOfPixel) {
		if (bMatrix == null) {
			return;
		}
		File file = null;
		if(path.startsWith(Ones.sdFilePath)||path.startsWith("/sdcard/")
				||path.startsWith("/mnt/sdcard/")){
			file =new File(path);
		}else{
			file = new File(Ones.sdFilePath, path);
		}
		try {
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(getBmpHead(width, height, byteOfPixel));
			// Pixels are written in 1024-byte slices, and the last slice shrinks to what remains;
			// an empty buffer leaves a header-only file.
			int	step = 1024;
			int j = 0;
			do {
				if ((j + step) > bMatrix.length)
					step = bMatrix.length - j;
				fos.write(bMatrix, j, step);
				j += step;
			} while (j < bMatrix.length);
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Log.writeError("111111:bmpFile-saveBmp-错误1:");
		} catch (IOException e) {
			e.printStackTrace();
			Log.writeError("111111:bmpFile-saveBmp-错误2:");
		}
	}

	public byte[] getBmpHead(int width, int height, int byteOfPixel) {
		// A buffer matching the screen size in portrait gets a landscape header by swapping width
		// and height.
		if((width==Ones.screenWidth)&&(height==Ones.screenHeight)){
			if(height>width){
				int a=height;
				height=width;
				width=a;
			}
		}
		int i = 0;
		for (i = 0; i < 54; i++) {
			head[i] = 0;
		}
		head[0] = 0x42;
		head[1] = 0x4D;
		// No row padding is added: 100×50 at 3 bytes per pixel gives size 15,000 and file size
		// 15,054.
		int size = width * height * byteOfPixel;
		int newFileSize = size + 54;
		intToWriteBytes(newFileSize, head, 2);
		intToWriteBytes(54, head, 10);
		intToWriteBytes(40, head, 14);
		intToWriteBytes(width, head, 18);
		intToWriteBytes(height, head, 22);
		head[26] = 1;
		head[28] = (byte) (byteOfPixel * 8);
		intToWriteBytes(size, head, 34);
		return head;
	}

	/**
	 * Stores number as four little-endian bytes starting at resultOffset.
	 */
	public void intToWriteBytes(int number, byte[] result, int resultOffset) {
		int i = 0;
		for (i = 0; i < 4; i++) {
			result[resultOffset + i] = (byte) number;
			number >>>= 8;
		}
		return;
	}

	public static void capBmpFile(String srcPath, String desPath, int left,
			int top, int w, int h) {
		new guagua().cutImage(srcPath, desPath, left, top, w, h);
	}

	/**
	 * Keeps the first three of every four bytes; the source length must be a multiple of four and
	 * desBmpBuf must hold at least three quarters of it.
	 */
	public void bmp32Tobmp24(byte[] src32BmpBuf, byte[] desBmpBuf) {
		int i = 0;
		int j = 0;
		for (i = 0; i < src32BmpBuf.length; i = i + 4) {
			desBmpBuf[j] = src32BmpBuf[i];
			desBmpBuf[j + 1] = src32BmpBuf[i + 1];
			desBmpBuf[j + 2] = src32BmpBuf[i + 2];
			j += 3;
		}
	}

	/**
	 * Returns 0 without comparing when either path is not a file, either file is under 58 bytes,
	 * or the two lengths differ.
	 */
	public static int imageThan(String srcPath, String desPath) {
		File file1 = new File(srcPath);
		File file2 = new File(desPath);
		if ((!file1.isFile()) || (!file2.isFile())) {// 判断两个文件是否存在
			Log.writeWarning("bmpFile-imageThan-1");
			return 0;
		}
		if ((file1.length() < 58) || (file2.length() < 58)) {// 判断文件大小
			Log.writeWarning("bmpFile-imageThan-2");
			return 0;
		}
		if ((file1.length() != file2.length())) {// 判断文件大小
			Log.writeWarning("bmpFile-imageThan-3");
			return 0;
		}
		return new guagua().imageThan(srcPath, desPath);
	}
}
