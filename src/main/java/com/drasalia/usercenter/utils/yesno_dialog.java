/*
 * Shows a yes/no ShowMsg dialog and keeps it in a static field, so later calls can change its OK
 * text and click handlers or dismiss it. A null listener for either button is replaced by one that
 * dismisses the dialog through quit.
 */
package com.drasalia.usercenter.utils;

import android.content.Context;
import android.view.View;

public class yesno_dialog {
	public static ShowMsg mDialog;
	
	public static void messageBox(Context context,String title,String message,String okTitle,View.OnClickListener ok_listener,String NoTitle,View.OnClickListener no_listener){
		// Each call replaces the stored dialog; an earlier dialog still showing is not dismissed
		// here.
		mDialog=new ShowMsg(context);
		mDialog.setTitle(title);
		mDialog.setMsg(message);
		mDialog.setOk(okTitle);
		mDialog.setCancel(NoTitle);
		mDialog.setNeedAnim(false);
		mDialog.setCancel(Boolean.valueOf(true));
		if(ok_listener==null){
			mDialog.setlistener(new quitClick());
		}else{
			mDialog.setlistener(ok_listener);
		}
		
		if(no_listener==null){
			mDialog.setlistenercancel(new quitClick());
		}else{
			mDialog.setlistenercancel(no_listener);
		}
		mDialog.show();
		mDialog.setCanceledOnTouchOutside(true);
	}
	
	static private class quitClick implements View.OnClickListener{
		@Override
		public void onClick(View view) {
			quit();
		}
	}
	
	static public void settingOkTitle(String okTitle){
		if(mDialog!=null){
			mDialog.GetOk().setText(okTitle);		
		}
	}
	
	static public void settingOkClick(View.OnClickListener listener){
		if(mDialog!=null){
			mDialog.GetOk().setOnClickListener(listener);		
		}
	}
	static public void settingNoClick(View.OnClickListener listener){
		if(mDialog!=null){
			if(listener!=null)mDialog.GetNo().setOnClickListener(listener);
			else mDialog.GetNo().setOnClickListener(new quitClick());		
		}
	}
	
	/**
	 * Clearing mDialog makes the setting methods do nothing until messageBox creates a new dialog.
	 */
	static public void quit(){
		if(mDialog!=null){
			mDialog.dismiss();
			mDialog=null;
			return;
		}
		
	}
}
