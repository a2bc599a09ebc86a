/*
 * Logs IME actions on a text field. Returning true for the Done action marks it handled, while
 * other actions return false and get default handling.
 */
package com.zaldetec.kaifaban.guagua.UI;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.example.arouter.log.ALog;

public class myEventTextInputEnd implements TextView.OnEditorActionListener
{
	public boolean onEditorAction(TextView v,int actionId,KeyEvent event)
	{
		if(actionId==EditorInfo.IME_ACTION_DONE)
		{
			ALog.i("1111111111:end");
			return true;
		}
		else 
		{
			ALog.i("1111111111:input");
			return false;
		}
	}
}
