/*
 * Shows a title, a message and yes/no/help buttons in a dialog rather than an overlay window. show
 * inflates the layout, rounds it, and binds texts and handlers. It then passes the layout to
 * messageBox.layout_Null and keeps the returned AlertDialog in mDialog, which close and the
 * default button handler cancel.
 */
package com.zaldetec.kaifaban.guagua.popuplayout;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanberix.assistant.R;

public class layout_msg_yesno {
	public View mMsgLayout = null;
	public AlertDialog mDialog = null;

	public layout_msg_yesno(){
	}
	
	public View show(Context context, String title,
			String msg,
			String okTitle, View.OnClickListener okFun,
			String cancelTitle, View.OnClickListener cancelFun,
			View.OnClickListener helpFun) {

		mMsgLayout = LayoutInflater.from(context).inflate(
				R.layout.guagua_popup_msg_yesno, null);
		layout_corner.setCornerRadius(mMsgLayout, 5);

		if (helpFun != null){
			bindingEvent(title, msg,
					okTitle, okFun,
					cancelTitle, cancelFun,
					helpFun);
		} else {
			bindingEvent(title, msg,
					okTitle, okFun,
					cancelTitle, cancelFun,
					null);
		}

        mDialog = messageBox.layout_Null(context, mMsgLayout);
        messageBox.setDialogSize(mDialog, 360, 300);

		return mMsgLayout;
	}
	
	/**
	 * Cancels the dialog but leaves mDialog set, unlike quitClick.
	 */
	public void close(){
		if(mDialog != null){
            mDialog.cancel();
        }
	}
	
	public void setTitleFontColor(int color){
		if (mMsgLayout != null){
			TextView tv = mMsgLayout.findViewById(R.id.title);
			if(tv != null){
				tv.setTextColor(color);
			}
		}
	}
	
	public void setTitle(String title){
		if (mMsgLayout != null){
			TextView tv = mMsgLayout.findViewById(R.id.title);
			if(tv != null){
				tv.setText(title);
			}
		}
	}
	
	public TextView getTitleView(){
		if (mMsgLayout != null){
			return mMsgLayout.findViewById(R.id.title);

		}
		
		return null;
	}

	/**
	 * The layout must contain title, msg, yes, no and help views. A null yes or no handler is
	 * replaced by quitClick, so that button cancels the dialog; help is wired only when a handler
	 * is given.
	 */
	private void bindingEvent(String title, String msg,
							  String listTitle, View.OnClickListener listFun,
							  String cancelTitle, View.OnClickListener cancelFun,
							  View.OnClickListener helpFun) {
		
		TextView no = mMsgLayout.findViewById(R.id.no);
		TextView yes = mMsgLayout.findViewById(R.id.yes);
		TextView title_tv = mMsgLayout.findViewById(R.id.title);
		TextView help = mMsgLayout.findViewById(R.id.help);
        TextView mMsg = mMsgLayout.findViewById(R.id.msg);

		title_tv.setText(title);
        mMsg.setText(msg);
		yes.setText(listTitle);
		no.setText(cancelTitle);
		
		if(listFun != null){
			yes.setOnClickListener(listFun);
		} else {
			yes.setOnClickListener(new quitClick());
		}
		
		if(cancelFun != null){
			no.setOnClickListener(cancelFun);
		} else {
			no.setOnClickListener(new quitClick());
		}
		
		if(helpFun != null){
			help.setOnClickListener(helpFun);
		}
	}

	private class quitClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Clears mDialog after cancelling, so later close() calls skip the cancel.
            mDialog.cancel();
            mDialog = null;
        }
    }
}
