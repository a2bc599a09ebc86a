/*
 * Works like the LinearLayout variant but holds RelativeLayout rows in a vertical LinearLayout,
 * and offers no way to delete a row; the list and the view's children stay in one order.
 */
package com.zaldetec.kaifaban.guagua.ocr;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

public class my_RelativeLayout_item {
	
	private LinearLayout mView=null;
	private int mSel=0;
	private ArrayList<RelativeLayout> mList=new ArrayList<RelativeLayout>();
	
	public my_RelativeLayout_item(Context con){
		
		mView=new LinearLayout(con);
		mView.setOrientation(LinearLayout.VERTICAL);
	}
	
	public void addItem(RelativeLayout view){
		
		mList.add(view);
		mView.addView(view);
	}
	
	public RelativeLayout getItem(int index){
		
		return mList.get(index);
	}
	
	/**
	 * Index 0 scrolls to the top, and an index past the end scrolls below every row; mSel is
	 * stored even when out of range.
	 */
	public void SetSelItem(ScrollView sc,int index){
		
		mSel=index;
		int h=0;
		for(int i=0;i<mList.size();i++){
			
			if(i==index){break;}
			
			h+=mList.get(i).getHeight();
		}
		sc.scrollTo(0, h);
		return;
	}
	
	public int GetSelItem(){
		
		return mSel;
	}
	
	public int getCount(){
		
		return mList.size();
	}
	
	public LinearLayout getView(){
		
		return mView;
	}
}
