/*
 * Keeps a vertical LinearLayout of rows and a list of the same rows in the same order, so one
 * index names both. Selecting an index scrolls a ScrollView down past the rows above it.
 */
package com.zaldetec.kaifaban.guagua.ocr;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.example.arouter.log.ALog;

import java.util.ArrayList;

public class my_LinearLayout_item {

	private LinearLayout mView=null;
	private int mSel=0;
	private ArrayList<LinearLayout> mList=new ArrayList<LinearLayout>();
	
	public my_LinearLayout_item(Context con){
		
		mView=new LinearLayout(con);
		mView.setOrientation(LinearLayout.VERTICAL);
	}
	
	public void addItem(LinearLayout view){
		
		mList.add(view);
		mView.addView(view);
	}
	
	public void delItem(ScrollView sc,int index){
		
		ALog.i("-----:index="+index+","+mList.size());
		if((index<0) || (index>=mList.size())){
			
			return;
		}
		mView.removeView(mList.get(index));
		mList.remove(index);
		sc.invalidate();
	}
	
	public LinearLayout getItem(int index){
		
		return mList.get(index);
	}
	
	/**
	 * Scroll offset is the summed height of the rows before index: rows 40 and 60 high with index
	 * 2 scroll to y=100. Heights read 0 until layout has run.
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
