/*
 * Grid view that measures itself tall enough to show every row instead of scrolling within a
 * limited height.
 */
package com.zaldetec.kaifaban.guagua.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class myGridView extends GridView{
	
	public myGridView(Context context) {
		super(context);
		
	}

	public myGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public myGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        // Integer.MAX_VALUE >> 2 is the largest size that fits the MeasureSpec size bits, since
        // the top two bits hold the mode.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  View.MeasureSpec.AT_MOST);  
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);  
    }
	
}
