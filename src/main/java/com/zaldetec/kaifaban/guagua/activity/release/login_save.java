/*
 * Thin wrappers returning the logged-in user's phone, name, nickname and numeric id from SPUtils;
 * the Context arguments are not used.
 */
package com.zaldetec.kaifaban.guagua.activity.release;

import android.content.Context;

import com.drasalia.basecommonlib.utils.SPUtils;

public class login_save {
	public static String getPhoneNum(Context context){
        return SPUtils.getPhone();
	}

	public static String getUsername(Context context){
        return SPUtils.getUserName();
    }

    //----------------------------------------------------------------------------------------------
    public static String getNickname(Context context){
        String dl = SPUtils.getNickname();
        // An empty stored nickname is replaced by the placeholder 无昵称.
        if (dl.equals(""))
            return "无昵称";
		else
        	return dl;
    }

    //读取软件内部id
    public static int getID(Context context) {
        return SPUtils.getUserID();
    }
}
