/*
 * Full-screen, untitled activity that shows the help layout and, when the static mHelpId is
 * positive, has FloatingShow open the help window for that id; otherwise it closes at once, and
 * the layout's button also closes it.
 */
package com.zaldetec.kaifaban.guagua.floating.pager;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.floating.FloatingShow;

public class HelpActivity extends Activity
{
	/**
	 * Read only in onCreate, so it must be set before the activity starts; zero or a negative
	 * value makes the activity finish immediately.
	 */
	public static int mHelpId;
	/**
	 * Static handle to the most recently created instance, assigned in onCreate and never cleared
	 * here.
	 */
	public static HelpActivity mThis = null;
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        
        mThis = this;
        
        // Window features must be requested before setContentView adds content, so this order is
        // required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
        		, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.guagua_help_view);
        
        Button btn1 = findViewById(R.id.button1);
        btn1.setOnClickListener(new quitHelp());
        
        if (mHelpId > 0) FloatingShow.createHelpMainWindow(this.getApplicationContext(), mHelpId);
        else HelpActivity.this.finish();
	}

	//==============内部类==================
	private final class quitHelp implements OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			HelpActivity.this.finish();
		}
	}
}
