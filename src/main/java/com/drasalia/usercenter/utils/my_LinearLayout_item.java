/*
 * Keeps a vertical LinearLayout and a list of its item rows in step, so rows can be added, removed
 * by index and scrolled to inside a ScrollView.
 */
package com.drasalia.usercenter.utils;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

public class my_LinearLayout_item {
	private LinearLayout mView=null;
	private  Context mCotext=null;
	private int mSel=0;
	private ArrayList<LinearLayout> mList=new ArrayList<LinearLayout>();
	public my_LinearLayout_item(Context context){
		mCotext=context;
		mView =new LinearLayout(context);
		mView.setOrientation(LinearLayout.VERTICAL); 
	} 

	
	public void addItem(LinearLayout item){
		mList.add(item);
		mView.addView(item);	
	}
	
	
	public void delItem(ScrollView s,int index){
		System.out.println("-----:index="+index+","+mList.size());
		if(index>=0 && index<mList.size()){
			mView.removeView(mList.get(index));
			mList.remove(index);
			s.invalidate();
		}
	}
	
	/**
	 * An index past the end falls back to the last item, and an empty list returns null; negative
	 * indexes are not adjusted.
	 */
	public LinearLayout getItem(int index){
		if(index>=mList.size()){
			index=mList.size()-1;
		}
		if(mList.size()==0)return null;
		
		return mList.get(index);
	}
	
	/**
	 * The scroll offset is the sum of the heights of the rows before index: rows 40 and 60 high
	 * give 100 for index 2. An index beyond the list scrolls to the total height.
	 */
	public void SetSelItem(ScrollView s,int index){
		mSel=index;
		int aim=0;
		for(int i=0;i<mList.size();i++){
			if(i==index)break;
			aim+=mList.get(i).getHeight();
		}
		s.scrollTo(0, aim);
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
