/*
 * List control whose readParams reads item count, selected index, the item rows and styling
 * strings from the parameter text.
 */
package com.zaldetec.kaifaban.guagua.UI;

import android.annotation.SuppressLint;

import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.confing.configImage;

public class myList extends myView
{
	public String[] items=null;
	public int count;
	public int sel;
	public String noSelItemColor="";//未选择项颜色
	public String selItemColor;//选择项颜色
	public String selChangeEvent;//选择项改变事件
	public int itemHeight;//列表项目的高度
	public String selFontColor="";//选择字体的颜色
	
	@Override
	@SuppressLint("UseValueOf")
	public void readParams(String params,int _id)
	{
		super.readParams(params, _id);
		String sCount=readParam(params,"_总个数");
		String sSel=readParam(params,"_目前选择项");
		// Both values must be integer text, because new Integer throws NumberFormatException
		// otherwise.
		count=new Integer(sCount);
		sel=new Integer(sSel);
		items=new String[count];
		// Row keys are numbered from 1 while items is indexed from 0, so the row "_第1行" lands in
		// items[0].
		for(int i=1;i<=count;i++)
			items[i-1]=readParam(params,"_第"+i+"行");
		String mitemHeight=readParam(params,"_列表项高度");
		// Any value that is not all digits leaves itemHeight at 0.
		if(Util.isAllNum(mitemHeight))
			itemHeight=new Integer(mitemHeight);
		else
			itemHeight=0;
		selItemColor=readParam(params,"_选择项颜色");
		noSelItemColor=readParam(params,"_未选择项颜色");
		selChangeEvent=readParam(params,"_选择改变事件");
		// Read through configImage.readParam rather than the inherited readParam used for the
		// other fields.
		selFontColor=configImage.readParam(params, "_选择字体色");
	}
}
