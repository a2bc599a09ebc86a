/*
 * Builds yes/no popups whose body is a radio-style text list, a single RelativeLayout row from the
 * caller, or any view inside a scroll area, and shows them through floatingPopup. Each show
 * variant inflates a layout, rounds it with layout_corner, fills the body, wires the title and
 * buttons in bindingEvent, and then opens the window with sizes converted from dp. mListLayout
 * holds the layout shown most recently, and the title accessors act on it.
 */
package com.zaldetec.kaifaban.guagua.popuplayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.listview.myScrollView;
import com.zaldetec.kaifaban.guagua.listview.my_Adapter_Radio;
import com.zaldetec.kaifaban.guagua.listview.my_RelativeLayout_Adapter;

public class layout_list_yesno {
	/**
	 * Null until a show call; each show replaces it with a newly inflated layout.
	 */
	public View mListLayout = null;

	public layout_list_yesno(){
	}
	
	public View show(Context context, String title,
			String []items,
			String listTitle, View.OnClickListener listFun,
			String cancelTitle, View.OnClickListener cancelFun,
			View.OnClickListener helpFun) {

		mListLayout = LayoutInflater.from(context).inflate(
				R.layout.guagua_popup_list_yesno, null);
		layout_corner.setCornerRadius(mListLayout, 5);

		// List
		ListView listView = mListLayout.findViewById(R.id.list);
		// The row height of 36 set here is the same figure used to compute the window height
		// below.
		my_Adapter_Radio Adp = new my_Adapter_Radio(context);
		Adp.SetItemHeight(36);
		Adp.SetItemBackColor("RGB(255,255,255)");
		Adp.SetItemTextSize(18);
		Adp.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		Adp.setPadding(10, 0, 0, 0);

		// Items are added in array order, so list positions match indices into items.
		for (int i = 0; i < items.length; i++) {
			Adp.addItem(items[i]);
		}

		listView.setAdapter(Adp);
		// Both listeners cast the adapter to my_Adapter_Radio, which holds only for this variant;
		// the other show methods do not attach them.
		listView.setOnScrollListener(new eventListScroll());
		listView.setOnItemClickListener(new eventListSelChange());
		
		if (helpFun != null){
			bindingEvent(context, title, listTitle, listFun,
					cancelTitle, cancelFun,
					helpFun);
		} else {
			bindingEvent(context, title, listTitle, listFun,
					cancelTitle, cancelFun,
					null);
		}

		// Width is 360 dp; height is 36 dp per row plus 105 dp, so three items give 213 dp.
		// floatingPopup may still replace either size with its screen-based default.
		floatingPopup.createPopupViewWindow(mListLayout,
				Util.dp2px(context, 360),
				Util.dp2px(context, Adp.getCount() * 36 + 105));
		return mListLayout;
	}

	public View show(Context context, String title,
					 View rlView,
					 String listTitle, View.OnClickListener listFun,
					 String cancelTitle, View.OnClickListener cancelFun,
					 View.OnClickListener helpFun,
					 int width, int height) {

		mListLayout = LayoutInflater.from(context).inflate(
				R.layout.guagua_popup_list_yesno, null);
		layout_corner.setCornerRadius(mListLayout, 5);

		// List
		ListView listView = mListLayout.findViewById(R.id.list);
		my_RelativeLayout_Adapter Adp = new my_RelativeLayout_Adapter(context);

		// rlView must be a RelativeLayout, or this cast throws ClassCastException.
		Adp.addItem((RelativeLayout) rlView);
		Adp.SetItemSelColor("RGB(213,213,213)");

		listView.setAdapter(Adp);

		if (helpFun != null){
			bindingEvent(context, title, listTitle, listFun,
					cancelTitle, cancelFun,
					helpFun);
		} else {
			bindingEvent(context, title, listTitle, listFun,
					cancelTitle, cancelFun,
					null);
		}

		// width and height are in dp and converted here; floatingPopup still replaces 0 or
		// oversized values with its defaults.
		floatingPopup.createPopupViewWindow(mListLayout,
				Util.dp2px(context, width),
				Util.dp2px(context, height));
		return mListLayout;
	}

	public View show(Context context, String title,
			View customView,
					 String listTitle, View.OnClickListener listFun,
			String cancelTitle, View.OnClickListener cancelFun) {

		mListLayout = LayoutInflater.from(context).inflate(
				R.layout.guagua_popup_ocr_yesno, null);
		layout_corner.setCornerRadius(mListLayout, 5);

		// List
		myScrollView listView = (myScrollView) mListLayout
				.findViewById(R.id.list);
		FrameLayout list_fl = (FrameLayout) listView
				.findViewById(R.id.list_frame_layout);
		// customView must not already have a parent, because Android refuses to add a view that is
		// attached elsewhere.
		list_fl.addView(customView);
		list_fl.setBackgroundColor(Color.rgb(255, 255, 255));
		bindingEvent(context, title, listTitle, listFun,
				cancelTitle, cancelFun,
				null);
		floatingPopup.createPopupViewWindow(mListLayout,
				Util.dp2px(context, 360),
				Util.dp2px(context, 360));
		return mListLayout;
	}
	
	/**
	 * Closes whatever floatingPopup is showing now, which may be a popup opened by another caller.
	 */
	public void close(){
		floatingPopup.close();
	}
	
	public void setTitleFontColor(int color){
		if (mListLayout != null){
			TextView tv = mListLayout.findViewById(R.id.title);
			if(tv != null){
				tv.setTextColor(color);
			}
		}
	}
	
	public void setTitle(String title){
		if (mListLayout != null){
			TextView tv = mListLayout.findViewById(R.id.title);
			if(tv != null){
				tv.setText(title);
			}
		}
	}
	
	public TextView getTitleView(){
		if (mListLayout != null){
			return mListLayout.findViewById(R.id.title);

		}
		
		return null;
	}
	
	public ListView getListView(){
		if (mListLayout != null){
			return mListLayout.findViewById(R.id.list);
		}
		
		return null;
	}

	/**
	 * Expects the current layout to contain title, yes, no and help views. A null yes or no
	 * handler is replaced by quitClick, so that button closes the popup; the help button gets a
	 * listener only when one is passed.
	 */
	private void bindingEvent(Context context, String title,
							  String listTitle, View.OnClickListener listFun,
							  String cancelTitle, View.OnClickListener cancelFun,
							  View.OnClickListener helpFun) {
		
		TextView no = mListLayout.findViewById(R.id.no);
		TextView yes = mListLayout.findViewById(R.id.yes);
		TextView tv = mListLayout.findViewById(R.id.title);
		TextView help = mListLayout.findViewById(R.id.help);

		tv.setText(title);
		yes.setText(listTitle);
		no.setText(cancelTitle);
		
		if(listFun != null){
			yes.setOnClickListener(listFun);
		} else {
			yes.setOnClickListener(new quitClick());
		}
		
		if(cancelFun != null){
			no.setOnClickListener(cancelFun);
		} else {
			no.setOnClickListener(new quitClick());
		}
		
		if(helpFun != null){
			help.setOnClickListener(helpFun);
		}
	}

	private class eventListScroll implements AbsListView.OnScrollListener{

		@Override
		public void onScroll(AbsListView view, int i, int j, int k) {
			int selItem;
			ListView lv = (ListView)view;
			my_Adapter_Radio Adp = (my_Adapter_Radio)lv.getAdapter();

			selItem = Adp.GetSelItem();

			for(int index = 0; index < j; index ++){    //j为可见子控件的个数
				View v0 = lv.getChildAt(index);        //将ListView中包裹的子控件逐个取出来（基础知识：Android中的AdapterView如ListView可以拥有包裹的子控件）
				if(v0 != null){                    //取出的子控件为空则跳过
					int selIndex = 0;
					selIndex = selIndex + i;
					selIndex = selIndex + index;
					if (selIndex == selItem){
						v0.setBackgroundColor(Adp.GetItemBackColor());
					} else {
						v0.setBackgroundColor(Adp.GetItemBackColor());
					}
				}
			}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int state) {
			//This listener receives a callback when its attached widget changes scroll state.

		}
	}

	private class eventListSelChange implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Records the clicked position as the adapter's selection and asks it to redraw.
			ListView lv = (ListView)parent;
			my_Adapter_Radio Adp = (my_Adapter_Radio)lv.getAdapter();

			Adp.SetSelItem(position);
			Adp.refreshView();
		}
	}

	private class quitClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
			// Removes both the content window and its background window.
			floatingPopup.close();
		}
    }
}
