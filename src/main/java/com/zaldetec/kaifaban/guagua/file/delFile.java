package com.zaldetec.kaifaban.guagua.file;

import java.io.File;

public class delFile {
	/** Deletes one file; true when it is gone afterwards. */
	public boolean deleteFile(String path) {
		File f = new File(path);
		return !f.isFile() || f.delete();
	}

	/** Deletes a folder with everything in it, or a single file. */
	public boolean DeleteFolder(String path) {
		File f = new File(path);
		if (!f.exists()) {
			return true;
		}
		if (f.isFile()) {
			return f.delete();
		}
		File[] files = f.listFiles();
		if (files != null) {
			for (File c : files) {
				DeleteFolder(c.getAbsolutePath());
			}
		}
		return f.delete();
	}
}
