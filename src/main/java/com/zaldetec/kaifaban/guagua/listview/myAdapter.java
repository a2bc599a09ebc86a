/*
 * Supplies a list or combo view with one plain TextView row per string in dataList, styled from
 * shared fields for colors, text size, bold, underline, height, gravity and padding. Lengths given
 * in screen-independent units are turned into pixels in the constructors and setters. When
 * Ones.curScreenPPI is 160 or more they are multiplied by curScreenPPI/160 and myUIParam.sizeZoom;
 * otherwise they are multiplied by the system display density and sizeZoom. The index sel picks
 * the row that gets the selected colors, and subclasses replace getView while keeping dataList as
 * the source of getCount.
 */
package com.zaldetec.kaifaban.guagua.listview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.UI.myUIParam;
import com.zaldetec.kaifaban.guagua.Util;

import java.util.ArrayList;
import java.util.List;

public class myAdapter extends BaseAdapter{

	protected Context mContext;
	protected int ItemBackColor		= myUIParam.listBackColor;
	protected int ItemSelColor		= myUIParam.listSelItemColor;
	protected int ItemTextColor		= Color.rgb(0,0,0);
	protected int ItemSelTextColor	= Color.rgb(0,0,0);
	protected int ItemTextSize		= 14;
	protected boolean ItemTextBold      = false;
	protected boolean ItemTextUnderLine = false;
	protected int ItemHeight		= 30;
	protected List<String> dataList = new ArrayList<String>();
	protected List<Object> objList = new ArrayList<Object>();
	/**
	 * Null until setLineTextColor is first called; an empty string entry means the row keeps its
	 * normal text color.
	 */
	protected List<String> lineTextColor = null;
	/**
	 * Null until setLineHeight is first called; holds pixel heights, where 0 means the row keeps
	 * ItemHeight.
	 */
	protected List<Integer> lineHeight = null;
	protected int sel = 0;
	protected int gravity = Gravity.CENTER;
	protected int paddingLeft = 0;
	protected int paddingRight = 0;
	protected int paddingTop = 0;
	protected int paddingBottom = 0;
	protected boolean noOne = false;
	
	public myAdapter(Context context){
		// Example: 30 units at a PPI of 320 with sizeZoom 1 gives 30*320/160 = 60 pixels.
		if (Ones.curScreenPPI >= 160){
			ItemHeight = (int)((float)ItemHeight*Ones.curScreenPPI/160*myUIParam.sizeZoom);
		}
		else{
			// Below 160 PPI the system density is used instead, with 0.5 added before truncation;
			// density 0.75 and sizeZoom 1 give 22.5+0.5 = 23 pixels.
			float desimax = Resources.getSystem().getDisplayMetrics().density;
			ItemHeight = (int)((ItemHeight*desimax+0.5f)*myUIParam.sizeZoom);
		}	
		mContext = context;
	}
	
	public myAdapter(Context context, List<String> source){
		if (Ones.curScreenPPI >= 160){
			ItemHeight = (int)((float)ItemHeight*Ones.curScreenPPI/160*myUIParam.sizeZoom);
		}
		else{
			float desimax = Resources.getSystem().getDisplayMetrics().density;
			ItemHeight = (int)((ItemHeight*desimax+0.5f)*myUIParam.sizeZoom);
		}
		mContext = context;
		// The caller's list is kept by reference, so changes made through either reference are
		// shared; a null list makes getCount return 0.
		dataList = source;
	}
	
	public myAdapter(Context context, List<String> showList, List<Object> hideList){
		if (Ones.curScreenPPI >= 160){
			ItemHeight = (int)((float)ItemHeight*Ones.curScreenPPI/160*myUIParam.sizeZoom);
		}
		else{
			float desimax = Resources.getSystem().getDisplayMetrics().density;
			ItemHeight = (int)((ItemHeight*desimax+0.5f)*myUIParam.sizeZoom);
		}
		mContext = context;
		dataList = showList;
		objList = hideList;
	}

	public myAdapter(Context context, String[] source){
		if (Ones.curScreenPPI >= 160){
			ItemHeight = (int)((float)ItemHeight*Ones.curScreenPPI/160*myUIParam.sizeZoom);
		}
		else{
			float desimax = Resources.getSystem().getDisplayMetrics().density;
			ItemHeight = (int)((ItemHeight*desimax+0.5f)*myUIParam.sizeZoom);
		}
		mContext = context;
		if (source != null){
			for (int i=0; i<source.length; i++){
				dataList.add(source[i]);
			}
		}
	}
	
	public void setNoOne(){
		noOne = true;
	}
	
	public void setGravity(int gr){
		gravity = gr;
	}
	
	public void setPadding(int l,int t,int r,int b){
		// Uses the same scale as ItemHeight but truncates without adding 0.5, so a left padding of
		// 5 at a PPI of 240 with sizeZoom 1 becomes 7.
		float zoom = 1;
		if (Ones.curScreenPPI >= 160){
			zoom = Ones.curScreenPPI /160.0f* myUIParam.sizeZoom;
		}
		else{
			float desimax = Resources.getSystem().getDisplayMetrics().density;
			zoom = desimax* myUIParam.sizeZoom;
		}
		paddingLeft =  (int)(l*zoom);
		paddingTop = (int)(t*zoom);
		paddingRight = (int)(r*zoom);
		paddingBottom = (int)(b*zoom);
	}
	
	public void setLineTextColor(int line, String color){
		// The list is built lazily with one empty entry per current row, so it covers only the
		// rows present at that first call; rows added later get no override.
		if (lineTextColor == null || lineTextColor.size() == 0){
			lineTextColor = new ArrayList<String>();
			for (int i=0; i<dataList.size(); i++){
				lineTextColor.add("");
			}
		}
		
		// Lines at or past the end of the built list are silently ignored.
		if (line < lineTextColor.size()){
			lineTextColor.set(line, color);
		}
	}
	
	public void setLineHeight(int line, int height){
		if (lineHeight == null || lineHeight.size() == 0){
			lineHeight = new ArrayList<Integer>();
			for (int i=0; i<dataList.size(); i++){
				lineHeight.add(0);
			}
		}
		
		// The height is scaled to pixels exactly like ItemHeight before it is stored.
		if (line < lineHeight.size()){
			if (Ones.curScreenPPI >= 160){
				height = (int)((float)height*Ones.curScreenPPI/160*myUIParam.sizeZoom);
			}
			else{
				float desimax = Resources.getSystem().getDisplayMetrics().density;
				height = (int)((height*desimax+0.5f)*myUIParam.sizeZoom);
			}
			
			lineHeight.set(line, height);
		}
	}
	
	public List<Object> GetHideDataList(){
		return objList;
	}
	
	public int GetItemBackColor(){
		return ItemBackColor;
	}
	
	public int GetItemSelColor(){
		return ItemSelColor;
	}
	
	public int GetItemTextColor(){
		return ItemTextColor;
	}
	
	public int GetSelItemTextColor(){
		return ItemSelTextColor;
	}
	
	public int GetItemTextSize(){
		return ItemTextSize;
	}
	
	public boolean GetItemTextBold(){
		return ItemTextBold;
	}
	
	public boolean GetItemTextUnderLine(){
		return ItemTextUnderLine;
	}
	
	/**
	 * Converts back by PPI/160 only, without undoing sizeZoom: 60 pixels at a PPI of 320 returns
	 * 30.
	 */
	public int GetItemHeight(){
		return (int)(ItemHeight/(Ones.curScreenPPI/160.0f));
	}
	
	public int GetSelItem(){
		return sel;
	}
	
	public void SetItemBackColor(String color){
		// A null color clears the background, because getView skips setBackgroundColor when the
		// value is 0.
		if (color == null){
			ItemBackColor = 0;
			return;
		}
		ItemBackColor = Util.getColor(color);
		// A result of 0 from Util.getColor falls back to the default list color rather than
		// clearing it.
		if (ItemBackColor == 0){
			ItemBackColor = myUIParam.listBackColor;
		}
	}
	
	public void SetItemSelColor(String color){
		if (color == null){
			ItemSelColor = myUIParam.listSelItemColor;
			return;
		}
		ItemSelColor = Util.getColor(color);
		if (ItemSelColor == 0){
			ItemSelColor = myUIParam.listSelItemColor;
		}
	}
	
	public void SetItemTextColor(String color){
		ItemTextColor = Util.getColor(color);
		if (ItemTextColor == 0){
			ItemTextColor = Color.rgb(0,0,0);
		}
	}
	
	public void SetItemSelTextColor(String color){
		ItemSelTextColor = Util.getColor(color);
		if (ItemSelTextColor == 0){
			ItemSelTextColor = Color.rgb(0,0,0);
		}
	}
	
	public void SetItemTextSize(int size){
		ItemTextSize = size;
	}
	
	public void SetItemTextBold(boolean bold){
		ItemTextBold = bold;
	}
	
	public void SetItemTextUnderLine(boolean underline){
		ItemTextUnderLine = underline;
	}
	
	public void SetItemHeight(int height){
		ItemHeight = height;
		if (Ones.curScreenPPI >= 160){
			ItemHeight = (int)((float)ItemHeight*Ones.curScreenPPI/160*myUIParam.sizeZoom);
		}
		else{
			float desimax = Resources.getSystem().getDisplayMetrics().density;
			ItemHeight = (int)((ItemHeight*desimax+0.5f)*myUIParam.sizeZoom);
		}
	}
	
	public void SetItemHeightPx(int height){
		ItemHeight = height;
	}
	
	public void SetSelItem(int item){
		sel = item;
	}
	
	public int SetSelItem(String itemname){
		// Only the first matching row is selected; when nothing matches, sel is left unchanged and
		// 0 is returned, the same value as a match on row 0.
		for (int i=0; i<dataList.size(); i++){
			if (dataList.get(i).equals(itemname)){
				sel = i;
				return i;
			}
		}
		return 0;
	}
	
	public void setdataList(String[] source){
		// Clears the current list in place, so a list the caller handed to a constructor is
		// emptied and refilled too.
		dataList.clear();
		for (int i=0;i<source.length;i++){
			dataList.add(source[i]);
		}
	}
	
	public void setdataList(List<String> source){
		dataList = new ArrayList<String>(source);
	}
	
	public List<String> getDataList(){
		return dataList;
	}
	
	public String getSelItemText(){
		if (sel >= dataList.size()){
			return "";
		}
		return dataList.get(sel);
	}
	
	public String getItemText(int item){
		if (item < 0 || item >= dataList.size()){
			return "";
		}
		else{
			return dataList.get(item);
		}
	}
	
	public void setItemText(int item, String text){
		if (item < 0 || item >= dataList.size()){
			return;
		}
		else{
			dataList.set(item,text);
		}
	}
	
	public void delItem(int i){
		dataList.remove(i);
	}
	
	public int getCount() {
		if (dataList == null){
			return 0;
		}
		else{
			return dataList.size();
		}
	}

	public Object getItem(int position) {
		return dataList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A new TextView is built on every call and convertView is never reused, so all the
		// styling below is applied from scratch.
		TextView tv = new TextView(mContext);
		
		tv.setText(dataList.get(position));
		// TextView.setTextSize takes scaled pixels, so the value is multiplied by sizeZoom only
		// and not by PPI.
		tv.setTextSize(ItemTextSize*myUIParam.sizeZoom);
		tv.getPaint().setFakeBoldText(ItemTextBold);
		tv.getPaint().setUnderlineText(ItemTextUnderLine);
		tv.setHeight(ItemHeight);
		tv.setGravity(gravity);
		tv.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		if (position == sel){
			tv.setTextColor(ItemSelTextColor);
			// With noOne set, row 0 becomes a one-pixel strip with a drawable background, whether
			// or not it is selected.
			if (noOne && position == 0){
				tv.setBackgroundResource(R.drawable.guagua_no_combo_title);
				tv.setHeight(1);
			}
			else{
				if (ItemSelColor != 0){
					tv.setBackgroundColor(ItemSelColor);
				}
			}
		}
		else{
			tv.setTextColor(ItemTextColor);
			if (noOne && position == 0){
				tv.setBackgroundResource(R.drawable.guagua_no_combo_title);
				tv.setHeight(1);
			}
			else{
				if (ItemBackColor != 0){
					tv.setBackgroundColor(ItemBackColor);
				}
			}
		}
		
		// Per-line overrides run after the selection colors, so they win over both the normal and
		// the selected text color.
		if (lineTextColor != null && lineTextColor.size() > position 
				&& !lineTextColor.get(position).equals("")){
			tv.setTextColor(Util.getColor(lineTextColor.get(position)));
		}
		
		// A per-line height also runs last, so it can undo the one-pixel height of the noOne row.
		if (lineHeight != null && lineHeight.size() > position 
				&& lineHeight.get(position) != 0){
			tv.setHeight(lineHeight.get(position));
		}
		
		return tv;
	}
}
