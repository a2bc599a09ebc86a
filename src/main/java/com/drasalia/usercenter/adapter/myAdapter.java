/*
 * Backs a list view of plain strings, building a fresh TextView per row from adapter-wide style
 * fields and giving the row at index sel a separate background color. dataList holds the shown
 * text, objList is a side list returned as-is by GetHideDataList, and lineHeight can override the
 * height of single rows. No setter here refreshes the view, so the caller must do that after
 * changing anything.
 */
package com.drasalia.usercenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drasalia.usercenter.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class myAdapter extends BaseAdapter{
	protected List<String> dataList = new ArrayList<>();
	protected List<Object> objList = new ArrayList<>();
	/**
	 * Index of the highlighted row, starting at 0; it is not moved when rows are removed.
	 */
	protected int sel;
	protected int ItemBackColor = Color.rgb(0xF8, 0xF8, 0xF8);
	protected int ItemSelColor = Color.rgb(150,150,250);
	protected int ItemTextColor = Color.rgb(0, 0, 0);
	protected int ItemSelTextColor = Color.rgb(0, 0, 0);
	protected int ItemTextSize = 14;
	protected int ItemHeight = 40;
	protected boolean noOne = false;
	protected List<String> lineTextColor = null;
	protected List<Integer> lineHeight = null;
	protected int gravity = Gravity.CENTER;
	protected int paddingLeft = 0;
	protected int paddingRight = 0;
	protected int paddingTop = 0;
	protected int paddingBottom = 0;
	protected Context mContext;
	public myAdapter(Context mContext) {
		super();
		this.mContext = mContext;
		// Every constructor starts with a height of 40 passed through Util.dp2px, the same path
		// SetItemHeight takes, whereas SetItemHeightPx stores its value unchanged.
		this.ItemHeight = Util.dp2px(mContext, 40);
	}
	public myAdapter(Context mContext, List<String> dataList) {
		super();
		this.mContext = mContext;
		this.ItemHeight = Util.dp2px(mContext, 40);
		this.dataList = dataList;
	}
	public myAdapter(Context mContext, List<String> dataList, List<Object> objList) {
		super();
		this.mContext = mContext;
		this.ItemHeight = Util.dp2px(mContext, 40);
		this.dataList = dataList;
		this.objList = objList;
	}
	public myAdapter(Context mContext, String [] ss) {
		super();
		this.mContext = mContext;
		this.ItemHeight = Util.dp2px(mContext, 40);
		if(ss != null)
		{
			for(int i = 0; i < ss.length; i++)
				dataList.add(ss[i]);
		}
	}
	public void setNoOne()
	{
		noOne = true;
	}
	public void setGravity(int gravity)
	{
		this.gravity = gravity;
	}
	public void setPadding(int left, int top, int right, int bottom) 
	{
		paddingLeft = (int)(left*1.0f );
		paddingTop = (int)(top*1.0f );
		paddingRight = (int)(right*1.0f );
		paddingBottom = (int)(bottom*1.0f );
	}	
	public void setLineTextColor(int index, String color)
	{
		// The per-row list is created on first use with one "" placeholder per current row, so its
		// size is fixed at that point and indexes at or past it are ignored.
		if(lineTextColor == null || lineTextColor.size() == 0)
		{
			lineTextColor = new ArrayList<String>();
			for(int i = 0; i < dataList.size(); i++)
				lineTextColor .add("");
		}
		if(index < lineTextColor.size())
			lineTextColor.set(index, color);
	}
	public void setLineHeight(int index, int height)
	{
		// Created the same way with 0 placeholders; a 0 entry leaves the row at ItemHeight, and
		// any other value replaces it in getView.
		if(lineHeight == null || lineHeight.size() == 0)
		{
			lineHeight = new ArrayList<Integer>();
			for(int i = 0; i < dataList.size(); i++)
				lineHeight.add(0);
		}
		if(index < lineHeight.size())
			lineHeight.set(index, height);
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
	public int GetItemTextSize(){
		return ItemTextSize;
	}
	public int GetItemHeight(){
		return ItemHeight;
	}
	public int  GetSelItem(){
		return sel;
	}
	public void SetItemTextSize(int size){
		ItemTextSize = size;
	}
	public void SetItemHeight(int height)
	{
		ItemHeight = Util.dp2px(mContext, height);
	}
	public void SetItemHeightPx(int px) {
		this.ItemHeight = px;
	}
	public void SetSelItem(int sel){
		this.sel = sel;
	}
	public void SetItemSelColor(int color){
		ItemSelColor = color;
	}
	public int SetSelItem(String content){
		// Selects the first row equal to content. When nothing matches it returns 0 and leaves sel
		// unchanged, so a 0 result does not prove that row 0 matched.
		for(int i = 0; i < dataList.size(); i++){
			if(dataList.get(i).equals(content)){
				sel = i;
				return i;
			}
		}
		return 0;
	}
	public int GetSelItemTextColor(){
		return ItemSelTextColor;
	}
	public void SetItemSelTextColor(String color){
		ItemSelTextColor = Util.getColor(color);
		// A 0 result from Util.getColor falls back to black.
		if(ItemSelTextColor == 0)
			ItemSelTextColor = Color.rgb(0, 0, 0);
	}
	public void setdataList(String[] ss) {
		// Clears and refills the current list object, which may be the one passed to a
		// constructor, so the caller's list changes too.
		dataList.clear();
		for (int i = 0; i < ss.length; i++) {
			dataList.add(ss[i]);
		}
	}
	public void setdataList(List<String> rows){
		// Copies rows, so later changes to the caller's list do not reach the adapter.
		dataList = new ArrayList<String>(rows);
		for(int i = 0; i < dataList.size(); i++)
		{
		}
	}
	public List<String> getDataList() {
		return dataList;
	}
	public String getSelItemText() {
		// A sel at or past the end yields "" instead of throwing.
		if (sel >= dataList.size()) {
			return "";
		} else {
			return dataList.get(sel);
		}
	}
	public String getItemText(int index) {
		if (index < 0 || index >= dataList.size()) {
			return "";
		} else {
			return dataList.get(index);
		}
	}
	public void setItemText(int index, String text) {
		if (index < 0 || index >= dataList.size()) {
			return;
		} else {
			dataList.set(index, text);
		}
	}
	public void delItem(int index)
	{
		// There is no bounds check and no refresh. Rows after index shift up, so the same sel now
		// highlights the next row's text.
		dataList.remove(index);
	}
	@Override
	public int getCount() {
		if(dataList == null)
			return 0;
		else
			return dataList.size();
	}
	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a new TextView is made for every call.
		TextView it = new TextView(mContext);
		it.setText(dataList.get(position));
		it.setTextSize(ItemTextSize);
		it.setTextColor(ItemTextColor);
		it.setHeight(ItemHeight);
		it.setGravity(gravity);
		it.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		if(position == sel){
			// A color of 0 skips setBackgroundColor, leaving the view's default background.
			if(ItemSelColor != 0)
				it.setBackgroundColor(ItemSelColor);
		}else{
			if(ItemBackColor != 0)
				it.setBackgroundColor(ItemBackColor);
		}
		// The per-row height is applied after the shared one, so it wins whenever it is non-zero.
		if(lineHeight != null && lineHeight.size() > position && lineHeight.get(position) != 0)
		{
			it.setHeight(lineHeight.get(position));
		}
		return it;
	}
}
