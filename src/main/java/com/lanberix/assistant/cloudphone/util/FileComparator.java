/*
 * Sorts directories ahead of files; within the same kind, names compare ignoring case.
 */
package com.lanberix.assistant.cloudphone.util;

import java.io.File;
import java.util.Comparator;

public class FileComparator implements Comparator<File> {
	@Override
	public int compare(File src, File target) {
		if (src == target) {
			return 0;
		}
		if (src.isDirectory() && target.isFile()) {
			return -1;
		}
		if (src.isFile() && target.isDirectory()) {
			return 1;
		}
		// Also reached when either path does not exist.
		return src.getName().compareToIgnoreCase(target.getName());
	}
}
