/*
 * Draws an underline or rounded-border frame over a standard edit box, chosen by an integer style.
 * For either edit style, onDraw first calls drawText and then the matching frame routine, and that
 * order matters. drawText measures the text with a StaticLayout, picks a vertical offset from the
 * gravity, translates the canvas by (5, offset) and records the offset in mLayoutTop. The frame
 * routine reverses that translation before drawing. Both frames draw a second line or inner
 * rectangle while the view has focus.
 */
package com.zaldetec.kaifaban.guagua.UI.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Gravity;
import android.widget.EditText;

import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;

public class myEditView extends EditText {

	private Paint paint_rect = new Paint(); // 矩形的画笔
	/**
	 * -1 means no translation is pending; a value of 0 or more is the y offset drawText applied,
	 * which the next frame routine must undo.
	 */
	private int mLayoutTop = -1; // 输入框上部空白
	private int mStyle = 0;

	public myEditView(Context context) {
		super(context);

		paint_rect.setAntiAlias(true); // 设置画笔为抗锯齿
		paint_rect.setStrokeWidth(Util.dp2px(getContext(), 2)); // 设置画笔粗细
		paint_rect.setStyle(Paint.Style.STROKE);
		// 边角的与直线的交接处是平的
		paint_rect.setStrokeJoin(Paint.Join.BEVEL);
		paint_rect.setColor(Color.rgb(127, 127, 227));
	}

	public void setStyle(int style)
	{
		mStyle = style;
	}
	
	public void setBottomColor(int color) {
		paint_rect.setColor(color);
	}

	public void setRectColor(int color) {
		paint_rect.setColor(color);
	}
	
	void drawStyle1(Canvas canvas)
	{
		// Reverses drawText's (5, offset) translation and resets the marker, so a later call
		// cannot undo it twice.
		if (mLayoutTop >= 0) {
			canvas.translate(-5, mLayoutTop * -1); //抵消掉之前多移的
			mLayoutTop = -1;
		}

		// sx is how far the extra focused underline sits above the bottom; sy is the height of the
		// end ticks.
		int sx = Util.dp2px(getContext(), 1);
		int sy = Util.dp2px(getContext(), 5);

		int w = canvas.getWidth();
		int h = canvas.getHeight();
		
		if (Ones.emulator)
		{
			w = getWidth();
			h = getHeight();			
		}
		
		int scroll_y = getScrollY();
		
		// Example with h=48, scroll_y=0 at 1 px per dp: bottom=48, ticks run from y=43 to 48 at
		// x=0 and x=w, and the focus line is at y=47.
		int bottom = scroll_y + h; // 底部
		// 左边竖线
		canvas.drawLine(0, bottom - sy, 0, bottom, paint_rect);
		// 右边竖线
		canvas.drawLine(w, bottom - sy, w, bottom, paint_rect);
		// 底部横线
		canvas.drawLine(0, bottom, w, bottom, paint_rect);

		if (isFocused()) {
			// 获得焦点加重底线
			canvas.drawLine(0, bottom - sx, w, bottom - sx, paint_rect);
		}
	}
	
	void drawStyle2(Canvas canvas)
	{
		if (mLayoutTop >= 0) {
			canvas.translate(-5, mLayoutTop * -1); //抵消掉之前多移的
			mLayoutTop = -1;
		}
		
		// r is the corner radius; rx is the inset of the inner rectangle drawn on focus.
		int r = Util.dp2px(getContext(), 5);
		int rx = Util.dp2px(getContext(), 1);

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

		// 获得焦点时画内层矩形
		if (isFocused())
		{
			rect = new RectF(0 + rx, scroll_y + rx, w - rx, scroll_y + h - rx);
			canvas.drawRoundRect(rect, r, r, paint_rect);
		}
	}
	
	private void drawText(Canvas canvas)
	{
        int gravity = getGravity();
        TextPaint tp = new TextPaint();
        tp.setColor(getCurrentTextColor());
        tp.setStyle(Paint.Style.FILL);
        tp.setTextSize(getTextSize());
        // Only the exact gravity values listed switch the alignment; any other combination keeps
        // ALIGN_NORMAL.
        Layout.Alignment alth = Layout.Alignment.ALIGN_NORMAL;
        //设置水平方向文本对齐方式
        if(gravity == Gravity.CENTER ||
        		gravity == (Gravity.TOP | Gravity.CENTER_HORIZONTAL) || 
        		gravity == Gravity.CENTER || gravity == (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)){
        	alth = Layout.Alignment.ALIGN_CENTER;
        }else if(gravity == Gravity.RIGHT
        		|| gravity == (Gravity.TOP | Gravity.RIGHT)
        		|| gravity == (Gravity.CENTER_VERTICAL | Gravity.RIGHT)
        		|| gravity == (Gravity.BOTTOM | Gravity.RIGHT)){
        	alth = Layout.Alignment.ALIGN_OPPOSITE;
        }
        // The layout is wrapped to the canvas width, and its getHeight is the total text height
        // used below.
        StaticLayout sl = new StaticLayout(getText(), tp,canvas.getWidth(),
        					alth, 1.0f,0.0f, false);
        //设置文本在垂直方向的对齐方式
        int offsetY = 0;
        if(gravity == Gravity.CENTER ||
        	gravity == (Gravity.CENTER_VERTICAL | Gravity.LEFT) || 
        	gravity == Gravity.CENTER ||
        	gravity == (Gravity.CENTER_VERTICAL | Gravity.RIGHT)){
        	// Example: canvas height 100 and layout height 40 give offset 30; text taller than the
        	// canvas clamps the offset to 0.
        	offsetY = (canvas.getHeight() - sl.getHeight()) / 2;
        	offsetY = offsetY < 0 ? 0 : offsetY;
        }
        if(gravity == Gravity.BOTTOM  || 
        	gravity == (Gravity.BOTTOM | Gravity.LEFT) ||
        	gravity == (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL) || 
        	gravity == (Gravity.BOTTOM | Gravity.RIGHT)){
        	// Bottom gravity pushes the layout to the bottom: 100 - 40 = 60, again clamped at 0.
        	offsetY = canvas.getHeight() - sl.getHeight();
        	offsetY = offsetY < 0 ? 0 : offsetY;
        }
        // Recorded so the frame routine called next in onDraw can reverse this translation.
        mLayoutTop = offsetY;
        canvas.translate(5, offsetY); //向右边偏移5象素，方便看
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// For def_style or any unmatched value, neither drawText nor a frame runs, so the canvas
		// is never translated.
		if (mStyle == viewStyle.edit_style1)
		{
			drawText(canvas);
			drawStyle1(canvas);
		}
		else if (mStyle == viewStyle.edit_style2)
		{
			drawText(canvas);
			drawStyle2(canvas);
		}
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
	}

}
