/*
 * Builds an Android screen inside a FrameLayout from a text layout file in which each
 * CRLF-separated line describes one control. A line's kind comes from its key_type value or, for
 * the form itself, from key_path. createUI processes the whole file in one call, while
 * thread_create_ui_init followed by one thread_create_ui call per line index does the same work
 * step by step. Both fill arrays indexed by line number (views, viewType, viewPro), and tab title
 * strips also fill the viewEx arrays through addViewEx. File coordinates are scaled by myUIParam
 * factors in the rect helpers, and the later lookup helpers (tabShow, setTabSel, setRadio, list
 * and combo selection) read those arrays, so they only work after the arrays are filled.
 */
package com.zaldetec.kaifaban.guagua.UI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.arouter.log.ALog;
import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.UI.custom.myComboView;
import com.zaldetec.kaifaban.guagua.UI.custom.myEditView;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;
import com.zaldetec.kaifaban.guagua.listview.myAdapter;

/**
 * Each instance keeps the state of a single form: mFormID is passed to every readParams call and
 * mixed into every extension-view id it hands out.
 */
@SuppressLint({ "NewApi", "SdCardPath" }) 
public class myUI {	
	//UI控件类型
	public static final	 int   i_window 		= 1;	//窗体
	// These integer codes, together with i_window above, are what viewType stores per line; a line
	// that matched no branch keeps the default 0, which none of the type checks in this class
	// accept, so such lines are skipped everywhere.
	public static final	 int   i_button 		= 2;	//按钮
	public static final	 int   i_radio 			= 3;	//单选框
	public static final	 int   i_edit 			= 4;	//文本框
	public static final  int   i_list			= 5;	//列表框
	public static final	 int   i_group 		    = 6;	//组框
	public static final	 int   i_label 			= 7;	//标签
	public static final	 int   i_check 			= 8;	//复选框	
	public static final	 int   i_image 			= 9;	//图像
	public static final	 int   i_combo 			= 10;	//下拉列表	
	public static final	 int   i_tab  			= 11;	//TAB容器

	//UI控件类型名称
	public static final String   s_window = "_窗体";
	// The s_ strings are compared with the key_type value read from each layout line; s_window is
	// instead compared with the key_path value, because the form line is recognised by its path
	// parameter.
	public static final String   s_button = "_按钮";
	public static final String   s_radio  = "_单选框";
	public static final String   s_edit   = "_文本框";
	public static final String   s_list   = "_列表框";
	public static final String   s_group  = "_组框";
	public static final String   s_label  = "_标签";
	public static final String   s_check  = "_复选框";
	public static final String   s_image  = "_图像";
	public static final String   s_combo  = "_下拉列表";
	public static final String   s_tab    = "_TAB容器";

	//控件参数名称
	public static final String   key_count          = "_总个数";
	// Parameter names that the myView subclasses read from a layout line; each line carries these
	// as named values, and readParam looks them up by these exact strings.
	public static final String   key_disabled       = "_禁用状态";
	public static final String   key_group          = "_分组";
	public static final String   key_height         = "_高";
	public static final String   key_pareat         = "_父窗体";
	public static final String   key_pareat_group   = "_所属容器分组";
	public static final String   key_path           = "_路径";
	public static final String   key_sel            = "_目前选择项";
	public static final String   key_show           = "_可见状态";
	public static final String   key_text           = "_内容";
	public static final String   key_title          = "_标题";
	public static final String   key_type           = "_ID类型";
	public static final String   key_view_backImage = "_窗体背景图片";
	public static final String   key_width          = "_宽";
	public static final String   key_x              = "_起点X";
	public static final String   key_y              = "_起点Y";

	//控件扩展属性名称
	public static final String   proex_back_color        = "_背景色";
	// Extended styling parameter names; the parsed objects expose the results as fields such as
	// backColor, textColor, selItemColor and itemHeight, which createUI only applies when they are
	// non-empty or positive.
	public static final String   proex_combo_rect_color  = "_边框色";
	public static final String   proex_combo_right_color = "_右侧三角色";
	public static final String   proex_edit_bottom_color = "_底部线条色";
	public static final String   proex_edit_init_text    = "_初始文字";
	public static final String   proex_font_bold         = "_字体加粗";
	public static final String   proex_font_color        = "_字体色";
	public static final String   proex_font_size         = "_字体大小";
	public static final String   proex_font_under        = "_下划线";
	public static final String   proex_group_frame_color = "_组框边框颜色";
	public static final String   proex_item_height       = "_列表项高度";
	public static final String   proex_no_sel_item_color = "_未选择项颜色";
	public static final String   proex_parent_paging     = "_容器分组分页";
	public static final String   proex_sel_font_color    = "_选择字体色";
	public static final String   proex_sel_item_color    = "_选择项颜色";
	public static final String   proex_style             = "_样式模版";
	// proex_tab_paging holds the same key string as proex_parent_paging, so either constant looks
	// up the same parameter.
	public static final String   proex_tab_paging        = "_容器分组分页";
	public static final String   proex_tab_title         = "_容器标题";
	public static final String   proex_text_align        = "_对齐方式";
	    
	//程序函数说明
	//(set_window) 
	public static final	 int   set_window_text 		= 1;	//窗体标题
	// Numeric operation codes with values 1 to 25, each used once; they are a separate code space
	// from the i_ control types even though the numbers overlap.
	public static final	 int   set_window_show 		= 2;	//窗体可见状态
	public static final	 int   set_window_enabled 	= 3;	//窗体禁用状态
	public static final	 int   set_window_rect 		= 4;	//窗体尺寸
	//(set_radio)(get_radio)
	public static final	 int   get_radio_sel_id 	= 5;	//获得单选按钮选中的ID
	public static final	 int   get_radio_sel_text 	= 6;	//获得单选按钮选中的文字
	public static final	 int   get_radio_check 		= 7;	//获得复选按钮状态
	public static final	 int   set_radio_check 		= 8;	//设置复选按钮状态
	//(get_edit)
	public static final	 int   get_edit_text 		= 9;	//获得文本框输入文字
	//(get_list)
	public static final	 int   get_list_count 		= 10;	//获得列表框项目个数
	public static final	 int   get_list_sel 		= 11;	//获得当前列表选中项
	public static final	 int   set_list_sel 		= 12;	//改变当前列表选中项
	public static final  int   get_list_item_text   = 13;   //获得列表项目的文字
	public static final  int   set_list_item_text   = 14;   //更改列表项目的文字
	public static final	 int   del_list_item 		= 15;   //删除列表项目
	public static final	 int   del_list_all 		= 16;   //删除列表所有项目
	public static final	 int   insert_list_text 	= 17;	//插入列表框文字
	public static final	 int   group_sync 			    = 18;	//分组框和父容器同步
	public static final	 int   create_window 			= 19;	//创建窗体
	public static final	 int   close_window 			= 20;	//关闭窗体
	public static final	 int   switch_window 	    = 21;	//切换窗体
	
	
	public static final	 int   set_back_image 		= 22;	//背景
	public static final	 int   set_font_color 		= 23;	//文字色
	public static final	 int   set_font_size 	    = 24;	//文字大小
	public static final	 int   show_main 	        = 25;	//显示主配置
	    
	//控件事件
	public static final String   event_form_load    = "_窗体加载完成";
	// Event names for form load and unload, clicks, pointer movement, text and selection changes
	// and focus; setTabSel reads a tab's selChangeEvent and passes it with the tab id to
	// myEventRun.run.
	public static final String   event_form_destroy = "_窗体卸载";
	public static final String   event_click        = "_左键单击事件";
	public static final String   event_up           = "_左键弹起事件";
	public static final String   event_down         = "_左键按下事件";
	public static final String   event_move         = "_鼠标移动事件";
	public static final String   event_text_change  = "_文本改变事件";
	public static final String   event_sel_change   = "_选择改变事件";
	public static final String   event_get_focus    = "_获得焦点";
	public static final String   event_lose_focus   = "_失去焦点";

    //其它
	private int mTabTitleFenGe=0;
	// Form id passed to every readParams call and used as the base of extension-view ids in
	// addViewEx.
	private int mFormID = 0;

    // Selects the scaling used by the rect helpers: true uses mainWidthZoom and mainHeightZoom
    // separately per axis, false uses the single pcToPhoneZoom for both axes.
    public boolean  mFullScreenLayout = false;
    
	// Root container; every created control is added to it, so each child gets FrameLayout layout
	// params, which the rect helpers cast to MarginLayoutParams.
	public FrameLayout  mView;
	public Context      mContext  = null;
	
	// One slot per layout line; a slot stays null for group and tab lines, whose visible parts are
	// handled by the group object or by the viewEx arrays, and for unrecognised lines.
	public 	 View[]    views 	  = null;
	// Control type code per layout line, using the i_ constants; it is the key every lookup loop
	// checks before casting the matching viewPro entry.
	public 	 int[]     viewType  = null;
	// Parsed parameter object per layout line (a myView subclass such as myButton or myTab);
	// lookups by id read its id field, and tabShow reads show, parentId and parentGroup from it.
	public 	 Object[]  viewPro   = null;
	public 	 View[]    viewExs 	    = null;  //扩展控件是那些非控台返回的控件，比如TAB的标题等	
	// Extension views are views created for one layout line beyond its main view, such as each tab
	// title; entry k stores the view, its generated id, the id of the owning control (viewExPIDs),
	// its type code and its position within the owner (viewExItems).
	public 	 int[]     viewExIDs 	    = null;
	public 	 int[]     viewExPIDs 	= null;
	public 	 int[]     viewExTypes 	= null;
	public 	 int[]     viewExItems 	= null;
	// Number of viewEx slots filled so far; addViewEx writes at this index and then increments it,
	// and the lookup loops stop here rather than at the array length.
	public   int    mViewExNum =  0;

	public myUI(FrameLayout view,Context context)
	{
		mView =  view;
		mContext = context;
	}

	/**从界面配置文件创建窗体控件  */
	public void createUI(String path,int id,boolean fullScreen,boolean gamePlay_container_create)
	{
    	// Parses the layout file at path and creates every control in one pass; fullScreen sets
    	// the scaling mode, and when either fullScreen or gamePlay_container_create is true, the
    	// root view keeps its current size instead of taking the form's width and height.
    	boolean huge=false;
		// Large-screen check: for example, an app density of 3.0 against a system density of 1.75
		// gives 3.0 > 2.75, so huge is set; huge then selects the alternate radio and check
		// drawables further down.
		if (Ones.context.getResources().getDisplayMetrics().density>Resources.getSystem().getDisplayMetrics().density+1){//大于1代表差了很大
			// Copies the system scaledDensity into the app metrics, so later setTextSize calls in
			// sp scale by the system factor instead of the larger app one.
			Ones.context.getResources().getDisplayMetrics().scaledDensity=Resources.getSystem().getDisplayMetrics().scaledDensity;
			huge=true;
			System.out.println("---------drawBigWindow3-metrics-myUI="+ Ones.context.getResources().getDisplayMetrics());
		}
		
    	// Stored first because both getViewExNum and every readParams call below receive mFormID.
    	mFormID = id;
        mFullScreenLayout=fullScreen;
        
        //取得内容文本
		String str = MyFileHoop.readPassFile(path); 
		// Lines must be separated by CRLF; a file using bare LF becomes a single line. An empty
		// file yields one empty line, which falls through to the unknown-configuration log.
		String texts[]= str.split("\r\n");  //分割成文本
				
		//动态创建控件
		views       = new View[texts.length];
		viewType    = new int[texts.length];
		viewPro     = new Object[texts.length];
		// Pre-counts extension views (six per group line plus each tab's count) so the viewEx
		// arrays can be allocated before addViewEx starts writing into them.
		int viewNum = getViewExNum(texts);
		viewExs 	= new View[viewNum];
		viewExIDs 	= new int[viewNum];
		viewExPIDs 	= new int[viewNum];
		viewExTypes = new int[viewNum];
		viewExItems = new int[viewNum];
		ALog.i("控件个数:"+texts.length+"扩展view个数:"+viewNum);
		// Used only to read the type and path parameters of each line; the real parsing is done by
		// the type-specific object created in each branch.
		myView my = new myView();
		for(int i=0;i<texts.length;i++)
		{   	
			//读取参数
			String type = my.readParam(texts[i],key_type);
			// Branches are tested in order of key_type; only when no known type matches is
			// key_path compared with s_window, so a form line must not carry a control type.
			if(type.equals(s_button)) //读取按钮的参数
			{
				myButton but = new myButton();
				but.readParams(texts[i],mFormID);
		        Button m_butSub = new Button(mContext); 
		        m_butSub.setText(but.title);
		        m_butSub.setId(but.id);
		        m_butSub.setPadding(0, 0, 0, 0);
		        // The gravity set here is replaced a few lines later by setGravity(but.textAlign),
		        // so textAlign decides the final alignment.
		        m_butSub.setGravity(Gravity.CENTER);
		        // Each optional style step below runs only when its parameter was given: colours
		        // when the string is non-empty, font size when positive or when a global zoom
		        // other than 1 is active. The view is added to mView before setMyViewRect, because
		        // a view's layout params do not exist until it has a parent.
		        m_butSub.setBackgroundResource(R.drawable.guagua_but_style);
		        //字体加粗设置
		        m_butSub.getPaint().setFakeBoldText(but.fontBold); 
		        //下划线设置
		        m_butSub.getPaint().setUnderlineText(but.underline); 
		        //对齐方式
		        m_butSub.setGravity(but.textAlign);
		        //背景设置
		        if(!but.backColor.equals(""))
		        	but.SetBackImage(mContext,m_butSub, but.backColor);
		        //字体颜色设置
		        if(!but.textColor.equals(""))
		        	but.SetFontColor(m_butSub, but.textColor);
		        //字体大小设置
		        if(but.fontSize>0||myUIParam.sizeZoom!=1)
		        	but.SetFontSize(m_butSub, but.fontSize);
		        
		        //加入窗体
		        mView.addView(m_butSub);   		  
				//调整窗体大小
				setMyViewRect(m_butSub,but.x,but.y,but.width,but.height);        
		        //记录一下
				views[i] =  m_butSub;
				// The view, type code and parsed object are stored at the same index i as the
				// source line, which keeps the three arrays aligned for every later lookup.
				viewType[i]  = i_button;
				viewPro[i]   = but;
				//按钮禁用
				if(but.disabled)
					m_butSub.setEnabled(false);   
			}else
			if(type.equals(s_radio)) //读取单选框的参数
			{
				myRadio radio = new myRadio();
				radio.readParams(texts[i],mFormID);
		        RadioButton m_radio = new RadioButton(mContext); 
		        m_radio.setText(radio.title);
		        m_radio.setTextColor(myUIParam.textColor);
		        m_radio.setTextSize(myUIParam.radioFontSize*myUIParam.sizeZoom);
		        m_radio.setId(radio.id);
		        // Picks the larger button drawable when the density check above found a large gap
		        // between app and system density.
		        if(huge)
		        	m_radio.setButtonDrawable(R.drawable.guagua_radio_item2);
		        else
		        	m_radio.setButtonDrawable(R.drawable.guagua_radio_item);
		        //字体加粗设置
		        m_radio.getPaint().setFakeBoldText(radio.fontBold); 
		        //下划线设置
		        m_radio.getPaint().setUnderlineText(radio.underline); 
		        //对齐方式
		        m_radio.setGravity(radio.textAlign);
		        //背景设置
		        if(!radio.backColor.equals(""))
		        	radio.SetBackImage(mContext,m_radio, radio.backColor);
		        //字体颜色设置
		        if(!radio.textColor.equals(""))
		        	radio.SetFontColor(m_radio, radio.textColor);
		        //字体大小设置
		        if(radio.fontSize>0||myUIParam.sizeZoom!=1)
		        	radio.SetFontSize(m_radio, radio.fontSize);
		        
		        //加入窗体
		        mView.addView(m_radio);
		        //选中设置
		        m_radio.setChecked(radio.sel);
				//调整窗体大小
				setMyViewRect(m_radio,radio.x,radio.y,radio.width,radio.height);        
		        //记录一下
				views[i]    = m_radio;
				// Recorded before the disabled flag is applied; setRadio and isRadio later find
				// this entry by the radio's id.
				viewType[i] = i_radio;
				viewPro[i]  = radio;  		
				//单选框禁用
				if(radio.disabled)
					m_radio.setEnabled(false); 
			}else
			if(type.equals(s_edit)) //读取文本框的参数
			{	
				myEdit  edit = new myEdit();
				edit.readParams(texts[i],mFormID);
				myEditView m_edit 	= new myEditView(mContext); 
		        m_edit.setText(edit.title);
		        m_edit.setTextColor(myUIParam.textColor);		        
		        m_edit.setId(edit.id);
		        m_edit.setTextSize(myUIParam.editTextHeight*myUIParam.sizeZoom);   		        
		        m_edit.setBackgroundResource(R.drawable.guagua_edit_style); 
		        m_edit.setPadding(10, 0, 10, 0); 
		        m_edit.setCursorVisible(true);
		        //字体加粗设置
		        m_edit.getPaint().setFakeBoldText(edit.fontBold); 
		        //下划线设置
		        m_edit.getPaint().setUnderlineText(edit.underline); 
		        //对齐方式
		        m_edit.setGravity(edit.textAlign);
		        //初始文字
		        m_edit.setHint(edit.initText);        
		        // Hint text is drawn in mid grey whatever the configured font colour is.
		        m_edit.setHintTextColor(Color.rgb(127, 127, 127));
		        //修改底部框样式
		        m_edit.setStyle(edit.style);
		        // Frame and bottom line colours are only passed to myEditView when their strings
		        // are non-empty; both go through Util.getColor.
		        if(edit.rectColor.length()>0)
		        	m_edit.setRectColor(Util.getColor(edit.rectColor));
		        //修改底部框样式
		        if(edit.bottomColor.length()>0)
		        	m_edit.setBottomColor(Util.getColor(edit.bottomColor));		        
		        //背景设置
		        if(!edit.backColor.equals(""))
		        	edit.SetBackImage(mContext,m_edit, edit.backColor);
		        //字体颜色设置
		        if(!edit.textColor.equals(""))
		        	edit.SetFontColor(m_edit, edit.textColor);
		        //字体大小设置
		        if(edit.fontSize>0||myUIParam.sizeZoom!=1)
		        	edit.SetFontSize(m_edit, edit.fontSize);		        
		        mView.addView(m_edit);    
				//调整窗体大小
				setMyViewRect(m_edit,edit.x,edit.y,edit.width,edit.height);        
		        //记录一下
				views[i]    = m_edit;	
				viewType[i] = i_edit;
				viewPro[i]  = edit;		
				//文本框禁用
				if(edit.disabled)
					m_edit.setEnabled(false); 				
			}else
			if(type.equals(s_list)) //读取列表框的参数
			{
				myList  list = new myList();
				list.readParams(texts[i],mFormID);
				ListView m_list = new ListView(mContext);
				m_list.setId(list.id);
				//列表
				myAdapter adapter= new myAdapter(m_list.getContext(),list.items);
				//选项文字颜色
				adapter.SetItemSelTextColor(list.selFontColor);
				//选项文字下划线
				adapter.SetItemTextUnderLine(list.underline);
				//选项加粗设置
				adapter.SetItemTextBold(list.fontBold);
		        //对齐方式
				adapter.setGravity(list.textAlign);
		        // The adapter is attached before setSelection, so the selection index refers to
		        // items the list already holds.
		        m_list.setAdapter(adapter);
		        //设置选中项
		        m_list.setSelection(list.sel);
		        //背景设置
		        if(!list.backColor.equals(""))
		        	adapter.SetItemBackColor(list.backColor);	        
		        //字体颜色设置
		        if(!list.textColor.equals(""))
		        	adapter.SetItemTextColor(list.textColor);	
		        //选中项颜色
		        if(!list.selItemColor.equals(""))
		        	adapter.SetItemSelColor(list.selItemColor);		        	       		        
		        //字体大小设置
		        if(list.fontSize>0)
		        	adapter.SetItemTextSize(list.fontSize);	
		        //列表高度
		        if(list.itemHeight>0)
		        	adapter.SetItemHeight((int) (list.itemHeight*myUIParam.sizeZoom));
		        // As for the other controls, addView precedes the rect call so the layout params
		        // being scaled already exist.
		        mView.addView(m_list);    
				//调整窗体大小
				setMyViewRect(m_list,list.x,list.y,list.width,list.height);        
		        //记录一下
				views[i]    = m_list;	
				viewType[i] = i_list;
				viewPro[i]  = list;
				//列表禁用
				
				if(list.disabled)
					m_list.setEnabled(false); 		
			}else
			if(type.equals(s_group)) //读取组框的参数
			{
				myGroup  group = new myGroup();
				group.readParams(texts[i],mFormID);
				
				// The group object adds its own views through this instance; views[i] stays null,
				// and tabShow later shows or hides the group through group.showWindow.
				group.addGropView(this);
				
				views[i] = null;
				viewType[i] = i_group;
				viewPro[i]  = group;
			}else
			if(type.equals(s_label)) //读取标签的参数
			{
				myLabel  label = new myLabel();
				label.readParams(texts[i],mFormID);
				
				TextView m_label = new TextView(mContext);
				m_label.setText(label.title);
				// Centring is a default only; setGravity(label.textAlign) below overrides it.
				m_label.setGravity(Gravity.CENTER);
				m_label.setId(label.id);
				m_label.setTextColor(myUIParam.textColor);	
				//背景设置
		        if(!label.backColor.equals(""))
		        	label.SetBackImage(mContext,m_label, label.backColor);
		        //字体颜色设置
		        if(!label.textColor.equals(""))
		        	label.SetFontColor(m_label, label.textColor);
		        //字体大小设置
		        if(label.fontSize>0||myUIParam.sizeZoom!=1)
		        	label.SetFontSize(m_label, label.fontSize);
		        //字体加粗设置
		        m_label.getPaint().setFakeBoldText(label.fontBold); 
		        //下划线设置
		        m_label.getPaint().setUnderlineText(label.underline); 
		        //对齐方式
		        m_label.setGravity(label.textAlign);	
				//加入窗体
		        mView.addView(m_label);  		        
				//调整窗体大小
				setMyViewRect(m_label,label.x,label.y,label.width,label.height);        
		        //记录一下
				views[i]    = m_label;
				viewType[i] = i_label;
				viewPro[i]  = label;        
				//标签禁用
				if(label.disabled)
					m_label.setEnabled(false); 
			}else
			if(type.equals(s_check)) //读取复选框的参数
			{
				myCheck check = new myCheck();
				check.readParams(texts[i],mFormID);
		        CheckBox m_check = new CheckBox(mContext); 
		        m_check.setText(check.title);
		        m_check.setTextSize(myUIParam.radioFontSize*myUIParam.sizeZoom);
		        m_check.setId(check.id);
		        m_check.setTextColor(myUIParam.textColor);
		        //字体加粗设置
		        m_check.getPaint().setFakeBoldText(check.fontBold); 
		        //下划线设置
		        m_check.getPaint().setUnderlineText(check.underline); 
		        //对齐方式
		        m_check.setGravity(check.textAlign);
		        //背景设置
		        if(!check.backColor.equals(""))
		        	check.SetBackImage(mContext,m_check, check.backColor);
		        //字体颜色设置
		        if(!check.textColor.equals(""))
		        	check.SetFontColor(m_check, check.textColor);
		        //字体大小设置
		        if(check.fontSize>0||myUIParam.sizeZoom!=1)
		        	check.SetFontSize(m_check, check.fontSize);
			    //选中框样式
		        if(huge)
		        	m_check.setButtonDrawable(R.drawable.guagua_check_item2);
		        else
		        	m_check.setButtonDrawable(R.drawable.guagua_check_item);
		        //加入窗体
		        mView.addView(m_check);
		        //选中设置
		        m_check.setChecked(check.sel);
				//调整窗体大小
				setMyViewRect(m_check,check.x,check.y,check.width,check.height);        
		        //记录一下
				views[i]    = m_check;
				viewType[i] = i_check;
				viewPro[i]  = check;  
				//复选框禁用
				if(check.disabled)
					m_check.setEnabled(false); 					
			}else
			if(type.equals(s_image)) //读取图片的参数
			{
				myImage  image = new myImage();
				image.readParams(texts[i],mFormID);
		        ImageView m_image = new ImageView(mContext); 
		        image.SetBackImage(m_image,image.title);
		        m_image.setId(image.id);
		        //背景设置
		        if(!image.backColor.equals(""))
		        	image.SetBackImage(m_image, image.backColor);
		        else
		        if(!image.title.equals(""))
		        {
		            Bitmap bmp = BitmapFactory.decodeFile(path);//通过path获得
		            if(bmp != null)
		            	m_image.setImageBitmap(bmp);
		        }

		        //加入窗体
		        mView.addView(m_image);
				//调整窗体大小
				setMyViewRect(m_image,image.x,image.y,image.width,image.height);        
		        //记录一下
				views[i]    = m_image;
				viewType[i] = i_image;
				viewPro[i]  = image; 
				//图片禁用
				if(image.disabled)
					m_image.setEnabled(false); 					
			}else
			if(type.equals(s_combo)) //读取下拉列表的参数
			{
				myCombo  combo = new myCombo();
				combo.readParams(texts[i],mFormID);
				myComboView m_combo = new myComboView(mContext);
		        m_combo.setId(combo.id);
		        myAdapter adapter = new myAdapter(m_combo.getContext(),combo.items);
				//选项文字颜色
				adapter.SetItemSelTextColor(combo.selFontColor);
				//选项文字下划线
				adapter.SetItemTextUnderLine(combo.underline);
				//选项加粗设置
				adapter.SetItemTextBold(combo.fontBold);
		        //对齐方式
				adapter.setGravity(combo.textAlign);				
		        //修改底部框样式
		        m_combo.setStyle(combo.style);
		        // Combo styling mirrors the edit box: frame colour first, then one colour string
		        // used for both triangle and arrow.
		        if(combo.rectColor.length()>0)
		        	m_combo.setRectColor(Util.getColor(combo.rectColor));
		        //修改底部三角样式
		        if(combo.comboColor.length()>0)
		        {
		        	m_combo.setSanJiaoColor(Util.getColor(combo.comboColor));	
		        	m_combo.setJianTouColor(Util.getColor(combo.comboColor));
		        }
		        // A positive style value adds 20 dp plus 10 px of right padding; style 0 or below
		        // uses even 10 px padding and the shared list background colour.
		        if(combo.style>0)
		        {
		            m_combo.setPadding(10,10,Util.dp2px(m_combo.getContext(),20)+10, 10); 
		        }
		        else
		        {
		            m_combo.setPadding(10,10,10,10); 
		            //列表背景色
		            m_combo.setBackgroundColor(myUIParam.listBackColor);
		        }
		        //背景设置
		        if(!combo.backColor.equals(""))
		        {
		        	// The combo background image and the adapter item background share the same
		        	// backColor string.
		        	combo.SetBackImage(mContext,m_combo, combo.backColor);
		        	adapter.SetItemBackColor(combo.backColor); 
		        }
		        m_combo.setAdapter(adapter);
		        //设置选中项
		        m_combo.setSelection(combo.sel);
		        // The selection is set on the view and on the adapter, and only after setAdapter,
		        // so the index refers to loaded items.
		        adapter.SetSelItem(combo.sel);		        		        
		        //字体颜色设置
		        if(!combo.textColor.equals(""))
		        	adapter.SetItemTextColor(combo.textColor);	
		        //字体大小设置
		        if(combo.fontSize>0)
		        	adapter.SetItemTextSize(combo.fontSize);	
		        //列表高度
		        if(combo.itemHeight>0)
		        	adapter.SetItemHeight((int) (combo.itemHeight*myUIParam.sizeZoom));	        
		        //选中项颜色
		        if(!combo.selItemColor.equals(""))
		        	adapter.SetItemSelColor(combo.selItemColor);	
			    //非选择项颜色	  
		        if(!combo.noSelItemColor.equals(""))
		        	adapter.SetItemBackColor(combo.noSelItemColor); 
		        // noSelItemColor is applied after backColor, so when both are given, the
		        // SetItemBackColor call with noSelItemColor is the last one made.
		        mView.addView(m_combo);   
				//调整窗体大小
				setMyViewRect(m_combo,combo.x,combo.y,combo.width,combo.height);        
		        //记录一下
				views[i]    = m_combo;
				viewType[i] = i_combo;
				viewPro[i]  = combo;		        
		        //禁用
				if(combo.disabled)
					m_combo.setEnabled(false); 
			}else
			if(type.equals(s_tab)) //TAB头选择控件
			{
				myTab  tab = new myTab();
				tab.readParams(texts[i],mFormID);
				// Tab lines produce no main view; instead each of the tab's count items becomes
				// its own title TextView laid out in a row.
				int num   = tab.count;
				if (num>0) {
					// Each title gets an equal share plus one pixel: for width 300 and 4 items,
					// 300/4+1 = 76, so titles start at x, x+76, x+152 and x+228 and together span
					// 304 pixels, covering the full 300 despite integer division.
					int width = tab.width/num+1;
					for(int j=0;j<num;j++)
					{
						TextView m_tab = new TextView(mContext);
						m_tab.setText(tab.items[j]);
						// Every title starts with the unselected colour; setTabItemBackColor at
						// the end of this branch repaints the selected one. The addViewEx call
						// below registers the title and gives it a generated id before it is
						// styled.
						m_tab.setBackgroundColor(myUIParam.tabTitleNoSelColor);	
						//字体加粗设置
						m_tab.getPaint().setFakeBoldText(tab.fontBold); 
						//下划线设置
						m_tab.getPaint().setUnderlineText(tab.underline); 
						//对齐方式
						m_tab.setGravity(tab.textAlign);
						//背景设置
						m_tab.setId(addViewEx(tab.id,m_tab,i_tab,j));
						if(!tab.backColor.equals(""))
							tab.SetBackImage(mContext,m_tab, tab.backColor);
						//字体颜色设置
						if(!tab.textColor.equals(""))
							tab.SetFontColor(m_tab, tab.textColor);
						else
							tab.SetFontColor(m_tab, myUIParam.tabTitleTextColor);
						//字体大小设置
						if(tab.fontSize>0||myUIParam.sizeZoom!=1)
							tab.SetFontSize(m_tab, tab.fontSize);
						// A head value of 0 hides the title strip; tabShow also keeps a tab hidden
						// when head is 0.
						if(tab.head==0)
							m_tab.setVisibility(View.GONE); 
						if(tab.disabled)
							m_tab.setEnabled(false); 
						//加入窗体
						mView.addView(m_tab);  				
						//调整窗体大小
						setTabTitleRect(m_tab,j*width+tab.x,tab.y,width,myUIParam.tabTitleHeight,j);   
						
					}
				}
				//记录一下
				views[i]    = null;
				viewType[i] = i_tab;
				// The tab must be stored in viewPro before setTabItemBackColor runs, because that
				// method finds the tab's colour settings by scanning viewPro for this id.
				viewPro[i]  = tab;		
				//状态更新
				setTabItemBackColor(tab.id,tab.sel);
				
			}else
			if(my.readParam(texts[i],key_path).equals(s_window)) //窗体参数
			{
				// Form line: its id goes to the root FrameLayout itself, and its backImage value
				// is copied into backColor before SetBackImage is called with backImage.
				myWindow    window = new myWindow();
				window.readParams(texts[i],mFormID);
				window.backColor = window.backImage;
				mView.setId(window.id);
				//背景设置
				window.SetBackImage(mContext,mView, window.backImage);
		        //窗体尺寸		        
		        if((!fullScreen)&&(!gamePlay_container_create))
		        	setMyViewRect(mView,0,0,window.width,window.height);
		        //记录一下
				views[i]    = mView;
				viewType[i] = i_window;
				viewPro[i]  = window;        
				//窗体禁用
				if(window.disabled)
					mView.setEnabled(false);
			}else
			{
				// Unrecognised lines are only logged; their slots keep viewType 0 and null in
				// views and viewPro.
				ALog.i("错误的界面配置:"+texts[i]);
			}
				
		}		
	}

	// First half of step-by-step creation: sets the form id and scaling mode, reads the file with
	// MyFileHoop.readFile rather than readPassFile, allocates all arrays and returns the lines.
	// The caller then passes each index to thread_create_ui.
	public String[] thread_create_ui_init(String path,int id,boolean fullScreen)
	{
		//保存窗体ID
    	mFormID = id;
        mFullScreenLayout=fullScreen;
        
        //取得内容文本
		String str = MyFileHoop.readFile(path);
		String texts[]= str.split("\r\n");  //分割成文本
				
		//动态创建控件
		views       = new View[texts.length];
		viewType    = new int[texts.length];
		viewPro     = new Object[texts.length];
		int viewNum = getViewExNum(texts);
		viewExs 	= new View[viewNum];
		viewExIDs 	= new int[viewNum];
		viewExPIDs 	= new int[viewNum];
		viewExTypes = new int[viewNum];
		viewExItems = new int[viewNum];
		ALog.i("控件个数:"+texts.length+"扩展view个数:"+viewNum);
		// The returned array must be the one given to thread_create_ui, because the arrays were
		// sized from its length.
		return texts;
	}
	
	// Creates the control for line i only, with the same steps as one loop pass of createUI. It
	// has no density check, so radio and check boxes always use the normal drawables, and
	// is_container plays the role of gamePlay_container_create.
	public void thread_create_ui(String texts[],int i,String path,boolean fullScreen,boolean is_container)   {
		myView my = new myView();
			//读取参数
			String type = my.readParam(texts[i],key_type);
			// Logs each line's index and raw text before it is parsed.
			ALog.i("1111111111:"+i+"=="+texts[i]);
			if(type.equals(s_button)) //读取按钮的参数
			{
				myButton but = new myButton();
				but.readParams(texts[i],mFormID);
		        Button m_butSub = new Button(mContext); 
		        m_butSub.setText(but.title);
		        m_butSub.setId(but.id);
		        m_butSub.setPadding(0, 0, 0, 0);
		        m_butSub.setBackgroundResource(R.drawable.guagua_but_style);
		        //字体加粗设置
		        m_butSub.getPaint().setFakeBoldText(but.fontBold); 
		        //下划线设置
		        m_butSub.getPaint().setUnderlineText(but.underline); 
		        //对齐方式
		        m_butSub.setGravity(but.textAlign);
		        //背景设置
		        if(!but.backColor.equals(""))
		        	but.SetBackImage(mContext,m_butSub, but.backColor);
		        //字体颜色设置
		        if(!but.textColor.equals(""))
		        	but.SetFontColor(m_butSub, but.textColor);
		        //字体大小设置
		        if(but.fontSize>0||myUIParam.sizeZoom!=1)
		        	but.SetFontSize(m_butSub, but.fontSize);
		        
		        //加入窗体
		        mView.addView(m_butSub);   		  
				//调整窗体大小
				setMyViewRect(m_butSub,but.x,but.y,but.width,but.height);        
		        //记录一下
				views[i] =  m_butSub;
				viewType[i]  = i_button;
				viewPro[i]   = but;
				//按钮禁用
				if(but.disabled)
					m_butSub.setEnabled(false);   
			}else
			if(type.equals(s_radio)) //读取单选框的参数
			{
				myRadio radio = new myRadio();
				radio.readParams(texts[i],mFormID);
		        RadioButton m_radio = new RadioButton(mContext); 
		        m_radio.setText(radio.title);
		        m_radio.setTextColor(myUIParam.textColor);
		        m_radio.setTextSize(myUIParam.radioFontSize*myUIParam.sizeZoom);
		        m_radio.setId(radio.id);
		        // Always the normal radio drawable; this path has no huge variant.
		        m_radio.setButtonDrawable(R.drawable.guagua_radio_item);
		        //字体加粗设置
		        m_radio.getPaint().setFakeBoldText(radio.fontBold); 
		        //下划线设置
		        m_radio.getPaint().setUnderlineText(radio.underline); 
		        //对齐方式
		        m_radio.setGravity(radio.textAlign);
		        //背景设置
		        if(!radio.backColor.equals(""))
		        	radio.SetBackImage(mContext,m_radio, radio.backColor);
		        //字体颜色设置
		        if(!radio.textColor.equals(""))
		        	radio.SetFontColor(m_radio, radio.textColor);
		        //字体大小设置
		        if(radio.fontSize>0||myUIParam.sizeZoom!=1)
		        	radio.SetFontSize(m_radio, radio.fontSize);
		        
		        //加入窗体
		        mView.addView(m_radio);
		        //选中设置
		        m_radio.setChecked(radio.sel);
				//调整窗体大小
				setMyViewRect(m_radio,radio.x,radio.y,radio.width,radio.height);        
		        //记录一下
				views[i]    = m_radio;
				viewType[i] = i_radio;
				viewPro[i]  = radio;  		
				//单选框禁用
				if(radio.disabled)
					m_radio.setEnabled(false); 
			}else
			if(type.equals(s_edit)) //读取文本框的参数
			{	
				myEdit  edit = new myEdit();
				edit.readParams(texts[i],mFormID);
				myEditView m_edit 	= new myEditView(mContext); 
		        m_edit.setText(edit.title);
		        m_edit.setTextColor(myUIParam.textColor);		        
		        m_edit.setId(edit.id);
		        m_edit.setTextSize(myUIParam.editTextHeight*myUIParam.sizeZoom);   		        
		        m_edit.setBackgroundResource(R.drawable.guagua_edit_style); 
		        m_edit.setPadding(10, 0, 10, 0); 
		        m_edit.setCursorVisible(true);
		        //字体加粗设置
		        m_edit.getPaint().setFakeBoldText(edit.fontBold); 
		        //下划线设置
		        m_edit.getPaint().setUnderlineText(edit.underline); 
		        //对齐方式
		        m_edit.setGravity(edit.textAlign);
		        //初始文字
		        m_edit.setHint(edit.initText);        
		        m_edit.setHintTextColor(Color.rgb(127, 127, 127));
		        //修改底部框样式
		        m_edit.setStyle(edit.style);
		        if(edit.rectColor.length()>0)
		        	m_edit.setRectColor(Util.getColor(edit.rectColor));
		        //修改底部框样式
		        if(edit.bottomColor.length()>0)
		        	m_edit.setBottomColor(Util.getColor(edit.bottomColor));		        
		        //背景设置
		        if(!edit.backColor.equals(""))
		        	edit.SetBackImage(mContext,m_edit, edit.backColor);
		        //字体颜色设置
		        if(!edit.textColor.equals(""))
		        	edit.SetFontColor(m_edit, edit.textColor);
		        //字体大小设置
		        if(edit.fontSize>0||myUIParam.sizeZoom!=1)
		        	edit.SetFontSize(m_edit, edit.fontSize);		        
		        mView.addView(m_edit);    
				//调整窗体大小
				setMyViewRect(m_edit,edit.x,edit.y,edit.width,edit.height);        
		        //记录一下
				views[i]    = m_edit;	
				viewType[i] = i_edit;
				viewPro[i]  = edit;		
				//文本框禁用
				if(edit.disabled)
					m_edit.setEnabled(false); 				
			}else
			if(type.equals(s_list)) //读取列表框的参数
			{
				myList  list = new myList();
				list.readParams(texts[i],mFormID);
				ListView m_list = new ListView(mContext);
				m_list.setId(list.id);
				//列表
				myAdapter adapter= new myAdapter(m_list.getContext(),list.items);
				//选项文字颜色
				adapter.SetItemSelTextColor(list.selFontColor);
				//选项文字下划线
				adapter.SetItemTextUnderLine(list.underline);
				//选项加粗设置
				adapter.SetItemTextBold(list.fontBold);
		        //对齐方式
				adapter.setGravity(list.textAlign);
		        m_list.setAdapter(adapter);
		        //设置选中项
		        m_list.setSelection(list.sel);
		        //背景设置
		        if(!list.backColor.equals(""))
		        	adapter.SetItemBackColor(list.backColor);	        
		        //字体颜色设置
		        if(!list.textColor.equals(""))
		        	adapter.SetItemTextColor(list.textColor);	
		        //选中项颜色
		        if(!list.selItemColor.equals(""))
		        	adapter.SetItemSelColor(list.selItemColor);		        	       		        
		        //字体大小设置
		        if(list.fontSize>0)
		        	adapter.SetItemTextSize(list.fontSize);	
		        //列表高度
		        if(list.itemHeight>0)
		        	adapter.SetItemHeight((int) (list.itemHeight*myUIParam.sizeZoom));
		        mView.addView(m_list);    
				//调整窗体大小
				setMyViewRect(m_list,list.x,list.y,list.width,list.height);        
		        //记录一下
				views[i]    = m_list;	
				viewType[i] = i_list;
				viewPro[i]  = list;
				//列表禁用
				
				if(list.disabled)
					m_list.setEnabled(false); 		
			}else
			if(type.equals(s_group)) //读取组框的参数
			{
				myGroup  group = new myGroup();
				group.readParams(texts[i],mFormID);
				
				group.addGropView(this);
				
				views[i] = null;
				viewType[i] = i_group;
				viewPro[i]  = group;
			}else
			if(type.equals(s_label)) //读取标签的参数
			{
				myLabel  label = new myLabel();
				label.readParams(texts[i],mFormID);
				
				TextView m_label = new TextView(mContext);
				m_label.setText(label.title);
				m_label.setGravity(Gravity.CENTER);
				m_label.setId(label.id);
				m_label.setTextColor(myUIParam.textColor);	
				//背景设置
		        if(!label.backColor.equals(""))
		        	label.SetBackImage(mContext,m_label, label.backColor);
		        //字体颜色设置
		        if(!label.textColor.equals(""))
		        	label.SetFontColor(m_label, label.textColor);
		        //字体大小设置
		        if(label.fontSize>0||myUIParam.sizeZoom!=1)
		        	label.SetFontSize(m_label, label.fontSize);
		        //字体加粗设置
		        m_label.getPaint().setFakeBoldText(label.fontBold); 
		        //下划线设置
		        m_label.getPaint().setUnderlineText(label.underline); 
		        //对齐方式
		        m_label.setGravity(label.textAlign);	
				//加入窗体
		        mView.addView(m_label);  		        
				//调整窗体大小
				setMyViewRect(m_label,label.x,label.y,label.width,label.height);        
		        //记录一下
				views[i]    = m_label;
				viewType[i] = i_label;
				viewPro[i]  = label;        
				//标签禁用
				if(label.disabled)
					m_label.setEnabled(false); 
			}else
			if(type.equals(s_check)) //读取复选框的参数
			{
				myCheck check = new myCheck();
				check.readParams(texts[i],mFormID);
		        CheckBox m_check = new CheckBox(mContext); 
		        m_check.setText(check.title);
		        m_check.setTextSize(myUIParam.radioFontSize*myUIParam.sizeZoom);
		        m_check.setId(check.id);
		        m_check.setTextColor(myUIParam.textColor);
		        //字体加粗设置
		        m_check.getPaint().setFakeBoldText(check.fontBold); 
		        //下划线设置
		        m_check.getPaint().setUnderlineText(check.underline); 
		        //对齐方式
		        m_check.setGravity(check.textAlign);
		        //背景设置
		        if(!check.backColor.equals(""))
		        	check.SetBackImage(mContext,m_check, check.backColor);
		        //字体颜色设置
		        if(!check.textColor.equals(""))
		        	check.SetFontColor(m_check, check.textColor);
		        //字体大小设置
		        if(check.fontSize>0||myUIParam.sizeZoom!=1)
		        	check.SetFontSize(m_check, check.fontSize);
			    //选中框样式
		        m_check.setButtonDrawable(R.drawable.guagua_check_item);
		        //加入窗体
		        mView.addView(m_check);
		        //选中设置
		        m_check.setChecked(check.sel);
				//调整窗体大小
				setMyViewRect(m_check,check.x,check.y,check.width,check.height);        
		        //记录一下
				views[i]    = m_check;
				viewType[i] = i_check;
				viewPro[i]  = check;  
				//复选框禁用
				if(check.disabled)
					m_check.setEnabled(false); 					
			}else
			if(type.equals(s_image)) //读取图片的参数
			{
				myImage  image = new myImage();
				image.readParams(texts[i],mFormID);
		        ImageView m_image = new ImageView(mContext); 
		        image.SetBackImage(m_image,image.title);
		        m_image.setId(image.id);
		        //背景设置
		        if(!image.backColor.equals(""))
		        	image.SetBackImage(m_image, image.backColor);
		        else
		        if(!image.title.equals(""))
		        {
		            Bitmap bmp = BitmapFactory.decodeFile(path);//通过path获得
		            if(bmp != null)
		            	m_image.setImageBitmap(bmp);
		        }

		        //加入窗体
		        mView.addView(m_image);
				//调整窗体大小
				setMyViewRect(m_image,image.x,image.y,image.width,image.height);        
		        //记录一下
				views[i]    = m_image;
				viewType[i] = i_image;
				viewPro[i]  = image; 
				//图片禁用
				if(image.disabled)
					m_image.setEnabled(false); 					
			}else
			if(type.equals(s_combo)) //读取下拉列表的参数
			{
				myCombo  combo = new myCombo();
				combo.readParams(texts[i],mFormID);
				myComboView m_combo = new myComboView(mContext);
		        m_combo.setId(combo.id);
		        myAdapter adapter = new myAdapter(m_combo.getContext(),combo.items);
				//选项文字颜色
				adapter.SetItemSelTextColor(combo.selFontColor);
				//选项文字下划线
				adapter.SetItemTextUnderLine(combo.underline);
				//选项加粗设置
				adapter.SetItemTextBold(combo.fontBold);
		        //对齐方式
				adapter.setGravity(combo.textAlign);				
		        //修改底部框样式
		        m_combo.setStyle(combo.style);
		        if(combo.rectColor.length()>0)
		        	m_combo.setRectColor(Util.getColor(combo.rectColor));
		        //修改底部三角样式
		        if(combo.comboColor.length()>0)
		        {
		        	m_combo.setSanJiaoColor(Util.getColor(combo.comboColor));	
		        	m_combo.setJianTouColor(Util.getColor(combo.comboColor));
		        }
		        // In this path a positive style paints the combo with backColor as a plain colour
		        // through Util.getColor, while the background image and adapter item colour from
		        // backColor are applied only when style is 0 or below.
		        ALog.i("11111111111111111111d:"+combo.style);
		        if(combo.style>0)
		        {
			        ALog.i("11111111111111111111e:"+combo.style);		        	
		            m_combo.setPadding(10,10,Util.dp2px(m_combo.getContext(),20)+10, 10); 
		            m_combo.setBackgroundColor(Util.getColor(combo.backColor));
		        }
		        else
		        {
		        	ALog.i("11111111111111111111f:"+combo.style);
		            m_combo.setPadding(10,10,10,10); 
		            //列表背景色
		            m_combo.setBackgroundColor(myUIParam.listBackColor);
			        //背景设置
			        if(!combo.backColor.equals(""))
			        {
			        	combo.SetBackImage(mContext,m_combo, combo.backColor);
			        	adapter.SetItemBackColor(combo.backColor); 
			        }
		        }
		        m_combo.setAdapter(adapter);
		        //设置选中项
		        m_combo.setSelection(combo.sel);
		        adapter.SetSelItem(combo.sel);		        		        
		        //字体颜色设置
		        if(!combo.textColor.equals(""))
		        	adapter.SetItemTextColor(combo.textColor);	
		        //字体大小设置
		        if(combo.fontSize>0)
		        	adapter.SetItemTextSize(combo.fontSize);	
		        //列表高度
		        if(combo.itemHeight>0)
		        	adapter.SetItemHeight((int) (combo.itemHeight*myUIParam.sizeZoom));	        
		        //选中项颜色
		        if(!combo.selItemColor.equals(""))
		        	adapter.SetItemSelColor(combo.selItemColor);	
			    //非选择项颜色	  
		        if(!combo.noSelItemColor.equals(""))
		        	adapter.SetItemBackColor(combo.noSelItemColor); 
		        mView.addView(m_combo);   
				//调整窗体大小
				setMyViewRect(m_combo,combo.x,combo.y,combo.width,combo.height);        
		        //记录一下
				views[i]    = m_combo;
				viewType[i] = i_combo;
				viewPro[i]  = combo;		        
		        //禁用
				if(combo.disabled)
					m_combo.setEnabled(false); 
			}else
			if(type.equals(s_tab)) //TAB头选择控件
			{
				myTab  tab = new myTab();
				tab.readParams(texts[i],mFormID);
				int num   = tab.count;
				if (num>0) {
					int width = tab.width/num+1;
					for(int j=0;j<num;j++)
					{
						TextView m_tab = new TextView(mContext);
						m_tab.setText(tab.items[j]);
						m_tab.setBackgroundColor(myUIParam.tabTitleNoSelColor);
						//字体加粗设置
						m_tab.getPaint().setFakeBoldText(tab.fontBold);
						//下划线设置
						m_tab.getPaint().setUnderlineText(tab.underline);
						//对齐方式
						m_tab.setGravity(tab.textAlign);
						//背景设置
						m_tab.setId(addViewEx(tab.id,m_tab,i_tab,j));
						if(!tab.backColor.equals(""))
							tab.SetBackImage(mContext,m_tab, tab.backColor);
						//字体颜色设置
						if(!tab.textColor.equals(""))
							tab.SetFontColor(m_tab, tab.textColor);
						else
							tab.SetFontColor(m_tab, myUIParam.tabTitleTextColor);
						//字体大小设置
						if(tab.fontSize>0||myUIParam.sizeZoom!=1)
							tab.SetFontSize(m_tab, tab.fontSize);
						if(tab.head==0)
							m_tab.setVisibility(View.GONE);
						if(tab.disabled)
							m_tab.setEnabled(false);
						//加入窗体
						mView.addView(m_tab);
						//调整窗体大小
						setTabTitleRect(m_tab,j*width+tab.x,tab.y,width,myUIParam.tabTitleHeight,j);

					}
				}
				//记录一下
				views[i]    = null;
				viewType[i] = i_tab;
				viewPro[i]  = tab;
				//状态更新
				setTabItemBackColor(tab.id,tab.sel);
				
			}else
			if(my.readParam(texts[i],key_path).equals(s_window)) //窗体参数
			{
				myWindow    window = new myWindow();
				window.readParams(texts[i],mFormID);
				window.backColor = window.backImage;
				mView.setId(window.id);
				//背景设置
				window.SetBackImage(mContext,mView, window.backImage);
		        //窗体尺寸		        
		        if((!fullScreen)&&(!is_container))
		        	setMyViewRect(mView,0,0,window.width,window.height);
		        //记录一下
				views[i]    = mView;
				viewType[i] = i_window;
				viewPro[i]  = window;        
				//窗体禁用
				if(window.disabled)
					mView.setEnabled(false);
			}else
			{
				// As in createUI, an unknown line leaves its slots at their defaults.
				ALog.i("错误的界面配置:"+texts[i]);
			}
	}
	
	//--TAB容器
	public void tabShow()    
	{
		//显示 
		int num = viewType.length;
		// Recomputes visibility of every control. A control is shown only when its own show flag
		// is set and isShowView confirms that its parent tab, and each tab above that, is on the
		// matching page. Groups and tabs toggle their parts through showWindow instead of
		// views[i].
		for(int i=0;i<num;i++)
		{
			if(viewType[i]==i_window)  //窗体类型
			{
			}else
			if(viewType[i]==i_button)  //按钮类型
			{
				myButton  but = (myButton)viewPro[i];
				// views[i] is null-checked in each branch because the view for a slot may be
				// missing; the window branch does nothing.
				if((isShowView(but.parentId,but.parentGroup))&&(but.show))
				{
					if(but.show)
					if(views[i]!=null)
					views[i].setVisibility(View.VISIBLE); 					
				}
				else
				{
					if(views[i]!=null)
					views[i].setVisibility(View.GONE); 					
				}
			}else
			if(viewType[i]==i_radio)  //单选框类型
			{
				myRadio  radio = (myRadio)viewPro[i];
				if((isShowView(radio.parentId,radio.parentGroup))&&(radio.show))
				{
					if(radio.show)
					if(views[i]!=null)
					views[i].setVisibility(View.VISIBLE); 					
				}
				else
				{
					if(views[i]!=null)
					views[i].setVisibility(View.GONE); 					
				}
			}else
			if(viewType[i]==i_edit)  //编辑框类型
			{
				myEdit  edit = (myEdit)viewPro[i];
				if((isShowView(edit.parentId,edit.parentGroup))&&(edit.show))
				{
					if(edit.show)
					if(views[i]!=null)
					views[i].setVisibility(View.VISIBLE); 					
				}
				else
				{
					if(views[i]!=null)
					views[i].setVisibility(View.GONE); 					
				}
			}else
			if(viewType[i]==i_list)  //列表框类型
			{
				myList  list = (myList)viewPro[i];
				if((isShowView(list.parentId,list.parentGroup))&&(list.show))
				{
					if(list.show)
					if(views[i]!=null)
					views[i].setVisibility(View.VISIBLE); 					
				}
				else
				{
					if(views[i]!=null)
					views[i].setVisibility(View.GONE); 					
				}
			}else
			if(viewType[i]==i_group)  //组框类型
			{
				myGroup  group = (myGroup)viewPro[i];
				// Groups have no entry in views, so they are shown or hidden entirely through
				// showWindow.
				if((isShowView(group.parentId,group.parentGroup))&&(group.show))
				{
					if(group.show)
					group.showWindow(this,true); 					
				}
				else
				group.showWindow(this,false);
			}else
			if(viewType[i]==i_label)  //标签类型
			{
				myLabel  label = (myLabel)viewPro[i];
				if((isShowView(label.parentId,label.parentGroup))&&(label.show))
				{
					if(label.show)
					if(views[i]!=null)
					views[i].setVisibility(View.VISIBLE); 					
				}
				else
				{
					if(views[i]!=null)
					views[i].setVisibility(View.GONE); 					
				}
			}else
			if(viewType[i]==i_check)  //复选框类型
			{
				myCheck  check = (myCheck)viewPro[i];
				if((isShowView(check.parentId,check.parentGroup))&&(check.show))
				{
					if(check.show)
					if(views[i]!=null)views[i].setVisibility(View.VISIBLE); 					
				}else
				{
					if(views[i]!=null)views[i].setVisibility(View.GONE); 					
				}
			}else
			if(viewType[i]==i_image)  //图像类型
			{
				myImage  image = (myImage)viewPro[i];
				if((isShowView(image.parentId,image.parentGroup))&&(image.show))
				{
					if(image.show)
					if(views[i]!=null)views[i].setVisibility(View.VISIBLE); 					
				}else
				{
					if(views[i]!=null)views[i].setVisibility(View.GONE); 					
				}
			}else
			if(viewType[i]==i_combo)  //下拉列表类型
			{
				myCombo  combo = (myCombo)viewPro[i];
				if((isShowView(combo.parentId,combo.parentGroup))&&(combo.show))
				{
					if(combo.show)
					if(views[i]!=null)views[i].setVisibility(View.VISIBLE); 					
				}
				else
				{
					if(views[i]!=null)views[i].setVisibility(View.GONE); 					
				}
			}else
			if(viewType[i]==i_tab)  //TAB容器类型
			{
				myTab  tab = (myTab)viewPro[i];
				// Tab titles additionally need head != 0, matching the GONE state set when the
				// titles were created.
				if((isShowView(tab.parentId,tab.parentGroup))&&(tab.show)&&(tab.head!=0))
				{
					if(tab.show)
					tab.showWindow(this,true); 					
				}
				else
				tab.showWindow(this,false); 					
			}
		}
	}

    //-----基本函数-------
	//设置窗体尺寸
	public void setWindowRect(View view,int x,int y,int width,int height)
	{        
        // Applies raw pixel values without any zoom; the view must already have a parent whose
        // layout params are MarginLayoutParams, otherwise the cast below fails.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        
        lp.height = height;
        lp.width  = width;

        ((ViewGroup.MarginLayoutParams)lp).setMargins(x, y,0, 0); 

        view.setLayoutParams(lp);
	}
	
	//设置标题控件尺寸
	public void setTabTitleRect(View view,int x,int y,int width,int height,int index)
	{       
		
		// offX starts at 1 and narrows a title by one pixel and shifts it right by one when its
		// scaled left edge exactly meets the previous title's right edge. With zoom 1, title 0 at
		// x 0 and width 76 ends at 76; title 1 at x 76 matches, so it is placed at 77 with width
		// 75.
		int offX  = 1;
		if(mFullScreenLayout)
		{
			//如果是满屏布局,则按分辨率调整,防止出现偏差
			ViewGroup.LayoutParams lp = view.getLayoutParams();
			//保证中间不出现间隔
			if(index==0)
			{
				offX = 0;
				// The first title never shifts, and it seeds the stored edge for the next title.
				mTabTitleFenGe = (int)(x*myUIParam.mainWidthZoom)+
					             (int)(width*myUIParam.mainWidthZoom);
			}
			else
			{
				// When truncation makes the scaled edges disagree (for example zoom 1.5 giving 113
				// against 114), offX drops to 0 and the title is placed unshifted.
				if((int)(x*myUIParam.mainWidthZoom)!=mTabTitleFenGe)
					offX = 0;
				mTabTitleFenGe = (int)(x*myUIParam.mainWidthZoom)+
				                 (int)(width*myUIParam.mainWidthZoom);
			}
	        // Full-screen branch: height and y scale by mainHeightZoom, while width and x scale by
	        // mainWidthZoom; the method then returns without running the pcToPhoneZoom path below.
	        lp.height = (int)(height*myUIParam.mainHeightZoom);
	        lp.width  = (int)(width*myUIParam.mainWidthZoom)-offX;              
	        ((ViewGroup.MarginLayoutParams)lp).setMargins((int)(x*myUIParam.mainWidthZoom)+offX,(int)(y*myUIParam.mainHeightZoom),0, 0); 
	        view.setLayoutParams(lp);
	        return ;
			
		}
        //保证中间不出现间隔
		if(index==0)
		{
			// Same edge tracking as above, using the single pcToPhoneZoom factor for both axes.
			offX = 0;
			mTabTitleFenGe = (int)(x*myUIParam.pcToPhoneZoom)+
		                     (int)(width*myUIParam.pcToPhoneZoom);
		}
		else
		{
			if((int)(x*myUIParam.pcToPhoneZoom)!=mTabTitleFenGe)
				offX = 0;
			mTabTitleFenGe = (int)(x*myUIParam.pcToPhoneZoom)+
	                         (int)(width*myUIParam.pcToPhoneZoom);
			
		}
		//转换		
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = (int)(height*myUIParam.pcToPhoneZoom);
        lp.width  = (int)(width*myUIParam.pcToPhoneZoom)-offX;              
        ((ViewGroup.MarginLayoutParams)lp).setMargins((int)(x*myUIParam.pcToPhoneZoom)+offX,(int)(y*myUIParam.pcToPhoneZoom),0, 0); 
        view.setLayoutParams(lp);
	}

	//设置控件尺寸
	public void setMyViewRect(View view,int x,int y,int width,int height)
	{              
		// Converts file coordinates to pixels and writes them as size plus left and top margins.
		// Each product is truncated on its own: with pcToPhoneZoom 1.5, width 101 becomes 151 and
		// x 33 becomes 49.
		if(mFullScreenLayout)
		{
			//如果是满屏布局,则按分辨率调整,防止出现偏差
			setMyFullScreenViewRect(view,x,y,width,height);
		}
		else
		{				
			//转换		
	        ViewGroup.LayoutParams lp = view.getLayoutParams();
	        // Only the left and top margins are set; right and bottom stay 0, so placement relies
	        // on the FrameLayout's top-left origin.
	        lp.height = (int)(height*myUIParam.pcToPhoneZoom);
	        lp.width  = (int)(width*myUIParam.pcToPhoneZoom);
	        ALog.i("viewRect","计算前 view:"+view+"height："+height+"==width:"+width);
	        ((ViewGroup.MarginLayoutParams)lp).setMargins((int)(x*myUIParam.pcToPhoneZoom),(int)(y*myUIParam.pcToPhoneZoom),0, 0); 
	        view.setLayoutParams(lp);
		}
	}
	//type: 1只改尺寸, 2只改位置, 3不改
	public void setMyViewRect(View view,int x,int y,int width,int height,int type)
	{            
		// type selects what changes: 1 size only, 2 position only, 3 nothing. Any other value
		// changes both, as the five-argument overload does.
		if(mFullScreenLayout)
		{
			//如果是满屏布局,则按分辨率调整,防止出现偏差
			setMyFullScreenViewRect(view,x,y,width,height,type);
		}
		else
		{			
			// type 3 returns before touching the layout params, so nothing is reapplied.
			if(type==3)
				return ;
			//转换		
	        ViewGroup.LayoutParams lp = view.getLayoutParams();
	        // The empty branch skips the margins for type 1; type 2 similarly skips the size block
	        // below.
	        if(type==1)
	        {
	        }
	        else
	        ((ViewGroup.MarginLayoutParams)lp).setMargins((int)(x*myUIParam.pcToPhoneZoom),(int)(y*myUIParam.pcToPhoneZoom),0, 0); 
	        if(type==2)
	        {
	        }
	        else
	        {
		        lp.height = (int)(height*myUIParam.pcToPhoneZoom);
		        lp.width  = (int)(width*myUIParam.pcToPhoneZoom);	        	
	        }
	        view.setLayoutParams(lp);
		}
	}
	//设置控件尺寸
	public void setMyFullScreenViewRect(View view,int x,int y,int width,int height)
	{              
        // Full-screen counterpart of setMyViewRect: x and width use mainWidthZoom, while y and
        // height use mainHeightZoom.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = (int)(height*myUIParam.mainHeightZoom);
        lp.width  = (int)(width*myUIParam.mainWidthZoom);         
        ((ViewGroup.MarginLayoutParams)lp).setMargins((int)(x*myUIParam.mainWidthZoom),(int)(y*myUIParam.mainHeightZoom),0, 0); 
        view.setLayoutParams(lp);
	}
	public void setMyFullScreenViewRect(View view,int x,int y,int width,int height,int type)
	{   
		// Same type rules as the windowed overload: 1 size only, 2 position only, 3 nothing.
		if(type==3)
			return ;
		//转换		
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if(type==1)
        {
        }
        else
        ((ViewGroup.MarginLayoutParams)lp).setMargins((int)(x*myUIParam.mainWidthZoom),(int)(y*myUIParam.mainHeightZoom),0, 0); 
        if(type==2)
        {
        }
        else
        {
	        lp.height = (int)(height*myUIParam.mainHeightZoom);
	        lp.width  = (int)(width*myUIParam.mainWidthZoom);	        	
        }
        view.setLayoutParams(lp);
	}
	//----------列表框相关-----------	
	//改变列表框当前选中项
	public void changeListSel(View view,int sel)
	{
		// Finds the list entry by view identity and updates only the stored selection in its
		// myList; the ListView itself is not touched. It returns at the first match and does
		// nothing if the view is not a known list.
		int num = viewType.length;
		for(int i=0;i<num;i++)
		{
			//控件类型
			if((viewType[i]==i_list)&&(views[i]==view))  //列表框类型
			{
				((myList)viewPro[i]).sel = sel;
				return ;
			}
		}
	}
	//获得列表框当前选中项
	public int getListSel(View view)
	{
		// Returns the stored selection for the list whose view is this object, or -1 when no list
		// entry holds it.
		int num = viewType.length;
		for(int i=0;i<num;i++)
		{
			//控件类型
			if((viewType[i]==i_list)&&(views[i]==view))  //列表框类型
			{
				return ((myList)viewPro[i]).sel;
			}
		}
		return -1;
	}
	//----------下拉框相关-----------	
	//改变下拉框框当前选中项
	public void changeComboSel(View view,int sel)
	{
		// Combo counterpart of changeListSel: it updates myCombo.sel for the matching view only.
		int num = viewType.length;
		for(int i=0;i<num;i++)
		{
			//控件类型
			if((viewType[i]==i_combo)&&(views[i]==view))  //下拉框框类型
			{
				((myCombo)viewPro[i]).sel = sel;
				return ;
			}
		}
	}
	//获得下拉框框当前选中项
	public int getComboSel(View view)
	{
		// Returns -1 when the view is not a registered combo.
		int num = viewType.length;
		for(int i=0;i<num;i++)
		{
			//控件类型
			if((viewType[i]==i_combo)&&(views[i]==view))  //下拉框框类型
			{
				return ((myCombo)viewPro[i]).sel;
			}
		}
		return -1;
	}	
	//--TAB容器
	//按标题控件ID设置容器当前选中项
	public void setTabSel(int id)        
	{
		// Handles a tap on a tab title given the title's generated id. It finds the owning tab
		// through viewExPIDs, sets tab.sel to the title's position, repaints the titles and reruns
		// tabShow. The loop does not stop at the first match.
		for(int i=0;i<mViewExNum;i++)
		{
			if((id==viewExIDs[i])&&(viewExTypes[i]==i_tab))
			{
				//状态记录
				int idx = getIDIndex(viewExPIDs[i]);
				// getIDIndex returns 0 when no entry has the parent id, so this cast relies on the
				// parent tab being present in viewPro.
				myTab tab = (myTab)viewPro[idx];						
				// The old selection is kept so the change event below fires only when the index
				// really changed; tapping the already selected title repaints but raises no event.
				int sel = tab.sel;						
				//改变控件状态
				tab.sel = getTabIndex(id);
				//改变颜色
				setTabItemBackColor(tab.id,tab.sel);
				//隐藏或显示控件
				tabShow();
				//选项改变触发事件
				if((tab.selChangeEvent.length()>0)&&(sel!=tab.sel))
				myEventRun.run(tab.selChangeEvent, tab.id);																								
			}
		}
	}
	
	//获得详细的控件数组内部索引
	public int getTabViewsIndex(int id)        
	{
		// Maps a tab title id to the viewPro index of its owning tab; it also returns 0 when the
		// id is not a tab title, which is the same value as a real index 0.
		for(int i=0;i<mViewExNum;i++)
		{
			if((id==viewExIDs[i])&&(viewExTypes[i]==i_tab))
			{
				return getIDIndex(viewExPIDs[i]);																									
			}
		}
		return 0;
	}
	
	//设置TAB背景色
	public void setTabItemBackColor(int id,int sel)        
	{	    
		// Repaints every extension view owned by the control with this id: the one whose item
		// index equals sel gets the selected colours and the others get the unselected ones.
		for(int i=0;i<mViewExNum;i++)
		{

			if(viewExPIDs[i]==id)
			{
	            // Defaults come from myUIParam; the tab's own backColor and selItemColor replace
	            // them only when they parse to a non-zero colour, so a configured colour of 0 is
	            // treated as unset.
	            int tabTitleNoSelColor = myUIParam.tabTitleNoSelColor;
	            int tabTitleSelColor    = myUIParam.tabTitleSelColor;
	            int tabItemNoSelColor = tabTitleNoSelColor;
	            int tabItemSelColor    = tabTitleSelColor;
	            //字体颜色
	            int fontColor    =  Color.rgb(0, 0, 0);
	            int fontSelColor =  Color.rgb(0, 0, 0);
	            // The owning tab is looked up again for every title; viewPro entries may be null
	            // while the form is still being built, hence the null check.
	            for(int j=0;j<viewPro.length;j++)
	            {
	            	myTab   tab;
	            	if((viewPro[j]!=null)&&(((myView)viewPro[j]).id==id))
	            	{
	            		tab   = (myTab)viewPro[j]; 
	            		int nosel = 0;
	            		int selColor = 0;
	            		if(!tab.backColor.equals(""))
	            			nosel =  Util.getColor(tab.backColor);
	            		if(!tab.selItemColor.equals(""))
	            			selColor =  Util.getColor(tab.selItemColor);
	            		// The text colour for both states defaults to black, and selFontColor or
	            		// textColor override it when given.
	            		if(nosel!=0)
	            			tabItemNoSelColor = nosel;
			            if(selColor!=0)
			            	tabItemSelColor   = selColor;
			            if(!tab.selFontColor.equals(""))
			            	fontSelColor = Util.getColor(tab.selFontColor);
			            if(!tab.textColor.equals(""))
			            	fontColor = Util.getColor(tab.textColor);		            	
	            	} 	
	            }
				//改变控件状态
				if(viewExItems[i] == sel)
				{
					// Title text colour is changed only when the selected and unselected font
					// colours differ; with equal colours the text keeps whatever was set at
					// creation.
					viewExs[i].setBackgroundColor(tabItemSelColor);
					// The instanceof check limits setTextColor to TextView titles.
					if(fontColor!=fontSelColor)
					if((viewExs[i]!=null)&&(viewExs[i] instanceof TextView))
						((TextView)viewExs[i]).setTextColor(fontSelColor);
				}
				else
				{
					viewExs[i].setBackgroundColor(tabItemNoSelColor);
					if(fontColor!=fontSelColor)
					if((viewExs[i]!=null)&&(viewExs[i] instanceof TextView))
						((TextView)viewExs[i]).setTextColor(fontColor);
				}
			}
		}
	}
	
	
	public boolean isTabTitle(int id)        
	{
		// The first extension entry with this id decides; ids not found among the filled slots
		// return false.
		for(int i=0;i<mViewExNum;i++)
		{
			if(id==viewExIDs[i])
			{
				return (viewExTypes[i]==i_tab);																								
			}
		}
		return false;
	}

	public boolean isRadio(int id)          
	{
		// Id 0 is rejected up front. Otherwise the first parsed object with this id decides, so
		// the id must belong to a radio entry for true.
		if(id==0)
			return false;
		int num = viewType.length;
		for(int i=0;i<num;i++)
		{
			if((viewPro[i]!=null)&&(((myView)viewPro[i]).id==id))
			{
				return (viewType[i]==i_radio); 
			}
		}
		return false;
	}
	private int getRadioGroup(int id)       
	{
		// Returns the radio's group number. It returns 0 both when the id is not a radio and when
		// the id is unknown, logging which case occurred, so callers cannot tell those cases from
		// a real group 0.
		int num = viewType.length;
		for(int i=0;i<num;i++)
		{
			if((viewPro[i]!=null)&&(((myView)viewPro[i]).id==id))
			{                                   
				if (viewType[i]==i_radio) {
					return ((myRadio)viewPro[i]).group;  
				}
				else
				{
				ALog.i("获得单选框分组_这个ID不是单选框");
					return 0;
				}					
			}
		}
		ALog.i("获得单选框分组_没有这个ID");
		return 0;
	}

	public void setRadio(int id)      
	{
		// Unchecks every other radio in the clicked radio's group while leaving the radio with
		// this id as it is. For an unknown id the group is 0, so all radios in group 0 are
		// unchecked.
		int group = getRadioGroup(id);	
		ALog.i("单选框分组:"+group);
		int num = viewType.length;
		for(int i=0;i<num;i++)
		{
			if((viewPro[i]!=null)&&(viewType[i]==i_radio))
			{
				myRadio radio = (myRadio)viewPro[i];
				// Only radios in the same group are touched; radios in other groups keep their
				// state.
				if ((radio.group==group)&&(radio.id!=id))
				{
					((RadioButton)views[i]).setChecked(false);  
				}
			}
		}
	}

	//附加控件
	public int addViewEx(int id,View view,int type,int sel)
	{
		// Generated id = mFormID + myUIParam.mViewExID + slot index, so ids stay distinct within
		// one instance as long as slots are not reused. mViewExNum must be below the size reserved
		// by getViewExNum, or the writes below go past the end of the arrays.
		int myid =mFormID+myUIParam.mViewExID+mViewExNum;
		viewExs[mViewExNum] 		= view;
		viewExIDs[mViewExNum] 		= myid;
		viewExPIDs[mViewExNum] 		= id;
		viewExTypes[mViewExNum] 	= type;
		viewExItems[mViewExNum] 	= sel;
		// Advancing the counter publishes the entry to all loops bounded by mViewExNum.
		mViewExNum++;
		return myid;
	}
	
	//控件是否能显示
	public boolean isShowView(int id,int sel)
	{
		// Parent id 0 means a top-level control, which is always allowed to show.
		if(id==0)
			return true;
		int num = viewType.length;
		for(int i=0;i<num;i++)
		{
			// For a nested control, the parent must be a tab whose current selection equals the
			// control's page index sel; a matching tab on another page, or no matching tab at all,
			// yields false.
			if((viewType[i]==i_tab)&&(((myView)viewPro[i]).id==id))  //控件类型
			{
				if(((myTab)viewPro[i]).sel == sel)
				{
					if(((myTab)viewPro[i]).parentId>0)
					{
						// Nested tabs are checked up the chain: for example, a control on page 2
						// of tab A, where A sits on page 0 of tab B, shows only when A.sel is 2
						// and B.sel is 0.
						return isShowView(((myTab)viewPro[i]).parentId,((myTab)viewPro[i]).parentGroup);
					}
					else
						return true;
				}
			}
		}
		// Reached when no tab with this id has the requested page selected.
		return false;
	}
	//获得控件ID对应的数组索引
	protected int getIDIndex(int id)
	{
		// Linear search over parsed objects, skipping null slots; an unknown id returns 0, which
		// is the same value as a real match at index 0.
		for(int i=0;i<viewPro.length;i++)
		{
			if((viewPro[i]!=null)&&(id == ((myView)viewPro[i]).id))
				return i;
		}
		return 0;
	}
	//获得扩展控件index
	public int getTabIndex(int id)
	{
		// Returns the title's position within its tab (viewExItems), or 0 when the id is not
		// found.
		for(int i=0;i<viewExIDs.length;i++)
		{
			if(viewExIDs[i]==id)
			{
				return viewExItems[i];
			}
		}
		return 0;
	}
	//取得所有扩展控件个数
	protected  int getViewExNum(String[] texts)
	{
		// Sizes the viewEx arrays before any control exists; tab lines are fully parsed here a
		// first time just to read their count, which is why mFormID must already be set.
		int num = 0;
		//有无扩展控件
		myView my = new myView();
		for(int i=0;i<texts.length;i++)
		{   	
			//读取参数
            String type = my.readParam(texts[i],key_type);
            if(type.equals(s_group))
            {
				// Each group line reserves six extension slots regardless of its contents.
				num = num + 6;
			}
            else
            if(type.equals(s_tab)) //TAB头控件
			{
				myTab  tab = new myTab();
				// The tab is parsed again when its controls are created; this copy only supplies
				// count.
				tab.readParams(texts[i],mFormID);
				num   = num + tab.count;
			}
            		
		}
		return num;
	}


	
}
