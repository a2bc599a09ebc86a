/*
 * Shows help pages in a ViewPager sized to the given width and height, closed through
 * FloatingShow.removeHelpMainWindow by the quit button or any configuration change. When helpId is
 * 100, pages come from help_zdy, each view tagged with an image file path. Backgrounds are decoded
 * lazily so that only the selected page and its neighbours hold bitmaps, and MyViewPager is told
 * of each page change.
 */
package com.zaldetec.kaifaban.guagua.floating;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.floating.pager.MyViewPager;
import com.zaldetec.kaifaban.guagua.floating.pager.MyViewPagerAdapter;
import com.zaldetec.kaifaban.guagua.floating.pager.help_zdy;

import java.util.ArrayList;

@SuppressLint({ "HandlerLeak", "ViewConstructor" })
public class FloatingHelpMain extends LinearLayout
{
	private Context 				mContext  			= null;
	private RelativeLayout 			mView  			 	= null;
	private ViewPager    			viewPager  			= null;
	private MyViewPager	 			myViewPager 		= null;
	private ArrayList<View> 		views 				= null;
	private int 					mHelpId 			= 0;
	
	public FloatingHelpMain(Context context, int width, int height,int helpId)
	{
		super(context);
		mContext  = context;
		mHelpId   = helpId;
		LayoutInflater.from(context).inflate(R.layout.guagua_help_main, this);
		mView = findViewById(R.id.help_main_layout);
		
		mView.getLayoutParams().width = width;
		mView.getLayoutParams().height = height;
		
		TextView quit = findViewById(R.id.quit);
		quit.setOnClickListener(new quitClick());
		
		initViewPager();
	}
	
	private final class quitClick implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			quit();
		}
	}
	
	/**
	 * 初始化ViewPager界面
	 */
	private void initViewPager()
	{
		viewPager = mView.findViewById(R.id.viewPager);
		
		// Only helpId 100 loads pages here; for other ids views stays null and the pager gets no
		// adapter.
		if(mHelpId==100) views = help_zdy.getHelpViews(mContext,Ones.helpPath);
		
		if (views != null)
		{
			// Pages 0 and 1 are decoded up front because the pager starts at position 0, whose
			// neighbour window covers only those two. A null bitmap leaves the page without a
			// background.
			if(views.size()>0)
			{
				if(mHelpId==100) 
					{
					// For id 100 the tag holds a file path; otherwise the tag is read as a
					// drawable resource id.
					Bitmap bitmap = BitmapFactory.decodeFile((String)views.get(0).getTag());
					if(bitmap!=null) 
						 {
						 BitmapDrawable bm_db = new BitmapDrawable(getResources(),bitmap);
						 views.get(0).setBackgroundDrawable(bm_db);
						 }
					}
					else views.get(0).setBackgroundResource((Integer)views.get(0).getTag());
			}
			
			if(views.size()>1)
			{
				if(mHelpId==100) 
					{
					Bitmap bitmap = BitmapFactory.decodeFile((String)views.get(1).getTag());
					if(bitmap!=null) 
						 {
						 BitmapDrawable bm_db = new BitmapDrawable(getResources(),bitmap);
						 views.get(1).setBackgroundDrawable(bm_db);
						 }
					}
					else views.get(1).setBackgroundResource((Integer)views.get(1).getTag());
			}
			MyViewPagerAdapter adapter = new MyViewPagerAdapter();
			adapter.setViews(views);
			viewPager.setAdapter(adapter);
			myViewPager = new MyViewPager(mView,views);
			// The listener is attached after the adapter and MyViewPager exist, since
			// onPageSelected uses both views and myViewPager.
			viewPager.setOnPageChangeListener(new MyPageChangeListener());
		}
	}
	
	private void quit()
	{
		FloatingShow.removeHelpMainWindow(mContext);
	}
	
	@Override
	protected void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Any configuration change, such as rotation, closes the help window.
		FloatingShow.removeHelpMainWindow(mContext);
	}
	
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener
	{
		@Override
		public void onPageSelected(int pos)
		{
			// Only pages pos-1, pos and pos+1 carry decoded images, and the others are reset to
			// white, dropping their bitmaps. Selecting 3 loads 2, 3 and 4. Each selection
			// decodes again, and a failed decode keeps the old background.
			for (int i = 0; i < views.size(); i++)
			{
				if (i != pos - 1 && i != pos && i != pos + 1)
				{
					views.get(i).setBackgroundColor(Color.WHITE);
				}
				else
				{
					if(mHelpId==100)
					{
						 Bitmap bitmap = BitmapFactory.decodeFile((String)views.get(i).getTag());
						 if(bitmap!=null) 
						 {
							 BitmapDrawable bm_db = new BitmapDrawable(getResources(),bitmap);
						     views.get(i).setBackgroundDrawable(bm_db);
						 }
					}
					
					else  views.get(i).setBackgroundResource((Integer) views.get(i).getTag());
				}
			}
			// Forwards the new position to MyViewPager once the backgrounds are set.
			myViewPager.pagerChange(pos);
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2){}
		@Override
		public void onPageScrollStateChanged(int arg0){}
	}
}
