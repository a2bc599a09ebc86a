/*
 * Adapts a list of caller-built RelativeLayout rows for a list view. The inherited dataList is
 * kept the same length as mList so both are indexed alike, and each row is handed back as its own
 * view rather than being recycled.
 */
package com.zaldetec.kaifaban.guagua.listview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.Ones;

import java.util.ArrayList;

public class my_RelativeLayout_Adapter extends myAdapter {
	
	/**
	 * Holds the row layouts themselves; entry i here matches entry i of dataList.
	 */
	private ArrayList<RelativeLayout> mList = new ArrayList<RelativeLayout>();
	
	public my_RelativeLayout_Adapter(Context context) {
		super(context, new String[0]);
		// Scales the inherited row height by screen density, e.g. 40 at 240 PPI gives 40*240/160 =
		// 60.
		ItemHeight = (int) ((float)ItemHeight * Ones.curScreenPPI/160);
		
		mContext = context;
		ItemSelColor = Color.rgb(100, 100, 200);
	}
	
	public void addItem(RelativeLayout item) {
		mList.add(item);
		dataList.add(dataList.size() + "");
	}
	
	public void insertItem(int index, RelativeLayout item) {
		if (index == -1) {index = dataList.size();}
		
		mList.add(index,item);
		dataList.add(index,dataList.size() + "");
	}
	
	@Override
	public void delItem(int index) {
		if (index < mList.size()) {
			mList.remove(index);
			dataList.remove(index);
		}
	}

	@Override
	public RelativeLayout getItem(int position) {
		return mList.get(position);
	}
	
	// 设置每条item的内容
	public void setItem(int position, RelativeLayout item) {
		mList.set(position, item);
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {

		if (mList.size() > 0) {
			RelativeLayout item = mList.get(position);
			// A row tagged with itself has already been filled, so it is reused as is. Otherwise
			// the items layout is inflated into it once, and because attachToRoot is true the
			// returned view is the row itself.
			view = item.getTag() == item ? item : LayoutInflater.from(mContext).inflate(R.layout.guagua_items_framelayout, item,
					true);
			
			view.setTag(item);
		}
		
		return view;
	}


}
