/*
 * Expands a floating window into a toolbar holding a run/stop button, a button that opens the
 * script main window, and two drop-down menus. unfoldToolbar resizes the window, creates the four
 * child views inside FloatingView.mView if they are missing, styles them, and places them with
 * setViewRect on a 145-unit design grid scaled by FloatingView.mViewSize. When the bar opens
 * toward the left, the slot order is mirrored. removeView detaches the children and nulls the
 * fields, so the next unfoldToolbar builds fresh ones. The listeners read the shared
 * runScript.mRunOnline flag, and both spinners return to their blank first entry after every pick.
 */
package com.zaldetec.kaifaban.guagua.floating;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.UI.myUIParam;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;
import com.zaldetec.kaifaban.guagua.listview.myAdapter;
import com.zaldetec.kaifaban.guagua.popuplayout.floatingPopup;

public class FloatingView1 {
	
	/**
	 * These are children of FloatingView.mView; null means not attached, which createView and
	 * removeView both rely on.
	 */
	private Spinner mSp1 = null;
	private Spinner mSp2 = null;
	private TextView mTv1 = null;
	private TextView mTv2 = null;
	
	/**显示展开后的工具栏
	 */
	public void unfoldToolbar(FloatingView mfv, boolean RightToLeft) {
		// The bar is 806 design units wide for a 145-unit height; multiplying before dividing
		// keeps integer precision, e.g. mViewSize 100 gives 80600/145 = 555 px.
		mfv.mParams.width =  FloatingView.mViewSize*806/145;
		mfv.mParams.height = FloatingView.mViewSize;
		// Only the window size is scaled by sizeZoom; setLayoutRect below gives the inner view the
		// unscaled size.
		mfv.mParams.width =  (int) (mfv.mParams.width*myUIParam.sizeZoom);
		mfv.mParams.height = (int) (mfv.mParams.height*myUIParam.sizeZoom);
		FloatingView.mAdsorptiontime = 0;
		mfv.windowManager.updateViewLayout(mfv, mfv.mParams);
		mfv.adsorptionEdges = false;
		// Must follow the window update above, because in the left-opening case it shifts
		// mParams.x and updates the window a second time.
		setLayoutRect(mfv,FloatingView.mViewSize*806/145,FloatingView.mViewSize, RightToLeft);
		
		// Runs on every unfold but adds each view only once, so repeated calls without removeView
		// reuse the existing views.
		createView();
		
		// The run button's icon reflects whether a script is already running when the bar opens.
		if (runScript.mRunOnline == false) {
			mTv1.setBackgroundResource(R.drawable.guagua_xf_main_ks);
		} else {
			mTv1.setBackgroundResource(R.drawable.guagua_xf_main_tz);
		}
		mTv1.setOnClickListener(new runClick());
		
		mTv2.setBackgroundResource(R.drawable.guagua_xf_main_jb);
		mTv2.setOnClickListener(new sciptClick());
		
		/*************************************************************/
		
		mSp1.setPadding(0, 0, 0, 0);   //注意要这样，，非常坑爹
		// The empty first entry is the resting placeholder that the listeners return to after each
		// pick.
		myAdapter spinnerAdp = new myAdapter(FloatingView.mContext,new String[]{"","调近似度","点击偏移"});		
		mSp1.setAdapter(spinnerAdp);
		spinnerAdp.SetItemBackColor("RGB(255,255,255)");
		spinnerAdp.SetItemTextColor("RGB(0,120,221)");
		spinnerAdp.SetItemTextSize(14);
		spinnerAdp.SetSelItem(-1);
		spinnerAdp.SetItemHeight(40);
	    spinnerAdp.setNoOne();
		mSp1.setSelection(-1);
		mSp1.setOnItemSelectedListener(new spinner1Sel());
		mSp1.setBackgroundResource(R.drawable.guagua_xf_main_wt);
		
		/*************************************************************/
		mSp2.setPadding(0, 0, 0, 0);   //注意要这样，，非常坑爹
		myAdapter spinnerAdp2 = new myAdapter(FloatingView.mContext,new String[]{"","联系作者","运行日志","问题反馈"});		
		mSp2.setAdapter(spinnerAdp2);
		spinnerAdp2.SetItemBackColor("RGB(255,255,255)");
		spinnerAdp2.SetItemTextColor("RGB(0,120,221)");
		spinnerAdp2.SetItemTextSize(14);
		spinnerAdp2.SetSelItem(-1);
		spinnerAdp2.SetItemHeight(40);
		spinnerAdp2.setNoOne();
		mSp2.setOnItemSelectedListener(new spinner2Sel());
		mSp2.setBackgroundResource(R.drawable.guagua_xf_main_qz);
		
		/////*******************  设置背景  ******************************************************
		if (RightToLeft) {
			/////*******************  横向  ******************************************************
			if(Ones.mVip == 1){
				mfv.setBackgroundResource(R.drawable.guagua_xf_main4);
			} else {
				mfv.setBackgroundResource(R.drawable.guagua_xf_main2);
			}
			/////*******************  菜单按钮  ******************************************************
			setViewRect(mTv1, 145, 0, 150, 145);
			setViewRect(mTv2, 295, 0, 150, 145);
			setViewRect(mSp1, 445, 0, 150, 145);
			setViewRect(mSp2, 595, 0, 150, 145);
			////*********************************************************************************
			mfv.setMyViewRect(FloatingView.tv1, 0, FloatingView.mViewSize/5, FloatingView.mViewSize, FloatingView.mViewSize/2);
		} else {
			/////*******************  纵向  ******************************************************
			if(Ones.mVip == 1){
				mfv.setBackgroundResource(R.drawable.guagua_xf_main5);
			} else {
				mfv.setBackgroundResource(R.drawable.guagua_xf_main3);
			}
			// Mirrored slots put the run button nearest the icon on the right: 522, 372, 222, 72,
			// with the last slot ending at 672.
			setViewRect(mTv1, 522, 0, 150, 145);
			setViewRect(mTv2, 372, 0, 150, 145);
			setViewRect(mSp1, 222, 0, 150, 145);
			setViewRect(mSp2, 72, 0, 150, 145);
			////*********************************************************************************
			mfv.setMyViewRect(FloatingView.tv1, FloatingView.mViewSize*660/145, FloatingView.mViewSize/5, FloatingView.mViewSize, FloatingView.mViewSize/2);
		}
	}
	/**
	 * Each view must be added before setViewRect runs, since that method reads the layout params
	 * the child receives from addView.
	 */
	private void createView(){
		if (mTv1 == null) {
			mTv1 = new TextView(FloatingView.mContext);
			FloatingView.mView.addView(mTv1);
		}
		if (mTv2 == null) {
			mTv2 = new TextView(FloatingView.mContext);
			FloatingView.mView.addView(mTv2);
		}
		if (mSp1 == null) {
			mSp1 = new Spinner(FloatingView.mContext);
			FloatingView.mView.addView(mSp1);
		}
		if (mSp2 == null) {
			mSp2 = new Spinner(FloatingView.mContext);
			FloatingView.mView.addView(mSp2);
		}
	}
	
	/** 删除按钮等控件
	 */
	public void removeView(){
		// Nulling each field after removal makes the next createView rebuild that view.
		if (mTv1 != null) {
			FloatingView.mView.removeView(mTv1);
			mTv1 = null;
		}
		if (mTv2 != null) {
			FloatingView.mView.removeView(mTv2);
			mTv2 = null;
		}
		if (mSp1 != null) {
			FloatingView.mView.removeView(mSp1);
			mSp1 = null;
		}
		if (mSp2 != null) {
			FloatingView.mView.removeView(mSp2);
			mSp2 = null;
		}
	}
	
	
	
	
	
	/**
	 * 以左上角为基准，写死数值，调到按比屏幕计算;
	 */
	private void setViewRect(View mView,int left, int top, int width, int hight){
		// Converts 145-unit design values to pixels by mViewSize/145, multiplying first; with
		// mViewSize 290, left 145 becomes 290 and width 150 becomes 300.
		int mleft = FloatingView.mViewSize * left/145;
		int mtop = FloatingView.mViewSize * top/145;
		int mwidth = FloatingView.mViewSize * width/145;
		int mhight = FloatingView.mViewSize * hight/145;
		
		ViewGroup.LayoutParams viewParams = mView.getLayoutParams();  
		viewParams.height = mhight;
		viewParams.width = mwidth;
		// Placement is done only through the left and top margins, so the parent must supply
		// margin-capable layout params for this cast.
		ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)viewParams; 
		mlp.setMargins(mleft, mtop, 0, 0);    //去掉右下边距
		mView.setLayoutParams(viewParams);
	}
	
	/** 根据显示方式，设置工具栏窗口尺寸. mRightToLeft true为横向显示
	 */
	private void setLayoutRect(FloatingView mfv,int mwidth, int mhight, boolean mRightToLeft){
		ViewGroup.LayoutParams viewParams = FloatingView.mView.getLayoutParams();
		// When opening toward the left, x moves left by 666/806 of the width so the right end
		// stays in place; with mViewSize 145 the width is 806 and x drops by 666.
		if (mRightToLeft == false) {    ////  竖正时，校正窗口X坐标，，不然就会看见位置调整
			mfv.mParams.x =  mfv.mParams.x -mwidth*666/806;
			mfv.windowManager.updateViewLayout(mfv, mfv.mParams);
		}
		viewParams.height = mhight;
		viewParams.width = mwidth;
		FloatingView.mView.setLayoutParams(viewParams);
	}
	
	/**
	 * 
	 * 定义按钮监听接口
	 *
	 */
	public class sp1Click implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			System.out.println("11111111");
			if (mSp1 != null) {
				mSp1.setBackgroundColor(Color.rgb(0, 100, 0));
				
			}
		}
	}
	
	/**
	 * Starting only calls runScript.run(false); stopping also resets the icon to the start image
	 * before runScript.stop().
	 */
	public class runClick implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			if (runScript.mRunOnline == false) {
				runScript.run(false);
			} else {
				mTv1.setBackgroundResource(R.drawable.guagua_xf_main_ks);
				runScript.stop();
			}
		}
	}
	
	/**
	 * Opening the main window is refused while a script runs and Ones.MainfloatingShowType is 1;
	 * otherwise FloatingShow.createBigWindow is called.
	 */
	public class sciptClick implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			
			if (runScript.mRunOnline && Ones.MainfloatingShowType == 1) {
				Util.toastMsg("请先停止运行脚本\n再打开脚本主界面!");
			} else {
				FloatingShow.createBigWindow(FloatingView.mContext);
			}
		}
	}
	
	/**
	 * 
	 * 功能：调整近似度、点击偏移的下拉控件单击事件
	 *
	 */
	private class spinner1Sel implements AdapterView.OnItemSelectedListener{
		@Override
		public void onItemSelected(AdapterView<?> parent, View v, int position,
				long id) {
			// Every pick is answered only by returning to the blank entry. Android reports a
			// selection only when the position changes, so this also lets the same entry be picked
			// again.
			parent.setSelection(0);    //避免打开选中不点击无动作无法关闭下拉列表
		}
		
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}
	/**
	 * 
	 * 功能：关于作者、运行日志、问题反馈下拉控件单击事件
	 *
	 */
	private class spinner2Sel implements AdapterView.OnItemSelectedListener{
		@Override
		public void onItemSelected(AdapterView<?> parent, View v, int position,
				long id) {
			if (position == 1) {     ///关于作者
				// The contact number comes from a text file in the current project folder under
				// Ones.scriptRootPath.
				String gcQQNum = MyFileHoop.readFile(Ones.scriptRootPath+"/"+"工程文件"+"/"+Ones.gcName+"/"+"开发者QQ.txt");
				// Only an all-digit value is appended to the chat URI; FLAG_ACTIVITY_NEW_TASK is
				// needed because the activity may be started from a non-activity context.
				if (Util.isAllNum(gcQQNum)) {
					String url="mqqwpa://im/chat?chat_type=wpa&uin="+gcQQNum;
			        Uri uri = Uri.parse(url);
			        Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
			        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
			        parent.getContext().startActivity(intent);
						
				} else {
					Util.toastMsg("这个开发者没留下联系方式!",-3000);
				}
			} else if (position == 2){ ///运行日志
				String runlogString = MyFileHoop.readFile(Ones.sdFilePath+"/"+"runLog.log");
				// The log is split on CRLF, one list row per line; a log without CRLF shows as a
				// single row.
				String[] trbArrayString = runlogString.split("\r\n");
				
				mLogView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guagua_popup_list_yesno, null);
				ListView mylog = mLogView.findViewById(R.id.list);
				myAdapter mlogAdp = new myAdapter(parent.getContext(),trbArrayString);
				mlogAdp.setGravity(Gravity.CENTER_VERTICAL| Gravity.LEFT);
				mylog.setAdapter(mlogAdp);
				// Scrolls to the last row so the end of the log is visible.
				mylog.setSelection(mlogAdp.getCount()-1);    //数值位置
				
				TextView mno = mLogView.findViewById(R.id.no);
				TextView myes = mLogView.findViewById(R.id.yes);
				// Both popup buttons do the same thing: they close the popup.
				mno.setOnClickListener(new closeClick());
				myes.setOnClickListener(new closeClick());
				floatingPopup.createPopupViewWindow(mLogView, 0, 0);
			} else if (position == 3){	///问题反馈
				Util.toastMsg("当前功能暂未开放!");
			}
			parent.setSelection(0);    //避免打开选中不点击无动作无法关闭下拉列表
		}
		
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
		/**
		 * Holds the most recently inflated log view; each pick of the log entry replaces it.
		 */
		View mLogView = null;
		public class closeClick implements View.OnClickListener{
			@Override
			public void onClick(View v) {
				floatingPopup.close();
			}
		}
		
	}
	
	
	
}
