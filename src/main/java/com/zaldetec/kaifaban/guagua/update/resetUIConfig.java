package com.zaldetec.kaifaban.guagua.update;

import com.example.arouter.log.ALog;
import com.zaldetec.kaifaban.guagua.confing.configImage;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;

public class resetUIConfig {
	/**
	 * readPzFile sets this, and the last read wins. reset reads newPath second, so newPath decides
	 * how the result is written.
	 */
	static boolean isPass;

	//把旧配置中位置和类型未变的控件的用户设置恢复到新配置中
	public static void reset(String oldPath,String newPath) {
		ALog.i("--------oldPath:"+oldPath);
		ALog.i("--------newPath:"+newPath);
		String oldContents = readPzFile(oldPath);
		String newContents = readPzFile(newPath);
		String[] newLines = newContents.split("\r\n");
		for (int i = 0;i < newLines.length;i++) {
			String newLine = newLines[i];
			// Only these five control types get user values restored. All other lines are written
			// back unchanged.
			String type = configImage.readParam(newLine, "_ID类型");
			if (!(
					type.equals("_单选框") ||
					type.equals("_复选框") ||
					type.equals("_文本框") ||
					type.equals("_列表框") ||
					type.equals("_下拉列表")
					))
				continue;

			String path = configImage.readParam(newLine, "_路径");
			String startx = configImage.readParam(newLine, "_起点X");
			String starty = configImage.readParam(newLine, "_起点Y");
			String width = configImage.readParam(newLine, "_宽");
			String height = configImage.readParam(newLine, "_高");

			// The "┊" after the path keeps one path from matching a longer path that starts with
			// it. The first match wins, and an old line with no "\r\n" after it is skipped.
			int pos = oldContents.indexOf("_路径:" + path + "┊");
			int pos2 = oldContents.indexOf("\r\n", pos);
			if (pos == -1 || pos2 == -1) {
				continue;
			}

			String oldLine = oldContents.substring(pos,pos2);
			String type2 = configImage.readParam(oldLine, "_ID类型");
			String startx2 = configImage.readParam(oldLine, "_起点X");
			String starty2 = configImage.readParam(oldLine, "_起点Y");
			String width2 = configImage.readParam(oldLine, "_宽");
			String height2 = configImage.readParam(oldLine, "_高");
			// Values are restored only when the type, position and size are all unchanged.
			if (!(type2.equals(type) && startx2.equals(startx) && starty2.equals(starty) && width2.equals(width) && height2.equals(height)))
				continue;

			if (type.equals("_文本框")) {
				String nowContent = configImage.readParam(newLine, "_内容");
				String oldContent = configImage.readParam(oldLine, "_内容");
				if (!nowContent.equals(oldContent)) {
					newLine = configImage.SetParam(newLine, "_内容", oldContent);
					ALog.i("--------edit_reset:"+oldContent);
				}
			} else if (type.equals("_单选框") ||
					type.equals("_复选框")) {
				String nowContent = configImage.readParam(newLine, "_内容");
				String oldContent = configImage.readParam(oldLine, "_内容");
				if (nowContent.equals(oldContent)) {
					String id = configImage.readParam(oldLine, "_目前选择项");
					newLine = configImage.SetParam(newLine, "_目前选择项", id);
					ALog.i("--------check_reset:"+id);
				}
			} else if (type.equals("_列表框") ||
					type.equals("_下拉列表")) {
				// A list selection is restored only when the item count is the same.
				String ls1 = configImage.readParam(newLine, "_总个数");
				String ls2 = configImage.readParam(oldLine, "_总个数");

				if (ls1.equals(ls2)) {
					String id = configImage.readParam(oldLine, "_目前选择项");
					newLine = configImage.SetParam(newLine, "_目前选择项", id);
					ALog.i("--------list_reset:"+id);
				}

			}

			newLines[i] = newLine;
		}
		
		String saveContent = "";
		for(String line:newLines){
			// Every line, including the last, is written with "\r\n" after it.
			saveContent += line + "\r\n";
		}

		if (isPass) {
			MyFileHoop.writePassFile(newPath, saveContent, false);
		} else {
			MyFileHoop.writeFile(newPath, saveContent, false);
		}
	}

	private static String readPzFile(String path) {
		String contents;
		if (MyFileHoop.isPass(path)) {
			contents = MyFileHoop.readPassFile(path);
			isPass = true;
		} else {
			contents = MyFileHoop.readFile(path);
			isPass = false;
		}
		// Backslashes become forward slashes in both contents, so the written file has none.
		return contents.replace("\\", "/");
	}
}
