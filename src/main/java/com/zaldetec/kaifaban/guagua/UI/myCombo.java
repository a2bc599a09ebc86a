package com.zaldetec.kaifaban.guagua.UI;

import android.annotation.SuppressLint;

import com.zaldetec.kaifaban.guagua.Util;

public class myCombo extends myView
{
	public String[] items=null;
	public int count;
	public int sel;
	public String noSelItemColor="";//未选择项颜色
	public String selItemColor;//选择项颜色
	public String selFontColor;//选择字体的颜色
	public String rectColor;//边框色
	public String comboColor;//右侧三角色
	public String selChangeEvent;//选择项改变事件
	public int itemHeight;//列表项目的高度
	
	@Override
	@SuppressLint("UseValueOf")
	public void readParams(String params,int _id)
	{
		super.readParams(params, _id);
		String sCount=readParam(params,myUI.key_count);
		String sSel=readParam(params,myUI.key_sel);
		// As in myList, rows are keyed from 1, so _第1行 fills items[0].
		count=Util.isAllNum(sCount)?new Integer(sCount):0;
		// sel is kept as read, with no check against count.
		sel=Util.isAllNum(sSel)?new Integer(sSel):0;
		// A count that isAllNum rejects gives 0 and an empty array.
		items=new String[count];
		for(int i=1;i<=count;i++)
			items[i-1]=readParam(params,"_第"+i+"行");
		String mitemHeight=readParam(params,myUI.proex_item_height);
		// 0 when isAllNum rejects the item height.
		itemHeight=Util.isAllNum(mitemHeight)?new Integer(mitemHeight):0;
		selItemColor=readParam(params,myUI.proex_sel_item_color);
		noSelItemColor=readParam(params,myUI.proex_no_sel_item_color);
		selFontColor=readParam(params,myUI.proex_sel_font_color);
		rectColor=readParam(params,myUI.proex_combo_rect_color);
		comboColor=readParam(params,myUI.proex_combo_right_color);
		selChangeEvent=readParam(params,myUI.event_sel_change);
	}
}
