/*
 * Runs a static dialog for picking OCR trained-data libraries. messageBox shows the dialog and
 * fills the list from local .traineddata files, or, if there are none, from two FTP directories
 * read on a background thread. Background work and list rebuilds meet in msgHandler, which
 * switches on arg1: 1 rebuilds the list, 2 shows progress, 3 shows error text and 4 marks a
 * download as done. Rows, mWordLists and mSelectLists share one index, stored as each button's and
 * checkbox's tag, so click handlers turn a row back into a file name by parsing its display text.
 * okClick writes the checkbox states to a config file, and all state lives in static fields that a
 * new dialog replaces.
 */
package com.zaldetec.kaifaban.guagua.ocr;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;
import com.zaldetec.kaifaban.guagua.file.fileStruct;
import com.zaldetec.kaifaban.guagua.floating.MyDefaultToastMsg;
import com.zaldetec.kaifaban.guagua.floating.MyToastMsg;
import com.zaldetec.kaifaban.guagua.ftp.ftpUpDown;
import com.zaldetec.kaifaban.guagua.listview.myScrollView;
import com.zaldetec.kaifaban.guagua.popuplayout.layout_list_yesno;
import com.zaldetec.kaifaban.guagua.popuplayout.popup_yesno;

import java.util.ArrayList;
import java.util.List;

public class wordChoice {
    static Context mContext = null;
    /**
     * Content view returned by ll_yesno.show; it stays null until messageBox runs, and the handler
     * and setTip check it before touching the UI.
     */
    static View mView = null;
    static TextView mTv = null;

    static layout_list_yesno ll_yesno = null;
	/**
	 * True while the network listing is shown; it decides whether a row whose file is already
	 * local gets a view button or a delete button.
	 */
	static boolean netWord;
	/**
	 * Display texts, either "description(name)" for publisher libraries or "description[name]" for
	 * user libraries; the bracket kind tells the click handlers which FTP directory a row belongs
	 * to.
	 */
	static List<String> mWordLists = null;
	/**
	 * Parallel to mWordLists, holding one checkbox state per row at the same index.
	 */
	static List<Boolean> mSelectLists = null;
	//字库发布服务器的word文件名
	static List<fileStruct> mGGWordList = null;
	/**
	 * User-built library files, filled from FTP by thread_getWord or from local files by
	 * loadLocalWord.
	 */
	static  List<fileStruct> mFtpFileList = null;
    
    /**
     * Every UI change goes through here, so background threads post messages with a code in arg1
     * instead of touching views.
     */
    private static final Handler msgHandler = new Handler(){
        public void handleMessage(Message msg) {  
        	if(msg.arg1==1){//更新界面
        		if(mView!=null){
        			//先清数据
            		myScrollView mSv = (myScrollView) mView.findViewById(R.id.list);
            		FrameLayout mLayout = mSv.findViewById(R.id.list_frame_layout);
            		// Clearing first keeps repeated arg1=1 messages from stacking duplicate rows.
            		mLayout.removeAllViews();
            		
            		//重新加载数据
            		my_RelativeLayout_item ll_layoutItem = new my_RelativeLayout_item(mContext);

            		// The lists are rebuilt from scratch so that index i always matches row i and
            		// the tags set below.
            		mWordLists = new ArrayList<String>();
            		mSelectLists = new ArrayList<Boolean>();
            		//加载发布者字库
            		if (mGGWordList!=null) {
                		for (int i = 0; i < mGGWordList.size(); i++) {
                			if(mGGWordList.get(i).fileName.endsWith(".traineddata")){
                				String name = mGGWordList.get(i).fileName;
                				// For example, "eng.traineddata" has 15 characters; taking off the
                				// 12-character suffix leaves "eng", the key looked up in the note
                				// file.
                				name = name.substring(0, name.length()-(".traineddata").length());
                				String desc = MyFileHoop.readObject( Ones.sdFilePath+"/工程文件/字库/tessdata/note.txt",name);
                				mWordLists.add(desc+"("+name+")");
                			}
                		}
                	}
            		//加载用户自建字库
            		if (mFtpFileList!=null) {
                		for (int i = 0; i < mFtpFileList.size(); i++) {
                			if(mFtpFileList.get(i).fileName.endsWith(".traineddata")){
                				String name = mFtpFileList.get(i).fileName;
                				name = name.substring(0, name.length()-(".traineddata").length());
                				String desc = MyFileHoop.readObject( Ones.sdFilePath+"/工程文件/字库/tessdata/myNote.txt",name);
                				// Square brackets here, against parentheses for publisher entries,
                				// are what the click handlers later use to tell the two sources
                				// apart.
                				mWordLists.add(desc+"["+name+"]");
                			}
                		}
                	}
            		//开始加载到界面
            		LayoutInflater inflater = LayoutInflater.from(mContext);
            		for (int i = 0; i < mWordLists.size(); i++) {
            			//加载列表项对象
            			RelativeLayout itemLayout = (RelativeLayout) inflater.inflate(R.layout.guagua_items_left_check, null);
            			//内容标题
            			TextView tv = itemLayout.findViewById(butterknife.R.id.text);
            			if(tv!=null){
            				tv.setText(mWordLists.get(i));
            			}
            			//下载按钮
            			Button bt = itemLayout.findViewById(R.id.but);
            			// The tag is the row index, which the click handlers use to look up
            			// mWordLists and mSelectLists.
            			bt.setTag(i);
            			bt.setOnClickListener(new downClick());
            			//检测框
            			CheckBox cb = itemLayout.findViewById(R.id.check);
            			cb.setTag(i);
            			cb.setOnClickListener(new checkClick());
            			//文件名
            			String name = mWordLists.get(i);
            			
            			// Brackets are tested before parentheses, so "desc[eng]" and "desc(eng)"
            			// both give "eng", and an entry holding both pairs is treated as a user
            			// library.
            			if(name.indexOf("[")!=-1 && name.indexOf("]")!=-1){
            				name = name.substring(name.indexOf("[")+1,name.lastIndexOf("]"));
            			}else if(name.indexOf("(")!=-1 && name.indexOf(")")!=-1){
            				name = name.substring(name.indexOf("(")+1,name.lastIndexOf(")"));
            			}
            			//如果字库已存在,则要作判断赋值
            			if(MyFileHoop.isExists( Ones.sdFilePath+"/工程文件/字库/tessdata/"+ name +".traineddata")){
            				//查看/删除按钮
                			if(netWord){
                				bt.setText("查看");
                    			bt.setOnClickListener(new showClick() );
                			}else{
                				bt.setText("删除");
                    			bt.setOnClickListener(new delClick() );
                			}
                			
            				//更新检测框成选择状态
            				String tmp = MyFileHoop.readObject(Ones.sdFilePath+"/工程文件/字库/配置文件.pz", name);
            				// "启用" is the enabled value that okClick writes; any other value or no
            				// entry leaves the box unchecked.
            				if (tmp!=null && tmp.equals("启用")) {
            					cb.setChecked(true);
        					}
            			}
            			//记录选择状态
            			mSelectLists.add(cb.isChecked());
            			
            			//开始加入
                		ll_layoutItem.addItem(itemLayout);
            		}
            		//加载到更多区
            		mLayout.addView(ll_layoutItem.getView());
            	}
        	}else if(msg.arg1==2){//下载进度
        		// arg2 carries the progress figure posted during a download.
        		setTip("下载进度:"+msg.arg2);
        	}else if(msg.arg1==3){//下载失败
        		setTip(msg.obj.toString());
        	}else if(msg.arg1==4){//下载完成
        		setTip("下载完成!");
        		
        		// For arg1=4, obj is the download button that was clicked; its row now points at a
        		// local file, so it switches to the view action.
        		Button bt = (Button) msg.obj;
				bt.setText("查看");
				bt.setOnClickListener(new showClick());
        	}
        };
    };
    
    /**
     * Writes into the dialog's title view and does nothing if the dialog or that view is absent.
     */
    private static void setTip(String tip){
    	if(mView!=null){
    		TextView tv = mView.findViewById(butterknife.R.id.title);
    		if(tv!=null) tv.setText(tip);
    	}
    }
    
    //加载网络字库
	private static void loadNetWord(){
		// Shows a loading placeholder, highlights the network tab and starts thread_getWord, whose
		// arg1=1 or arg1=3 message replaces the placeholder or sets the error text.
		netWord = true;
		
		//先清数据
		myScrollView mSv = (myScrollView) mView.findViewById(R.id.list);
		FrameLayout mLayout = mSv.findViewById(R.id.list_frame_layout);
		mLayout.removeAllViews();
		
		//加载落实板
		my_LinearLayout_item ll_layoutItem = new my_LinearLayout_item(mContext);
		LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.guagua_items_left_image, null);
		mTv = itemLayout.findViewById(butterknife.R.id.title);
		mTv.setText("正在加载网络字库...");
		mTv.setTextColor(Color.rgb(0, 0, 0));
		mTv.setTextSize(20);
		//加入落实板
		ll_layoutItem.addItem(itemLayout);
		mLayout.addView(ll_layoutItem.getView());
		
		//按钮设置
		Button btNet = mView.findViewById(R.id.but_net);
		Button btLocal = mView.findViewById(R.id.but_local);
		btNet.setBackgroundResource(R.drawable.but_style8);
		btLocal.setBackgroundResource(R.drawable.but_style2);
		btNet.setOnClickListener(new netClick());
		btLocal.setOnClickListener(new localClick());
		
		//线程加载
		new Thread(new thread_getWord()).start();
	}
	
    //加载本地字库
	private static void loadLocalWord(List<String> localList){
		// Splits the local files into publisher and user lists and asks the handler to rebuild the
		// rows from them.
		netWord = false;
		
		//先清数据
		myScrollView mSv = (myScrollView) mView.findViewById(R.id.list);
		FrameLayout mLayout = mSv.findViewById(R.id.list_frame_layout);
		mLayout.removeAllViews();
		
		//如果没有字库
		if(localList==null || localList.size()<1){
    		//加载落实板
    		my_LinearLayout_item ll_layoutItem = new my_LinearLayout_item(mContext);
    		LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.guagua_items_left_image, null);
    		mTv = itemLayout.findViewById(butterknife.R.id.title);
    		mTv.setText("本地没有任何字库文件!");
    		mTv.setTextColor(Color.rgb(0, 0, 0));
    		mTv.setTextSize(20);
    		//加入落实板
    		ll_layoutItem.addItem(itemLayout);
    		mLayout.addView(ll_layoutItem.getView());
    		return;
    	}
		
    	//运行到这里,本地有字库文件

    	//更新按钮图
		Button btNet = mView.findViewById(R.id.but_net);
		Button btLocal = mView.findViewById(R.id.but_local);
		btNet.setBackgroundResource(R.drawable.but_style2);
		btLocal.setBackgroundResource(R.drawable.but_style8);
		
		btNet.setOnClickListener(new netClick());
		btLocal.setOnClickListener(new localClick());
		
		//guagua协作平台更新的字库文件名list
		mFtpFileList = new ArrayList<fileStruct>();

		//guagua发布者更新的字库文件名list
		mGGWordList = new ArrayList<fileStruct>();
		
		//根据传来文件进行类型分类
		for (int i = 0; i < localList.size(); i++) {
			//去掉.traineddata后缀
			String str = localList.get(i);
			// The suffix is removed only for the note.txt lookup; the stored name keeps it,
			// because the handler filters on endsWith(".traineddata").
			if(str.endsWith(".traineddata")) str = str.substring(0,str.length() - ".traineddata".length() );
			
			fileStruct fs = new fileStruct();
			// A file counts as a publisher library when note.txt has an entry for it; any other
			// file is filed as a user library.
			if(MyFileHoop.readObject(Ones.sdFilePath+"/工程文件/字库/tessdata/note.txt",str)!=null){
				//从guagua发布者服务器取出来的文件
				fs.fileName = localList.get(i);
				mGGWordList.add(fs);
			}else{//从guagua协作平台取出来的
				fs.fileName = localList.get(i);
				mFtpFileList.add(fs);
			}
			//更新列表
			Message msg=msgHandler.obtainMessage();
	    	msg.arg1=1;
	    	msgHandler.sendMessage(msg);
		}
	}
	
	//提示框入口
	public static void messageBox(Context context,final int setting){
		// Entry point: builds the dialog with a loading placeholder and then picks the local or
		// network listing.
		mContext = context;
		
		//自定义内部布局
		ll_yesno = new layout_list_yesno();
		
		//加载数据
		my_LinearLayout_item ll_layoutItem = new my_LinearLayout_item(mContext);
		LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.guagua_items_left_image, null);
		mTv = itemLayout.findViewById(butterknife.R.id.title);
		mTv.setText("正在加载网络字库...");
		mTv.setTextColor(Color.rgb(0, 0, 0));
		mTv.setTextSize(20);
		//加入落实板
		ll_layoutItem.addItem(itemLayout);
		
		// Cancel is given no listener; the placeholder row stays visible until one of the loaders
		// clears the frame.
		mView = ll_yesno.show(
				mContext,
				"ocr字库下载",
				ll_layoutItem.getView(),
				"确定",new okClick(),
				"取消",null
				);
		
		//先本地加载一次
		List<String> localList = MyFileHoop.getFiles( Ones.sdFilePath+"/工程文件/字库/tessdata/", ".traineddata");
		// Local files take priority, and the network listing is loaded only when the tessdata
		// folder holds no .traineddata file.
		if(localList.size()>0){
    		//加载到界面
    		loadLocalWord(localList);
    	}else{
    		//加载线程载入
    		loadNetWord();
    	}
	}
	
	static class okClick implements View.OnClickListener{
		public void onClick(View v) {
			//按mSelectLists保存各字库的选择状态
			if(mSelectLists!=null && mWordLists!=null){
				String name;
				// Indices line up with mWordLists because both lists are filled in the same
				// handler loop.
				for (int i = 0; i < mSelectLists.size(); i++) {
					//获取字库纯pz名
					name = mWordLists.get(i);
					if(name.indexOf("[")!=-1 && name.indexOf("]")!=-1){
						name = name.substring(name.indexOf("[")+1,name.lastIndexOf("]"));
					}else if(name.indexOf("(")!=-1 && name.indexOf(")")!=-1){
						name = name.substring(name.indexOf("(")+1,name.lastIndexOf(")"));
					}
					
					// Both outcomes are written, so a library unchecked in this dialog is stored
					// as "取消" instead of keeping an older "启用".
					if(mSelectLists.get(i)){
						//写入配置文件
						MyFileHoop.saveObject( Ones.sdFilePath+"/工程文件/字库/配置文件.pz", name, "启用");
					}else{
						MyFileHoop.saveObject( Ones.sdFilePath+"/工程文件/字库/配置文件.pz", name, "取消");
					}
				}
				Util.toastMsg("字库选择保存成功!", -3000);
			}
			
			// The dialog closes even when there is nothing to save.
			ll_yesno.close();
		}
	}
	
	static class localClick implements View.OnClickListener{
		/**
		 * Rereads the disk on every click, so files added or deleted since the last listing show
		 * up.
		 */
		public void onClick(View v) {
			//获取本地字库
			List<String> localList = MyFileHoop.getFiles(Ones.sdFilePath+"/工程文件/字库/tessdata/", ".traineddata");
			
			loadLocalWord(localList);
		}
	}
	
	static class netClick implements View.OnClickListener{
		public void onClick(View v) {
			loadNetWord();
		}
	}
	
	//线程从ftp获取字库列表
	private static final class thread_getWord extends Thread {
		/**
		 * Runs off the UI thread and reports back only through msgHandler.
		 */
		public void run() {
			//加载文件列表
			ftpUpDown mThreadFtp = new ftpUpDown();
			//创建用户自建Ftp目录
			mThreadFtp.createDir(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, "/"+Util.getLoginUserID()+"/tessdata");
			//获取到自建Ftp或网络下载的正式Ftp文件名
			mFtpFileList = mThreadFtp.getFtpFileList(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, "/"+Util.getLoginUserID()+"/tessdata");
			mGGWordList = mThreadFtp.getFtpFileList(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, "/gg/tessdata");
			
			// Both listings must succeed; if either is null, the handler gets arg1=3 with the
			// failure text and no rebuild happens.
			if(mFtpFileList!=null && mGGWordList!=null){
				//到此,创建 根目录->字库
				MyFileHoop.createFolder(Ones.sdFilePath+"/工程文件/字库/tessdata");
				
				//先从ftp更新最新字库说明文档
				mThreadFtp.downFile(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, "/"+Util.getLoginUserID()+"/tessdata/", "myNote.txt", Ones.sdFilePath+"/工程文件/字库/tessdata/", "myNote.txt");
				// Both note files are fetched before the refresh message so the rebuild can show
				// descriptions for the new listing.
				mThreadFtp.downFile(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, "/gg/tessdata/", "note.txt", Ones.sdFilePath+"/工程文件/字库/tessdata/", "note.txt");

				//在线程中更新ui
				Message msg=msgHandler.obtainMessage();
	        	msg.arg1=1;
	        	msgHandler.sendMessage(msg);
			}else{//下载失败,更新ui
				Message msg=msgHandler.obtainMessage();
	        	msg.arg1=3;
	        	msg.obj = "下载字库失败,请检查网络!";
	        	msgHandler.sendMessage(msg);
			}
		}
	}

    /**
     * Each row gets its own instance, so the clicked view and the display name are kept per row
     * until the download thread reads them.
     */
    private static class downClick implements View.OnClickListener{
    	View mv = null;
		String downName = "";
		@Override
		public void onClick(View v) {
			//设参
			MyDefaultToastMsg.setDraw();
			MyToastMsg.setDraw();
			mv = v;
			// The display text is stored as is and turned into a file name inside the thread.
			downName = mWordLists.get((Integer) v.getTag());
			
			//开启线程下载
			new Thread(new thread_down()).start();
		}
		
		private final class thread_down extends Thread {
			public void run() {
				
				//创建 根目录->字库
				MyFileHoop.createFolder(Ones.sdFilePath+"/工程文件/字库/tessdata");
				
				//下载ftp字库文件
				boolean down = false;
				ftpUpDown ftp = new ftpUpDown();
				// Square brackets mean a user library, taken from the user's own FTP directory;
				// any other entry comes from the publisher directory.
				if(downName.indexOf("[")!=-1 && downName.indexOf("]")!=-1){
					downName = downName.substring(downName.indexOf("[")+1,downName.lastIndexOf("]"));
					// msgHandler and 2 are passed along, and 2 is the code the handler treats as
					// download progress.
					down = ftp.downFileProgress(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, "/"+Util.getLoginUserID()+"/tessdata/", downName+".traineddata", Ones.sdFilePath+"/工程文件/字库/tessdata/", downName+".traineddata",msgHandler , 2 );
				}else{
					if(downName.indexOf("(")!=-1 && downName.indexOf(")")!=-1){
						downName = downName.substring(downName.indexOf("(")+1,downName.lastIndexOf(")"));
					}
					// If neither bracket pair is found, the display text is used unchanged as the
					// file name.
					down = ftp.downFileProgress(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, "/gg/tessdata/", downName+".traineddata", Ones.sdFilePath+"/工程文件/字库/tessdata/", downName+".traineddata",msgHandler , 2 );
				}
				if(down){
					//下载完成,更新ui
					Message msg=msgHandler.obtainMessage();
			    	msg.arg1=4;
			    	// The clicked button travels in obj so the handler can switch its action once
			    	// the file is local.
			    	msg.obj = mv;
			    	msgHandler.sendMessage(msg);
				}else{
					//下载失败,更新ui
					Message msg=msgHandler.obtainMessage();
		        	msg.arg1=3;
		        	msg.obj = "下载字库失败,请检查网络!";
		        	msgHandler.sendMessage(msg);
				}
			}
		}
    }
    
    private static class showClick implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// Rebuilds the local path the same way the download wrote it and only shows it in a
			// popup.
			String name = mWordLists.get((Integer) v.getTag());
			if(name.indexOf("[")!=-1 && name.indexOf("]")!=-1){
				name = name.substring(name.indexOf("[")+1,name.lastIndexOf("]"));
			}else if(name.indexOf("(")!=-1 && name.indexOf(")")!=-1){
				name = name.substring(name.indexOf("(")+1,name.lastIndexOf(")"));
			}
			
			popup_yesno.Yes(v.getContext(),
					"字库文件路径",
					Ones.sdFilePath+"/工程文件/字库/tessdata/"+name+".traineddata",
					"关闭",null
					);
		}
    }
    
    private static class delClick implements View.OnClickListener{
    	String name = "";
		@Override
		public void onClick(View v) {
			//获取字库名称
			name = mWordLists.get((Integer) v.getTag());
			if(name.indexOf("[")!=-1 && name.indexOf("]")!=-1){
				name = name.substring(name.indexOf("[")+1,name.lastIndexOf("]"));
			}else if(name.indexOf("(")!=-1 && name.indexOf(")")!=-1){
				name = name.substring(name.indexOf("(")+1,name.lastIndexOf(")"));
			}
			
			popup_yesno.YesNo(v.getContext(),
					"本地字库删除提示",
					"你确定要删除本地字库文件:"+name+"?",
					"确定", new delWord(),
					"取消",null
					);
		}
		
		private class delWord implements DialogInterface.OnClickListener {
			public void onClick(DialogInterface dialog, int which) {
				//删除字库文件
				MyFileHoop.delFile( Ones.sdFilePath+"/工程文件/字库/tessdata/"+name+".traineddata");

				//重新加载本地字库
				List<String> localList = MyFileHoop.getFiles(Ones.sdFilePath+"/工程文件/字库/tessdata/", ".traineddata");
				// Reloading the local listing also sets netWord to false and rebuilds the rows
				// without the deleted file.
				loadLocalWord(localList);
			}
		}
    }
    
    private static class checkClick implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			//获取字库纯pz名
			String name = mWordLists.get((Integer) v.getTag());
			if(name.indexOf("[")!=-1 && name.indexOf("]")!=-1){
				name = name.substring(name.indexOf("[")+1,name.lastIndexOf("]"));
			}else if(name.indexOf("(")!=-1 && name.indexOf(")")!=-1){
				name = name.substring(name.indexOf("(")+1,name.lastIndexOf(")"));
			}
			//字库不存在则取消选择
			if(!MyFileHoop.isExists( Ones.sdFilePath+"/工程文件/字库/tessdata/"+name+".traineddata")){
				((CheckBox) v).setChecked(false);
				popup_yesno.Yes(v.getContext(),
						"字库选择提示!",
						"当前字库不存在,请先下载后,再选择!",
						"关闭",null
						);
				
			}
			//更新当前的选择状态
			mSelectLists.set((Integer) v.getTag(), ((CheckBox) v).isChecked());
		}
    }
}
