/*
 * Draws a custom frame on top of a standard spinner: a rounded border, optionally with a downward
 * triangle or a two-stroke arrow at the right edge. The frame is chosen by an integer style set
 * through setStyle. onDraw lets the spinner draw itself first, then compares that style with the
 * viewStyle constants and calls one of three draw routines; any other value leaves the plain
 * spinner. The constructor sets up the three paints, and the colour setters change them, taking
 * effect on the next draw.
 */
package com.zaldetec.kaifaban.guagua.UI.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.Spinner;

import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;

public class myComboView extends Spinner {

	private Paint paint_rect = new Paint(); // 矩形的画笔
	private Paint paint_san = new Paint(); // 三角形的画笔
	private Paint paint_jian = new Paint(); // 箭头的画笔
	/**
	 * Starts at 0, the same value as viewStyle.def_style, so no frame is drawn until setStyle is
	 * called.
	 */
	private int mStyle = 0;

	public myComboView(Context context) {
		super(context);
		paint_rect.setAntiAlias(true); // 设置画笔为抗锯齿
		paint_rect.setStrokeWidth(Util.dp2px(getContext(), 2)); // 设置画笔粗细
		paint_rect.setStyle(Paint.Style.STROKE);
		// 边角的与直线的交接处是平的
		paint_rect.setStrokeJoin(Paint.Join.BEVEL);
		paint_rect.setColor(Color.rgb(127,127,227));

		// Replaces the Paint made by the field initializer; with only a colour set it keeps the
		// default FILL style, so the triangle is solid.
		paint_san = new Paint();
		paint_san.setColor(Color.BLACK);

		paint_jian.setAntiAlias(true); // 设置画笔为抗锯齿
		paint_jian.setStrokeWidth(Util.dp2px(getContext(), 2)); // 设置画笔粗细
		paint_jian.setStyle(Paint.Style.STROKE);
		// 边角的与直线的交接处是平的
		paint_jian.setStrokeJoin(Paint.Join.BEVEL);
		paint_jian.setColor(Color.rgb(127,127,227));
	}
	
	public void setStyle(int style)
	{
		mStyle = style;
	}
	
	public void setSanJiaoColor(int color)
	{
		paint_san.setColor(color);
	}
	
	public void setJianTouColor(int color)
	{
		paint_jian.setColor(color);
	}
	
	public void setRectColor(int color)
	{
		paint_rect.setColor(color);
	}
	
	void drawStyle1(Canvas canvas)
	{
		// r is both the corner radius and the gap left between the right edge and the marker.
		int r = Util.dp2px(getContext(), 5);
		int w = canvas.getWidth();
		int h = canvas.getHeight();
		
		// When Ones.emulator is true the view's own size is used instead of the canvas size.
		if (Ones.emulator)
		{
			w = getWidth();
			h = getHeight();			
		}
		
		int scroll_y = getScrollY();
		
		// 画矩形
		RectF rect = new RectF(0, scroll_y, w, scroll_y+h);
		canvas.drawRoundRect(rect, r, r, paint_rect);

		// 画三角
		int w3 = Util.dp2px(getContext(), 10);
		int h3 = Util.dp2px(getContext(), 6);
		
		// 创建path
		Path path = new Path();
		// Example at 1 px per dp with w=300, h=40: the points are (285,17), (295,17) and (290,23),
		// a triangle 10 wide and 6 tall pointing down, vertically centred.
		path.moveTo(w - r - w3, h/2 - h3/2); // 三角起点
		path.lineTo(w - r, h/2 - h3/2); // 三角右角
		path.lineTo(w - r - w3/2, h/2 + h3/2); // 三角底角
		path.close();// 连接第一个点和第三个点，相当于第三条边
		canvas.drawPath(path, paint_san);
	}
	
	void drawStyle2(Canvas canvas)
	{
		int r = Util.dp2px(getContext(), 5);
		int w = canvas.getWidth();
		int h = canvas.getHeight();
		
		if (Ones.emulator)
		{
			w = getWidth();
			h = getHeight();			
		}
		
		int scroll_y = getScrollY();
		
		// 画矩形
		RectF rect = new RectF(0, scroll_y, w, scroll_y+h);
		canvas.drawRoundRect(rect, r, r, paint_rect);

		// 画箭头
		int t = (Util.dp2px(getContext(), 1)+1)/2;
		int w3 = Util.dp2px(getContext(), 10);
		int h3 = Util.dp2px(getContext(), 6);
		
		canvas.drawLine(w - r - w3, h/2 - h3/2, w - r - w3/2 +t, h/2 + h3/2 + t, paint_jian);
		canvas.drawLine(w - r, h/2 - h3/2, w - r - w3/2 -t, h/2 + h3/2 + t, paint_jian);
		
	}
	
	/**
	 * Border only, with no marker.
	 */
	void drawStyle3(Canvas canvas)
	{
		int r = Util.dp2px(getContext(), 5);
		int w = canvas.getWidth();
		int h = canvas.getHeight();
		
		if (Ones.emulator)
		{
			w = getWidth();
			h = getHeight();			
		}
		
		int scroll_y = getScrollY();
		
		// 画矩形
		RectF rect = new RectF(0, scroll_y, w, scroll_y+h);
		canvas.drawRoundRect(rect, r, r, paint_rect);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The spinner content is drawn first, so the frame is painted over it.
		super.onDraw(canvas);
		if (mStyle == viewStyle.combo_style1)
		{
			drawStyle1(canvas);
		}
		else if (mStyle == viewStyle.combo_style2)
		{
			drawStyle2(canvas);
		} 
		else if (mStyle == viewStyle.combo_style3)
		{
			drawStyle3(canvas);
		}
	}
}
