/*
 * Shows rows of an image beside a title, using the right-image layout when mAlignMode is 2 and the
 * left-image layout otherwise. Each item lives in mList as a ListItem, while dataList mirrors the
 * titles so getCount counts the rows. mHideStr gets an extra string only from the overloads that
 * take one, so its indices match mList only when every item comes that way.
 */
package com.zaldetec.kaifaban.guagua.listview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.UI.myUIParam;

import java.util.ArrayList;
import java.util.List;

public class my_Image_Adapter extends myAdapter{
	
	private ArrayList<ListItem> mList = new ArrayList<ListItem>();
	private ArrayList<String> mHideStr = new ArrayList<String>();
	private int mAlignMode;
	
	public my_Image_Adapter(Context context, int alignMode) {
		super(context, new String[0]);
		this.mAlignMode = alignMode;
		ItemHeight = (int)((float)ItemHeight*Ones.curScreenPPI/160);
		this.mContext = context;
		ItemSelColor = Color.rgb(100,100,200);
	}

	/**
	 * These constructors fill dataList only; mList stays empty and mAlignMode stays 0.
	 */
	public my_Image_Adapter(Context context, String[] source) {
		super(context, source);
	}
	
	public my_Image_Adapter(Context context, List<String> source) {
		super(context, source);
	}
	
	/**
	 * Adds to mList without a title in dataList, so getCount does not include this item.
	 */
	public void addItem(ListItem item){
		mList.add(item);
	}

	public void addItem(Drawable image, String title){
		ListItem item = new ListItem();
		item.setImage(image);
		item.setTitle(title);
		
		dataList.add(title);
		mList.add(item);
	}
	
	public void addItem(Drawable image, String title, String str){
		ListItem item = new ListItem();
		item.setImage(image);
		item.setTitle(title);
		
		dataList.add(title);
		mHideStr.add(str);
		
		mList.add(item);
	}
	
	public void insertItem(Drawable image, String title, int index){
		if (index == -1){
			index = dataList.size();
		}
		ListItem item = new ListItem();
		item.setImage(image);
		item.setTitle(title);

		dataList.add(index, title);
		mList.add(index, item);
	}
	
	public void insertItem(Drawable image, String title, int index, String str){
		// The index is resolved before delegating, so mHideStr receives its string at the same
		// position as the item.
		if (index == -1){
			index = dataList.size();
		}
		insertItem(image, title, index);
		mHideStr.add(index, str);
	}
	
	public String getItemHideStr(int index){
		return mHideStr.get(index);
	}
	
	public String getItemName(int index){
		return mList.get(index).title;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView item;
		
		// Rows are recycled through a ListItemView holder kept in the view's tag, and the layout
		// is chosen only when a row is first inflated.
		if (convertView == null){
			if (mAlignMode == 2){
				convertView = LayoutInflater.from(mContext).inflate(R.layout.guagua_items_right_image, null);
			}
			else{
				convertView = LayoutInflater.from(mContext).inflate(R.layout.guagua_items_left_image, null);
			}
			item = new ListItemView();
			item.imageView = (ImageView) convertView.findViewById(com.torvenix.shahe.R.id.image);
			item.textView = (TextView) convertView.findViewById(butterknife.R.id.title);
			convertView.setTag(item);
		}
		else{
			item = (ListItemView) convertView.getTag();
		}
		
		Drawable image = mList.get(position).getImage();
		String title = mList.get(position).getTitle();
		item.imageView.setImageDrawable(image);
		// The image height is reset on each bind to 48 times pcToPhoneZoom pixels.
		item.imageView.getLayoutParams().height = (int)(48.0f*myUIParam.pcToPhoneZoom);

		item.textView.setText(title);
		item.textView.setTextSize(ItemTextSize*myUIParam.sizeZoom);
		// Every row uses ItemTextColor; sel does not change how rows look here.
		item.textView.setTextColor(ItemTextColor);
		
		return convertView;
	}
	
	class ListItemView{
		ImageView imageView;
		TextView textView;
	}
	
	class ListItem{
		private Drawable image;
		private String title;
		
		public Drawable getImage() {
			return image;
		}
		
		public void setImage(Drawable image) {
			this.image = image;
		}
		
		public String getTitle() {
			return title;
		}
		
		public void setTitle(String title) {
			this.title = title;
		}
	}
}
