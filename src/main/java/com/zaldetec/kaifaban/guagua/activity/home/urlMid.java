/*
 * Splits a script URL of the form prefix/admin/name.zip at its first two slashes; for
 * a/bob/tool.zip, the admin name is bob and the script name is tool. Null input or fewer than two
 * slashes gives empty strings, and a missing .zip after the second slash gives an empty script
 * name.
 */
package com.zaldetec.kaifaban.guagua.activity.home;

public class urlMid {

	//解析url地址中的脚本名
	public static String getScriptName(String value) {
		if (value == null)
			return "";
		int str_starIndex = value.indexOf("/");
		int str_endIndex = value.indexOf("/", str_starIndex + 1);
		if (str_starIndex == -1 || str_endIndex == -1){
			return "";
		}
			
		str_starIndex = str_endIndex + 1;
		str_endIndex = value.indexOf(".zip", str_starIndex);
		if (str_endIndex == -1)
			return "";
		return value.substring(str_starIndex, str_endIndex);
	}
	
	//解析url地址中的管理员名
	public static String getAdminName(String value)
	{
		if (value == null)
			return "";
		int str_starIndex = value.indexOf("/");
		int str_endIndex = value.indexOf("/", str_starIndex + 1);
		if (str_starIndex == -1 || str_endIndex == -1)
		{
			return "";
		}
		return value.substring(str_starIndex + 1, str_endIndex);
	}
}
