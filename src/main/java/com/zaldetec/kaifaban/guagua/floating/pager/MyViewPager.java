/*
 * Wires a numbered page strip and previous/next labels to a ViewPager found inside the given
 * layout. The constructor builds one numbered dot per entry of pageViews, and clicks on a dot or
 * on either label move the pager through setCurrentItem. pagerChange repaints the dots and shows
 * or hides the labels, but the class registers no page-change listener itself, so the owner must
 * call it with each new index. The layout must contain layout1, viewPager, textView1 and
 * textView2.
 */
package com.zaldetec.kaifaban.guagua.floating.pager;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.UI.myUIParam;

import java.util.ArrayList;

public class MyViewPager 
{
	private ViewPager mViewPager = null;
	private LinearLayout mViewPoints = null;
	private TextView[] pagenoViews = null;
	private ArrayList<View> pageViews = null;
	private RelativeLayout mViewMain = null;
	private TextView lastPager = null;
	private TextView nextPager = null;
	
	//=========================================
	public MyViewPager(RelativeLayout mViewMain, ArrayList<View> pageViews)
	{
		this.pageViews = pageViews;
		this.mViewMain = mViewMain;
		
		this.initView(this.mViewMain);
	}
	
	private void initView(View target)
	{
		// One dot per page; an empty list gives an empty array and an empty strip.
		pagenoViews = new TextView[pageViews.size()];
		mViewPoints = target.findViewById(R.id.layout1);
		mViewPager = target.findViewById(R.id.viewPager);
		lastPager = target.findViewById(R.id.textView1);
		nextPager = target.findViewById(R.id.textView2);
		
		lastPager.setOnClickListener(new textClick1());
		nextPager.setOnClickListener(new textClick2());
		lastPager.setVisibility(View.GONE);	//第一个时无上一个
		if (pageViews.size() == 1) nextPager.setVisibility(View.GONE);	//只有1个不显示“下一個”
		
		for (int i = 0; i < pageViews.size(); i++)
		{
			TextView dotView = new TextView(target.getContext());
			// Dot size scales with myUIParam.pcToPhoneZoom: with a zoom of 1.5 each dot is 30 by
			// 30 pixels, and the side margins are 1 pixel (1.5 truncated).
			LayoutParams params = new LayoutParams(
					(int)(20f * myUIParam.pcToPhoneZoom)
					, (int)(20f * myUIParam.pcToPhoneZoom));
			params.setMargins((int)(1f * myUIParam.pcToPhoneZoom), 0, (int)(1f * myUIParam.pcToPhoneZoom), 0);
			dotView.setLayoutParams(params);
			dotView.setText("" + (i + 1));
			dotView.setTextColor(Color.rgb(0, 0, 0));
			dotView.setGravity(Gravity.CENTER);
			// The tag holds the zero-based page index that pagenoClick reads back, while the text
			// shows the one-based number.
			dotView.setTag(i);
			dotView.setOnClickListener(new pagenoClick());
			
			pagenoViews[i] = dotView;
			if (i == 0) 
			{
				pagenoViews[i].setBackgroundResource(R.drawable.guagua_dot_sel);
			}
			else pagenoViews[i].setBackgroundResource(R.drawable.guagua_dot_no);
			
			mViewPoints.addView(pagenoViews[i]);
		}
	}
	
	/**
	 * Expects index in 0..pageViews.size()-1; a negative or larger index throws
	 * ArrayIndexOutOfBoundsException at the first array access.
	 */
	public void pagerChange(int index)
	{
		// Marks the dot at index as selected and every other dot as unselected, so exactly one dot
		// ends highlighted.
		for (int i = 0; i < pagenoViews.length; i++)
		{
			pagenoViews[index].setBackgroundResource(R.drawable.guagua_dot_sel);
			if (index != i) pagenoViews[i].setBackgroundResource(R.drawable.guagua_dot_no);
		}
		//显示“上一個” or “下一個”
		if (index == 0)
		{
			lastPager.setVisibility(View.GONE);		//第一个，不显示上一个
			nextPager.setVisibility(View.VISIBLE);
			// With a single page the index is both first and last; this branch is tested first, so
			// the next label is hidden here.
			if (pageViews.size() == 1) nextPager.setVisibility(View.GONE);	//只有1个不显示“下一個”
		}
		else if (index == pagenoViews.length - 1)
		{
			lastPager.setVisibility(View.VISIBLE);
			nextPager.setVisibility(View.GONE);		//最后一个，不显示下一个
		}
		else
		{
			lastPager.setVisibility(View.VISIBLE);
			nextPager.setVisibility(View.VISIBLE);
		}
	}
	
	//==============内部类==============
	//操作页码
	private final class pagenoClick implements OnClickListener
	{
		@Override
		public void onClick(View view)
		{
			// The tag was set to an Integer in initView, so the cast holds as long as no other
			// code replaces the tag.
			int pos = (Integer)(view.getTag());
			mViewPager.setCurrentItem(pos);
		}
	}
	
	private final class textClick1 implements OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			// Moves back one page; ViewPager clamps out-of-range items, and this label is hidden
			// on the first page anyway.
			mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
		}
	}
	
	private final class textClick2 implements OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
		}
	}
}
