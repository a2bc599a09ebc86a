/*
 * Manages a project's .gc entry file: createPluginFile writes a plugin step line followed by
 * run-success and run-failure display lines, and getMainPluginName reads the first line back to
 * get the plugin name. An empty plugin name deletes the file instead.
 */
package com.zaldetec.kaifaban.guagua.activity.release;

import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.confing.configPlugin;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;

public class scriptMain {
	
	public static void createProject(String name, String pluginName){
		createPluginFile(Ones.sdFilePath + "/工程文件/" + name
				+ "/" + name + ".gc", pluginName);
	}
	
	public static String getMainPluginName(String name) {
		//无入口插件.
		String gcPath = Ones.sdFilePath + "/工程文件/" + name + "/" + name + ".gc";
		if (!MyFileHoop.isExists(gcPath))
			return "";
		
		String[] pName = MyFileHoop.readFile(gcPath).split("\r\n");
		// Fewer than three CRLF-separated lines counts as no entry.
		if (pName.length < 3)
			return "";
		
		String fiNr = pName[0];
		String stepType = configPlugin.readParam(fiNr, "_步骤类型");
		// For a plugin step the stored path "/name.cj" loses its slashes and .cj suffix, giving
		// "name"; any other step type returns name.gc, which release treats as no entry plugin.
		if (stepType.equals("_插件"))
			return configPlugin.readParam(fiNr, "_路径").replace("/", "").replace(".cj","");
		else
			return name + ".gc";
	}
	
	public static boolean isMain(String name){
		return MyFileHoop.isExists(Ones.sdFilePath + "/工程文件/" + name
				+ "/" + name + ".gc");
	}
	
	public static void createPluginFile(String filePath, String pluginName){
		if (pluginName.equals("")){
			MyFileHoop.delFile(filePath);
			return;
		}
		
		// The line is built by chaining SetParam on the previous result, starting from an empty
		// string.
		String pluginLine = configPlugin.SetParam("", "_显示", "插件(" + pluginName + ")");
		pluginLine = configPlugin.SetParam(pluginLine, "_步骤类型", "_插件");
		pluginLine = configPlugin.SetParam(pluginLine, "_路径", "/" + pluginName + ".cj");
		String successLine = "\r\n\t_显示:运行成功┊";
		String failureLine = "\r\n\t_显示:运行失败┊";
		String text = pluginLine + successLine + failureLine;
		text += "\r\n";
		
		MyFileHoop.writeFile(filePath, text, false);
	}
}
