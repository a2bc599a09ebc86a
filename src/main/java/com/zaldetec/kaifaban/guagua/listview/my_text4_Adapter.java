/*
 * Shows rows of four text fields in a list view, each row backed by a my_text4_item whose
 * TextViews serve as the data store. Callers add or insert items and then read or change their
 * texts and colors by position. getView copies each stored item's text, background and color
 * strings onto a recycled row view through the holder's own helper methods. The inherited dataList
 * gets a blank entry for every item, so its size tracks mList.
 */
package com.zaldetec.kaifaban.guagua.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.UI.myUIParam;
import com.zaldetec.kaifaban.guagua.Util;

import java.util.ArrayList;

public class my_text4_Adapter extends myAdapter {
	
	/**
	 * Source items by position; getView copies the values held in their TextViews out to the
	 * displayed rows.
	 */
	private ArrayList<my_text4_item> mList = new ArrayList<my_text4_item>();
	/**
	 * Selects the row layout: 0 uses the text4 layout, and any other value uses the text5 layout.
	 */
	private int mType = 0;
	
	public my_text4_Adapter(Context context) {
		super(context, new String[0]);
		// Same density scaling as in the other constructor: a base height of 40 at 320 PPI becomes
		// 80.
		ItemHeight = (int) ((float)ItemHeight * Ones.curScreenPPI/160);
		
		mContext = context;
		ItemSelColor = myUIParam.listSelItemColor;
	}
	
	public my_text4_Adapter(Context context, int type) {
		super(context, new String[0]);
		
		mType = type;
		ItemHeight = (int) ((float)ItemHeight * Ones.curScreenPPI/160);
		
		mContext = context;
		ItemSelColor = myUIParam.listSelItemColor;
	}
	
	public void addItem(my_text4_item item) {
		dataList.add("");
		mList.add(item);
	}
	
	public void insertItem(my_text4_item item, int index) {
		// An index of -1 or one past the end appends, e.g. index 9 on 3 items inserts at 3.
		if ((index == -1) || (index > dataList.size())) {
			index = dataList.size();
		}
		
		dataList.add(index, "");
		mList.add(index, item);
	}

	@Override
	public my_text4_item getItem(int position) {
		// Out-of-range positions are pulled to the last item, e.g. -1 or 10 on five items both
		// read index 4.
		if ((position < 0) || (position > mList.size() )) {
			position = mList.size()-1;
		}
		
		return mList.get(position);
	}
	
	public String getItemText1(int position) {
		// An empty adapter returns an empty string instead of indexing into the list.
		if (mList.size() < 1) return "";
		
		if ((position < 0) || (position > mList.size() )) {
			position = mList.size()-1;
		}
		
		return mList.get(position).textView1.getText().toString();
	}
	
	public String getItemText2(int position) {
		if (mList.size() < 1) return "";
		
		if ((position < 0) || (position > mList.size() )) {
			position = mList.size()-1;
		}
		
		return mList.get(position).textView2.getText().toString();
	}
	
	public String getItemText3(int position) {
		if (mList.size() < 1) return "";
		
		if ((position < 0) || (position > mList.size() )) {
			position = mList.size()-1;
		}
		
		return mList.get(position).textView3.getText().toString();
	}
	
	public String getItemText4(int position) {
		if (mList.size() < 1) return "";
		
		if ((position < 0) || (position > mList.size() )) {
			position = mList.size()-1;
		}
		
		return mList.get(position).textView4.getText().toString();
	}
	
	public void setItemText2(int position, String text) {
		// Writes only to the stored TextView, so the change shows once getView binds the row
		// again.
		if (mList.size() < 1) return;
		
		if ((position < 0) || (position > mList.size() )) {
			position = mList.size()-1;
		}
		
		mList.get(position).textView2.setText(text);
	}
	
	public void setItemText3(int position, String text) {
		if (mList.size() < 1) return;
		
		if ((position < 0) || (position > mList.size() )) {
			position = mList.size()-1;
		}
		
		mList.get(position).textView3.setText(text);
	}
	
	public void setItemText1Color(int position, String color) {
		if (mList.size() < 1) return;
		
		if ((position < 0) || (position > mList.size() )) {
			position = mList.size()-1;
		}
		
		mList.get(position).textView1.setTextColor(Util.getColor(color));
		// The string is kept as well, because getView reapplies text1Color on every bind and does
		// not read the stored TextView's color.
		mList.get(position).text1Color = color;
	}
	
	public void setItemText3Color(int position, String color) {
		if (mList.size() < 1) return;
		
		if ((position < 0) || (position > mList.size() )) {
			position = mList.size()-1;
		}
		
		mList.get(position).textView3.setTextColor(Util.getColor(color));
		mList.get(position).text3Color = color;
		
	}
	
	@Override
	public void delItem(int index) {
		if (mList.size() < 1) return;
		// Uses the same clamping as the getters, so an out-of-range index deletes the last item.
		// Both lists lose the same index so they stay aligned.
		if ((index < 0) || (index > mList.size() )) {
			index = mList.size()-1;
		}
		
		dataList.remove(index);
		mList.remove(index);
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		
		
		my_text4_item item;
		// First use of a row view: inflate the layout chosen by mType and build a holder item
		// whose TextViews are the row's own, then keep it in the tag for reuse.
		if (view == null) {
			if (mType == 0) {
				view = LayoutInflater.from(mContext).inflate(R.layout.guagua_items_text4, null);
			} else {
				
				view = LayoutInflater.from(mContext).inflate(R.layout.guagua_items_text5, null);
			}
			
			item = new my_text4_item(mContext);
			item.textView1 = view.findViewById(R.id.textView1);
			item.textView2 = view.findViewById(R.id.textView2);
			item.textView3 = view.findViewById(R.id.textView3);
			item.textView4 = view.findViewById(R.id.textView4);
			
			view.setTag(item);
			
		} else {
			item = (my_text4_item)view.getTag();
		}
		
		// Copies the text as strings, so the stored TextViews are never themselves placed into the
		// row.
		item.textView1.setText(mList.get(position).textView1.getText().toString());
		item.textView2.setText(mList.get(position).textView2.getText().toString());
		item.textView3.setText(mList.get(position).textView3.getText().toString());
		item.textView4.setText(mList.get(position).textView4.getText().toString());

		// Backgrounds and colors are reapplied on every bind because a recycled row still shows
		// the previous item's values.
		item.setBackground(item.textView1, mList.get(position).text1Back);
		item.setBackground(item.textView2, mList.get(position).text2Back);
		item.setBackground(item.textView3, mList.get(position).text3Back);
		item.setBackground(item.textView4, mList.get(position).text4Back);
		
		item.setTextColor(item.textView1, mList.get(position).text1Color);
		item.setTextColor(item.textView2, mList.get(position).text2Color);
		item.setTextColor(item.textView3, mList.get(position).text3Color);
		item.setTextColor(item.textView4, mList.get(position).text4Color);
		
		// Both branches are needed, since a view recycled from position 0 would otherwise keep
		// fields three and four hidden.
		if (position == 0) {
			item.textView3.setVisibility(View.INVISIBLE);
			item.textView4.setVisibility(View.INVISIBLE);
		} else {
			item.textView3.setVisibility(View.VISIBLE);
			item.textView4.setVisibility(View.VISIBLE);
		}
			
		
		return view;
	}



}
