/*
 * Builds a scripted main-window UI from a project interface file, puts it into the activity's
 * scroll view, and keeps a row of page-tab titles in step with it. initLoad must run first: it
 * creates myui, binds listeners to the generated views, sizes the two lists, draws the tab strip
 * and runs the window's load event. Everything else (msgHandler, tab clicks, scroll callbacks)
 * reads the static fields it fills. A tab click highlights a title and scrolls to that page, while
 * scrolling works out the visible page and only moves the highlight.
 */
package com.zaldetec.kaifaban.guagua.init;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.arouter.log.ALog;
import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.UI.myButton;
import com.zaldetec.kaifaban.guagua.UI.myCheck;
import com.zaldetec.kaifaban.guagua.UI.myEdit;
import com.zaldetec.kaifaban.guagua.UI.myEventClick;
import com.zaldetec.kaifaban.guagua.UI.myEventComboSelChange;
import com.zaldetec.kaifaban.guagua.UI.myEventListScroll;
import com.zaldetec.kaifaban.guagua.UI.myEventListSelChange;
import com.zaldetec.kaifaban.guagua.UI.myEventRun;
import com.zaldetec.kaifaban.guagua.UI.myEventTextChange;
import com.zaldetec.kaifaban.guagua.UI.myEventTextFocusChange;
import com.zaldetec.kaifaban.guagua.UI.myEventTouch;
import com.zaldetec.kaifaban.guagua.UI.myGroup;
import com.zaldetec.kaifaban.guagua.UI.myImage;
import com.zaldetec.kaifaban.guagua.UI.myLabel;
import com.zaldetec.kaifaban.guagua.UI.myProperties;
import com.zaldetec.kaifaban.guagua.UI.myRadio;
import com.zaldetec.kaifaban.guagua.UI.myTab;
import com.zaldetec.kaifaban.guagua.UI.myUI;
import com.zaldetec.kaifaban.guagua.UI.myUIParam;
import com.zaldetec.kaifaban.guagua.UI.myWindow;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.confing.confingInterface2;
import com.zaldetec.kaifaban.guagua.listview.myScrollView;

/**
 * All state is static, so there is one scripted window per process, and callers must not use
 * msgHandler or the tab views before initLoad.
 */
public class loadScript
{
	/**
	 * Parent of the scroll view; tab titles are added here and later lookups of R.id.list go
	 * through it.
	 */
	private static RelativeLayout 	mView;
	private static int screenWidth       = 0; //屏幕宽度
	private static int screenHeight 	 = 0; //屏幕高度


	private static myWindow   mWindow    = null;       //窗体UI
	private static FrameLayout mDiyView = null;//自己的窗口
	public  static myUI myui;
	private static TextView[]  tabTitleViews = null;        //页签Titles视图


	/**
	 * @param act 当前窗体
	 */
	public static void initLoad(Activity act)
	{
		// The shorter side is taken as width, so a 1920x1080 landscape report becomes width 1080,
		// height 1920.
		screenWidth = Ones.devWidth;
		screenHeight = Ones.devHeight;
		if( screenWidth >screenHeight)
		{
			screenWidth = Ones.devHeight;
			screenHeight = Ones.devWidth;
		}
		String InterFileName = Ones.scriptRootPath + "/工程文件/" + Ones.gcName + "/界面/1.主窗口.pz" ;
		mDiyView = new FrameLayout(Ones.context);
		myui = new myUI(mDiyView,Ones.context);
		myui.createUI(confingInterface2.getNewInterfaceFile(InterFileName), 10000, false, true);
		myui.tabShow();
		// Must follow createUI, because binding walks the viewType, viewPro and views arrays that
		// createUI fills.
		bindingEvent();//注册事件

		// Scroll view width is the configured window width plus 2, scaled to phone size, plus
		// 10dp; for width 400, zoom 2.0 and density 3 that is 804 + 30 = 834 px.
		int sW = (int)((confingInterface2.mWin.width + 2) * myUIParam.pcToPhoneZoom) + Util.dp2px(Ones.context,10f);


		//将自定义的窗体添加到List里面
		myScrollView listLayout = (myScrollView) act.findViewById(R.id.list);
		// Cast to RelativeLayout so the tab titles can be positioned with margins inside it.
		mView = (RelativeLayout) listLayout.getParent();
		FrameLayout mList_frame_layout = listLayout.findViewById(R.id.list_frame_layout);
		// Without the frame the method returns here, so width, scroll listener, tab titles and the
		// load event are all skipped.
		if(mList_frame_layout == null){
			Util.toastMsg("自定义窗体创建失败=null!");
			return;
		}
		mList_frame_layout.addView(mDiyView);
		//设置宽度
		ViewGroup.LayoutParams params = listLayout.getLayoutParams();
		params.width = (int)(sW);
		listLayout.setLayoutParams(params);

		// Scrolling updates which tab title is highlighted.
		listLayout.setOnScrollListener(new myScrollChange());

		ListView listLayout2 = act.findViewById(R.id.list1);
		ViewGroup.LayoutParams params2 = listLayout2.getLayoutParams();
		// Half the width left beside the scroll view plus 5dp; with screen 1080 and sW 834 that is
		// 123 px + 5dp.
		params2.width = (screenWidth - sW)/2 + Util.dp2px(Ones.context,5f);
		listLayout2.setLayoutParams(params2);

		// Titles are spread over the full portrait width, not over sW.
		createTabTitleView(screenWidth);

		//窗口初始化事件
		if(mWindow!=null && mWindow.loadEvent.length()>0)
		{
			myEventRun.run(mWindow.loadEvent, mWindow.id);
		}

	}

	/**
	 * 注册事件（可以从文件属性中遍历注册）
	 */
	private static void bindingEvent()
	{
		// viewType, viewPro and views are parallel arrays indexed by cl; each branch casts viewPro
		// to the type matching viewType.
		int count = myui.viewType.length;
		for(int cl=0;cl<count;cl++)
		{
			//窗体
			if(myui.viewType[cl]==myUI.i_window)
			{
				mWindow = (myWindow)myui.viewPro[cl];
				// A touch listener is added only when at least one of the down, up or move event
				// strings is non-empty; the other branches use the same test.
				if(mWindow.downEvent.length()>0||
				   mWindow.upEvent.length()>0||
				   mWindow.moveEvent.length()>0 )
				{
					myui.views[cl].setOnTouchListener(new myEventTouch(myui));
				}
			}
			//按钮
			else if(myui.viewType[cl]==myUI.i_button)
			{
				myButton p = (myButton)myui.viewPro[cl];
				//点击事件
				if(p.clickEvent.length()>0)
				{
					myui.views[cl].setOnClickListener(new myEventClick(myui));
				}
				//TOUCH事件
				if( p.downEvent.length()>0||
					p.upEvent.length()>0||
					p.moveEvent.length()>0 )
				{
					myui.views[cl].setOnTouchListener(new myEventTouch(myui));
				}
			}
			//radio
			else if(myui.viewType[cl]==myUI.i_radio)
			{
				// Radios always get a click listener, even with an empty click event.
				myRadio p = (myRadio)myui.viewPro[cl];
				//点击事件
				myui.views[cl].setOnClickListener(new myEventClick(myui));
				//TOUCH事件
				if( p.downEvent.length()>0||
					p.upEvent.length()>0||
					p.moveEvent.length()>0 )
				{
					myui.views[cl].setOnTouchListener(new myEventTouch(myui));
				}

			}
			//edit
			else if(myui.viewType[cl]==myUI.i_edit)
			{
				EditText ew = (EditText)myui.views[cl];
				myEdit p = (myEdit)myui.viewPro[cl];
				//焦点改变事件
				if( p.getFocus.length()>0||p.loseFocus.length()>0)
				{
					// One listener serves both focus gain and focus loss, so it is added when
					// either event is set.
					ew.setOnFocusChangeListener(new myEventTextFocusChange(myui));
				}
				if( p.textChangeEvent.length()>0)
				{
					ew.addTextChangedListener(new myEventTextChange(myui,p.id));
				}
			}
			//listbox
			else if(myui.viewType[cl]==myUI.i_list)
			{
				// Lists, like combos, always get their listeners with no event-string check.
				ListView lb =  (ListView)myui.views[cl];
				//选择框改变 事件
				lb.setOnItemClickListener(new myEventListSelChange(myui));
				//滚动事件
                lb.setOnScrollListener(new myEventListScroll(myui));
			}
			//group
			else  if(myui.viewType[cl]==myUI.i_group)
			{
				myGroup p = (myGroup)myui.viewPro[cl];
				//点击事件
				for(int i=0;i<myui.mViewExNum;i++)
				{
					if(myui.viewExPIDs[i]==p.id)
					{
                        if(p.clickEvent.length()>0)
                        {
                            myui.viewExs[i].setOnClickListener(new myEventClick(myui));
                        }
                        //TOUCH事件
                        if( p.downEvent.length()>0||
                            p.upEvent.length()>0||
                            p.moveEvent.length()>0 )
                        {
                            myui.viewExs[i].setOnTouchListener(new myEventTouch(myui));
                        }

					}
                 }


			}
			//label
			else if(myui.viewType[cl]==myUI.i_label)
			{
				myLabel p = (myLabel)myui.viewPro[cl];
				//点击事件
				if(p.clickEvent.length()>0)
				{
					myui.views[cl].setOnClickListener(new myEventClick(myui));
				}
				//TOUCH事件
				if( p.downEvent.length()>0||
					p.upEvent.length()>0||
					p.moveEvent.length()>0 )
				{
					myui.views[cl].setOnTouchListener(new myEventTouch(myui));
				}
			}
			//CheckBox
			else if(myui.viewType[cl]==myUI.i_check)
			{
				myCheck p = (myCheck)myui.viewPro[cl];
				//点击事件
				if(p.clickEvent.length()>0)
				{
					myui.views[cl].setOnClickListener(new myEventClick(myui));
				}

				//TOUCH事件
				if( p.downEvent.length()>0||
					p.upEvent.length()>0||
					p.moveEvent.length()>0 )
				{
					myui.views[cl].setOnTouchListener(new myEventTouch(myui));
				}
			}
			//image
			else if(myui.viewType[cl]==myUI.i_image)
			{
				myImage p = (myImage)myui.viewPro[cl];
				//TOUCH事件
				if( p.downEvent.length()>0||
					p.upEvent.length()>0||
					p.moveEvent.length()>0 )
				{
					myui.views[cl].setOnTouchListener(new myEventTouch(myui));
				}
				//有点击事件或id小于3005时注册点击事件
				if( p.clickEvent.length()>0 || p.id<3005 )
				{
					myui.views[cl].setOnClickListener(new myEventClick(myui));
				}
			}
			//comboBox
			else if(myui.viewType[cl]==myUI.i_combo)
			{
				Spinner cb = (Spinner)myui.views[cl];
				//值改变事件
				cb.setOnItemSelectedListener(new myEventComboSelChange(myui));
			}

			//分页框
			else  if(myui.viewType[cl]==myUI.i_tab)
			{
				// Every extra view owned by this tab gets a click listener, whatever its event
				// strings are.
				myTab p = (myTab)myui.viewPro[cl];
				//点击事件
				for(int i=0;i<myui.mViewExNum;i++)
				{
					if(myui.viewExPIDs[i]==p.id)
					{
						myui.viewExs[i].setOnClickListener(new myEventClick(myui));
					}
				}
			}

		}
	}

	/**
	 * 主线程消息处理：根据消息设置界面控件属性
	 */
	@SuppressLint("HandlerLeak")
	public static final Handler msgHandler = new Handler() {

		@SuppressLint("ShowToast")
		@Override
		public void handleMessage(Message msg) {
			// Each message is wrapped with the current myui and applied; the no-argument Handler
			// uses the looper of the thread that initialises this class.
			myProperties p = new myProperties(msg, myui, Ones.context);
			p.setPro();
		}
	};

	//页签点击事件
	private static class tabSelEvent1 implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			// The tag is the title's index set in createTabTitleView; the highlight changes first,
			// then the scroll view moves to that page.
			int index = (Integer) view.getTag();
			selTabGroup(index);
			changeTabSel(confingInterface2.mPageList.size(),index);
		}
	}

	/**
	 * 页签标题Title创建器
	 * @param mWidth 窗口宽度
	 */
	private static void createTabTitleView(int mWidth){

		// With no pages tabTitleViews stays null, which selTabGroup checks for.
		int tab_size = confingInterface2.mPageList.size();
		if(tab_size ==0){return;}

		tabTitleViews = new TextView[tab_size];

		String tBackColor,tSelItemColor,tTextColor,tSelFontColor;
		int tFontSize,tSel;
		// Defaults apply unless mTab gives a non-empty colour or a non-zero font size.
		tBackColor ="RGB(0,162,232)";
		tSelItemColor = "RGB(255,127,39)";
		tTextColor = "RGB(0,0,0)";
		tSelFontColor = "RGB(0,0,0)";
		tFontSize = 12;
		tSel = 0;
		if(confingInterface2.mTab != null){
			tBackColor = confingInterface2.mTab.backColor.equals("")?tBackColor:confingInterface2.mTab.backColor;
			tSelItemColor = confingInterface2.mTab.selItemColor.equals("")?tSelItemColor:confingInterface2.mTab.selItemColor;
			tTextColor = confingInterface2.mTab.textColor.equals("")?tTextColor:confingInterface2.mTab.textColor;
			tFontSize = confingInterface2.mTab.fontSize == 0?tFontSize:confingInterface2.mTab.fontSize;
			tSelFontColor = confingInterface2.mTab.selFontColor.equals("")?tSelFontColor:confingInterface2.mTab.selFontColor;
			// sel is used as is; if it matches no index, no title starts highlighted.
			tSel = confingInterface2.mTab.sel;
		}

		// Titles sit 53dp from the top; the 35dp value is passed as the height.
		int tab_label_floor = Util.dp2px(Ones.context,53f);
		int tab_label_Width = Util.dp2px(Ones.context,35f);
		// Integer division: 1080 px over 4 tabs gives 270 each, drawn 269 wide for a 1 px gap;
		// over 7 tabs 154 each leaves 2 px unused at the right.
		int tab_title_width = (mWidth)/tab_size;
		for (int i=0;i<tab_size;i++){
			tabTitleViews[i] = new TextView(Ones.context);
			tabTitleViews[i].setText(confingInterface2.mPageList.get(i));
			tabTitleViews[i].setTextColor(Util.getColor(tTextColor));
			tabTitleViews[i].setTextSize(tFontSize);
			tabTitleViews[i].setGravity(Gravity.CENTER);
			tabTitleViews[i].setTag(i);

			if(i== tSel){
				tabTitleViews[i].setBackgroundColor(Util.getColor(tSelItemColor));
				tabTitleViews[i].setTextColor(Util.getColor(tSelFontColor));
			}else{
				tabTitleViews[i].setBackgroundColor(Util.getColor(tBackColor));
				tabTitleViews[i].setTextColor(Util.getColor(tTextColor));
			}

			tabTitleViews[i].setOnClickListener(new tabSelEvent1());
			// Added before setWindowRect, which needs the layout params the parent assigns on
			// addView.
			mView.addView(tabTitleViews[i]);
			setWindowRect(tabTitleViews[i],(i*tab_title_width),tab_label_floor,(tab_title_width-1),tab_label_Width);
		}
	}


	/**
	 * 切换页签
	 * @param sel 当前选中页签index
	 */
	private static void selTabGroup(int sel){

		// Same colour defaults and overrides as createTabTitleView, without font size.
		String tBackColor,tSelItemColor,tTextColor,tSelFontColor;
		tBackColor ="RGB(0,162,232)";
		tSelItemColor = "RGB(255,127,39)";
		tTextColor = "RGB(0,0,0)";
		tSelFontColor = "RGB(0,0,0)";

		if(confingInterface2.mTab != null){
			tBackColor = confingInterface2.mTab.backColor.equals("")?tBackColor:confingInterface2.mTab.backColor;
			tSelItemColor = confingInterface2.mTab.selItemColor.equals("")?tSelItemColor:confingInterface2.mTab.selItemColor;
			tTextColor = confingInterface2.mTab.textColor.equals("")?tTextColor:confingInterface2.mTab.textColor;
			tSelFontColor = confingInterface2.mTab.selFontColor.equals("")?tSelFontColor:confingInterface2.mTab.selFontColor;
		}

		if(tabTitleViews == null){return;}
		for(int i=0;i<tabTitleViews.length;i++){
			if(i == sel){
				tabTitleViews[i].setBackgroundColor(Util.getColor(tSelItemColor));
				tabTitleViews[i].setTextColor(Util.getColor(tSelFontColor));
			}else{
				tabTitleViews[i].setBackgroundColor(Util.getColor(tBackColor));
				tabTitleViews[i].setTextColor(Util.getColor(tTextColor));
			}
		}
	}


	/**
	 * 切换分页位置
	 * @param psize 分页总数
	 * @param index 切换分页index
	 */
	private static void changeTabSel(int psize,int index){

		if(confingInterface2.mTab != null){
			myScrollView listLayout = mView.findViewById(R.id.list);
			// Target offset is the page's top plus one group spacing per earlier page, scaled; top
			// 300, spacing 10, index 2, zoom 2 gives (300 + 20) * 2 = 640.
			listLayout.scrollTo(0, (int) ((confingInterface2.mTab.getPagingTop(index) + confingInterface2.mGroupSpacing * index) * myUIParam.pcToPhoneZoom));
		}
	}

	/**
	 * 设置视图的位置和大小
	 */
	public static void setWindowRect(View view, int left, int top, int width, int height){
		// The view must already have margin-capable layout params from its parent, or the cast
		// below fails.
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.height = height;
		lp.width = width;
		((ViewGroup.MarginLayoutParams) lp).setMargins(left,top,0,0);
		view.setLayoutParams(lp);
	}


	//滑动事件，检测当前是哪个分页
	private static class myScrollChange implements myScrollView.OnScrollChangedListener{
		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt) {

			if(confingInterface2.mTab != null){
				// Page index comes from the vertical offset, then the top and bottom cases below
				// override it.
				int index = confingInterface2.mTab.getPagingIndex(t);

				myScrollView listLayout = mView.findViewById(R.id.list);//scrollView
				if(listLayout.getScrollY() == 0){
					ALog.i("-------------滑动到顶部!");
					index = 0;
				}else if ((listLayout.getScrollY() + listLayout.getHeight() - listLayout.getPaddingTop() - listLayout.getPaddingBottom()) == listLayout.getChildAt(0).getHeight()) {
					ALog.i("-------------滑动到底部!");
					index = confingInterface2.mPageList.size() - 1;
				}

				// Only the highlight changes here; the scroll position is left as it is.
				loadScript.selTabGroup(index);
			}
		}
	}

}
