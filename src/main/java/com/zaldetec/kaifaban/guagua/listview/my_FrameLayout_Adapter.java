/*
 * Rows are caller-supplied FrameLayouts held in mList, while dataList holds placeholder strings
 * only so that getCount matches.
 */
package com.zaldetec.kaifaban.guagua.listview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.Ones;

import java.util.ArrayList;

public class my_FrameLayout_Adapter extends myAdapter{
	
	private ArrayList<FrameLayout> mList = new ArrayList<FrameLayout>();
	
	public my_FrameLayout_Adapter(Context context) {
		super(context, new String[0]);
		ItemHeight = (int)((float)ItemHeight*Ones.curScreenPPI/160);
		this.mContext = context;
		ItemSelColor = Color.rgb(100,100,200);
	}

	public void addItem(FrameLayout f){
		mList.add(f);
		dataList.add(""+dataList.size());
	}
	
	public void insertItem(int i, FrameLayout f){
		if (i == -1){
			// -1 means append; the placeholder is the old size, so inserting at index 0 into two
			// items stores "2".
			i = dataList.size();
		}
		mList.add(i, f);
		dataList.add(i,""+dataList.size());
	}
	
	public void delItem(int i){
		if (i < mList.size()){
			mList.remove(i);
			dataList.remove(i);
		}
	}
	
	public FrameLayout getItem(int i){
		return mList.get(i);
	}
	
	public void setItem(int i, FrameLayout f){
		mList.set(i, f);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (mList.size() > 0){
			FrameLayout f = mList.get(position);
			// The first time a layout is shown, the row layout is inflated into it and it is
			// tagged with itself. Inflate with a root and attachToRoot true returns that root, so
			// later calls hand back the same FrameLayout without inflating again.
			if (f.getTag() != f){
				convertView = LayoutInflater.from(mContext).inflate(R.layout.guagua_items_framelayout, f, true);
				convertView.setTag(f);
			} else {
				convertView = f;
			}
		}
		
		return convertView;
	}
}
