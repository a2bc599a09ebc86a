package com.zaldetec.kaifaban.guagua.floating;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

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
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;

/**
 * The big floating window: a title bar, the game's script list (R.id.list2) and the loaded
 * script's own interface, built by myUI from the project's 1.主窗口.pz. Script calls that change
 * the interface arrive on msgHandler and are applied by myProperties on the UI thread.
 */
@SuppressLint({"ViewConstructor", "HandlerLeak"})
public class FloatingInterface extends FrameLayout
{
	public Context mContext;
	public myUI myui = null;
	/** The script interface's window, null while the script list is shown. */
	public myWindow mWindow = null;
	public int viewWidth;
	public int viewHeight;
	public FloatingInterface1 interface1;
	
	public final Handler msgHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (myui != null) {
				new myProperties(msg, myui, mContext).setPro();
			}
		}
	};
	
	RelativeLayout mWin;
	ScrollView mList;
	ScrollView mUiScroll;
	FrameLayout mUiFrame;
	TextView mTitle;
	
	public FloatingInterface(Context context)
	{
		super(context);
		mContext = context;
		LayoutInflater.from(context).inflate(R.layout.guagua_floating_main, this);
		mWin = findViewById(R.id.floating_main_layout);
		mList = findViewById(R.id.list2);
		mUiScroll = findViewById(R.id.sv_floating_ui);
		mUiFrame = findViewById(R.id.fl_floating_ui);
		mTitle = findViewById(R.id.tv_floating_title);
		viewWidth = Util.dp2px(context, 320);
		viewHeight = Util.dp2px(context, 360);
		interface1 = new FloatingInterface1(this);
		findViewById(R.id.tv_floating_list).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				interface1.loadGame();
			}
		});
		findViewById(R.id.tv_floating_run).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (runScript.mRunOnline)
					runScript.stop();
				else
					runScript.run(Ones.createScript);
			}
		});
		findViewById(R.id.tv_floating_close).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				FloatingShow.hideBigWindow();
				FloatingShow.showSmallWindow();
			}
		});
		if (Ones.gcName != null && Ones.gcName.length() > 0)
			loadUI();
	}
	
	public void setTitle(String title)
	{
		mTitle.setText(title);
	}
	
	/** Shows the script list in place of the script interface. */
	public void showList()
	{
		mUiScroll.setVisibility(View.GONE);
		mList.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Builds the interface of project Ones.gcName. Returns false and shows the list when the project
	 * has no main window file.
	 */
	public boolean loadUI()
	{
		String root = Ones.createScript ? Ones.sdFilePath : Ones.scriptRootPath;
		String pz = root + "/工程文件/" + Ones.gcName + "/界面/1.主窗口.pz";
		mUiFrame.removeAllViews();
		myui = null;
		mWindow = null;
		if (!MyFileHoop.isFile(pz)) {
			showList();
			return false;
		}
		FrameLayout diy = new FrameLayout(mContext);
		mUiFrame.addView(diy);
		myui = new myUI(diy, mContext);
		myui.createUI(confingInterface2.getNewInterfaceFile(pz), 0, false, true);
		myui.tabShow();
		bindingEvent();
		viewWidth = (int) ((confingInterface2.mWin.width + 2) * myUIParam.pcToPhoneZoom) + Util.dp2px(mContext, 10);
		viewHeight = (int) ((confingInterface2.mWin.height + 2) * myUIParam.pcToPhoneZoom) + Util.dp2px(mContext, 50);
		mList.setVisibility(View.GONE);
		mUiScroll.setVisibility(View.VISIBLE);
		if (mWindow != null && mWindow.loadEvent.length() > 0) {
			myEventRun.run(mWindow.loadEvent, mWindow.id);
		}
		return true;
	}
	
	public void setLandscapeLayout(int width, int height)
	{
		setWinSize(width, height);
	}
	
	public void setVerticalscreenLayout(int width, int height)
	{
		setWinSize(width, height);
	}
	
	private void setWinSize(int width, int height)
	{
		ViewGroup.LayoutParams lp = mWin.getLayoutParams();
		lp.width = width;
		lp.height = height;
		mWin.setLayoutParams(lp);
	}
	
	/** Registers the controls' event listeners by control type, as the config lines ask for them. */
	private void bindingEvent()
	{
		for (int cl = 0; cl < myui.viewType.length; cl++) {
			View v = myui.views[cl];
			Object p = myui.viewPro[cl];
			switch (myui.viewType[cl]) {
				case myUI.i_window:
					mWindow = (myWindow) p;
					if (hasTouch(mWindow.downEvent, mWindow.upEvent, mWindow.moveEvent))
						v.setOnTouchListener(new myEventTouch(myui));
					break;
				case myUI.i_button:
					myButton b = (myButton) p;
					if (b.clickEvent.length() > 0)
						v.setOnClickListener(new myEventClick(myui));
					if (hasTouch(b.downEvent, b.upEvent, b.moveEvent))
						v.setOnTouchListener(new myEventTouch(myui));
					break;
				case myUI.i_radio:
					myRadio r = (myRadio) p;
					v.setOnClickListener(new myEventClick(myui));
					if (hasTouch(r.downEvent, r.upEvent, r.moveEvent))
						v.setOnTouchListener(new myEventTouch(myui));
					break;
				case myUI.i_edit:
					myEdit e = (myEdit) p;
					if (e.getFocus.length() > 0 || e.loseFocus.length() > 0)
						v.setOnFocusChangeListener(new myEventTextFocusChange(myui));
					if (e.textChangeEvent.length() > 0)
						((EditText) v).addTextChangedListener(new myEventTextChange(myui, e.id));
					break;
				case myUI.i_list:
					((ListView) v).setOnItemClickListener(new myEventListSelChange(myui));
					((ListView) v).setOnScrollListener(new myEventListScroll(myui));
					break;
				case myUI.i_group:
					myGroup g = (myGroup) p;
					for (int i = 0; i < myui.mViewExNum; i++) {
						if (myui.viewExPIDs[i] != g.id)
							continue;
						if (g.clickEvent.length() > 0)
							myui.viewExs[i].setOnClickListener(new myEventClick(myui));
						if (hasTouch(g.downEvent, g.upEvent, g.moveEvent))
							myui.viewExs[i].setOnTouchListener(new myEventTouch(myui));
					}
					break;
				case myUI.i_label:
					myLabel l = (myLabel) p;
					if (l.clickEvent.length() > 0)
						v.setOnClickListener(new myEventClick(myui));
					if (hasTouch(l.downEvent, l.upEvent, l.moveEvent))
						v.setOnTouchListener(new myEventTouch(myui));
					break;
				case myUI.i_check:
					myCheck c = (myCheck) p;
					if (c.clickEvent.length() > 0)
						v.setOnClickListener(new myEventClick(myui));
					if (hasTouch(c.downEvent, c.upEvent, c.moveEvent))
						v.setOnTouchListener(new myEventTouch(myui));
					break;
				case myUI.i_image:
					myImage im = (myImage) p;
					if (hasTouch(im.downEvent, im.upEvent, im.moveEvent))
						v.setOnTouchListener(new myEventTouch(myui));
					if (im.clickEvent.length() > 0 || im.id < 3005)
						v.setOnClickListener(new myEventClick(myui));
					break;
				case myUI.i_combo:
					((Spinner) v).setOnItemSelectedListener(new myEventComboSelChange(myui));
					break;
				case myUI.i_tab:
					myTab t = (myTab) p;
					for (int i = 0; i < myui.mViewExNum; i++) {
						if (myui.viewExPIDs[i] == t.id)
							myui.viewExs[i].setOnClickListener(new myEventClick(myui));
					}
					break;
				default:
					break;
			}
		}
	}
	
	private static boolean hasTouch(String down, String up, String move)
	{
		return down.length() > 0 || up.length() > 0 || move.length() > 0;
	}
}
