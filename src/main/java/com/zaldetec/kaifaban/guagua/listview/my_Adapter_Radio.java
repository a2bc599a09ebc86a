/*
 * Shows each entry as an inflated row with a title and a radio image, using the checked image on
 * the row at sel. addItem keeps mList and dataList in step, and delItem removes from both, so
 * getCount in the base class matches the rows here.
 */
package com.zaldetec.kaifaban.guagua.listview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.Ones;

import java.util.ArrayList;

public class my_Adapter_Radio extends myAdapter{
	
	private ArrayList<my_radio_item> mList = new ArrayList<my_radio_item>();
	
	public my_Adapter_Radio(Context context){
		super(context, new String[0]);
		// The base constructor has already scaled ItemHeight; this multiplies it by PPI/160 once
		// more, so 30 units at a PPI of 320 with sizeZoom 1 end up as 120 pixels.
		ItemHeight = (int)((float)ItemHeight*Ones.curScreenPPI/160);
		this.mContext = context;
		ItemSelColor = Color.rgb(100,100,200);
	}
	
	private void addItem(my_radio_item item){
		mList.add(item);
	}
	
	public void addItem(String item){
		my_radio_item view_item = new my_radio_item(mContext);
		view_item.createItem(item);
		addItem(view_item);
		dataList.add(item);
	}
	
	public void refreshView(){
		notifyDataSetChanged();
	}
	
	public void delItem(int i){
		if (i < mList.size()){
			mList.remove(i);
			dataList.remove(i);
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		my_radio_item item;
		
		// Rows are recycled through a holder stored as the view's tag; the title is copied from
		// the unattached TextView built in addItem.
		if (convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.guagua_items_right_radio, null);
			item = new my_radio_item(mContext);
			item.textView1 = convertView.findViewById(butterknife.R.id.title);
			item.radioView1 = convertView.findViewById(com.torvenix.shahe.R.id.image);
			convertView.setTag(item);
		}
		else{
			item = (my_radio_item) convertView.getTag();
		}
		
		item.textView1.setText(mList.get(position).textView1.getText().toString());
		
		if (position == sel){
			item.radioView1.setBackgroundResource(R.drawable.guagua_radio_true2);
		}
		else{
			item.radioView1.setBackgroundResource(R.drawable.guagua_radio_false2);
		}
		
		return convertView;
	}

	class my_radio_item{
		static final int mytvid1 = 1;
		static final int mytvid2 = 2;
		Context mContext = null;
		
		TextView textView1 = null;
		ImageView radioView1 = null;
		
		public my_radio_item(Context context) {
			this.mContext = context;
		}
		
		/**
		 * The views made here are never added to a layout; they only keep the title and image for
		 * getView to read.
		 */
		public void createItem(String item){
			//<----------------创建textView---------------->
			textView1 = new TextView(mContext);
			textView1.setText(item);
			textView1.setId(mytvid1);
			
			radioView1 = new ImageView(mContext);
			radioView1.setBackgroundResource(R.drawable.guagua_radio_false2);
			radioView1.setId(mytvid2);
		
		}
	}

}
