/*
 * Maps integer style codes to Chinese display names and back. Codes 1–2 are edit-box styles and
 * 3–5 are drop-down styles, and the drawing views compare against these fields. edit_style2 and
 * combo_style3 share the name "圆角边框", so getStyle needs the widget type to tell them apart.
 */
package com.zaldetec.kaifaban.guagua.UI.custom;

public class viewStyle {
	/**
	 * These fields are public static and not final, so the views compare against whatever values
	 * they hold at draw time.
	 */
	public static int def_style = 0;
	public static int edit_style1 = 1;
	public static int edit_style2 = 2;
	public static int combo_style1 = 3;
	public static int combo_style2 = 4;
	public static int combo_style3 = 5;
	public static String getStyleName(int style)
	{
		if (style == def_style)
		{
			return "默认样式";
		}
		else if (style == edit_style1)
		{
			return "下划线";
		}
		else if (style == edit_style2)
		{
			return "圆角边框";
		}
		else if (style == combo_style1)
		{
			return "右侧三角";
		}
		else if (style == combo_style2)
		{
			return "右侧箭头";
		}
		else if (style == combo_style3)
		{
			return "圆角边框";
		}
		return "未知样式";
	}
	/**
	 * An unknown type or name returns def_style; when type is 4 or 10, a null style throws
	 * NullPointerException from equals.
	 */
	public static int getStyle(int type,String style)
	{
		// 4: 输入框, 10: 下拉框
		if (type == 4)
		{
			if (style.equals("下划线"))
			{
				return edit_style1;
			}
			else if (style.equals("圆角边框"))
			{
				return edit_style2;
			}
		}
		else if (type == 10)
		{
			if (style.equals("右侧三角"))
			{
				return combo_style1;
			}
			else if (style.equals("右侧箭头"))
			{
				return combo_style2;
			}
			else if (style.equals("圆角边框"))
			{
				return combo_style3;
			}
		}
		
		return def_style;
	}
}
