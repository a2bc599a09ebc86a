/*
 * Runs a dialog for choosing OCR traineddata libraries. messageBox opens it and lists the local
 * files in the tessdata folder, or fetches the two FTP lists on a background thread when no local
 * file exists. Each list is one for the logged-in user and one shared "gg" list. Background work
 * reaches the UI only through msgHandler: arg1 1 rebuilds the list, 2 shows progress, 3 shows text
 * from obj, and 4 marks a finished download. All state is static and shared between these steps.
 * okClick writes each row's checked state to the config file, which the next rebuild reads back.
 */
package com.zaldetec.kaifaban.guagua.floating.Ocr;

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
import com.zaldetec.kaifaban.guagua.scrollview.my_LinearLayout_item;
import com.zaldetec.kaifaban.guagua.scrollview.my_RelativeLayout_item;

import java.util.ArrayList;
import java.util.List;

public class wordChoice {
	
	/**
	 * Shared by every listener and the handler; messageBox must run first so these are set before
	 * any rebuild.
	 */
	static Context mContext;
	static View mView;
	static TextView mTv;
	static layout_list_yesno ll_yesno;
	/**
	 * Row labels: "note(name)" for gg libraries and "note[name]" for user libraries; the brackets
	 * are how later code tells them apart and pulls the file name back out.
	 */
	static List<String> mWordLists;
	/**
	 * Parallel to mWordLists by index; each row's button and checkbox tag holds that index.
	 */
	static List<Boolean> mSelectLists;
	static List<fileStruct> mFtpFileList;
	static List<fileStruct> mGGWordList;
	/**
	 * True while the FTP list is shown; the handler then labels existing files "查看" (view) rather
	 * than "删除" (delete).
	 */
	static boolean netWord;
	
	/**
	 * Writes to the dialog's title view; download progress and errors are shown this way.
	 */
	private static void setTip(String text) {
		if(mView != null)
		{
			TextView tv = mView.findViewById(R.id.title);
			if(tv != null)
			{
				tv.setText(text);
			}
		}
	}
	
	/**
	 * netWord is set before the thread starts, so the rebuild it triggers uses the view labels.
	 */
	private static void loadNetWord() {
		netWord = true;
		
		myScrollView scrollView1 = mView.findViewById(R.id.list);
		FrameLayout frameLayout = scrollView1.findViewById(R.id.list_frame_layout);
    	frameLayout.removeAllViews();

		my_LinearLayout_item llItems = new my_LinearLayout_item(mContext);
		LayoutInflater inflat = LayoutInflater.from(mContext);
		LinearLayout ll = (LinearLayout)inflat.inflate(R.layout.guagua_items_left_image, null);
		mTv = ll.findViewById(R.id.title);
		mTv.setText("正在加载网络字库...");
		mTv.setTextColor(Color.rgb(0, 0, 0));
		mTv.setTextSize(20);
		llItems.addItem(ll);
			
		frameLayout.addView(llItems.getView());
		
		Button button1 = mView.findViewById(R.id.but_net);
		Button button2 = mView.findViewById(R.id.but_local);
		// but_style8 marks the active source button; loadLocalWord swaps the two styles.
		button1.setBackgroundResource(R.drawable.but_style8);
		button2.setBackgroundResource(R.drawable.but_style2);
		button1.setOnClickListener(new netClick());
		button2.setOnClickListener(new localClick());
		
		// thread_getWord is a Thread but is used as a Runnable here; only its run() matters.
		Thread thread = new Thread(new thread_getWord());
		thread.start();
		
	}
	
	// 加载本地字库,供选择
	private static void loadLocalWord(List<String> localList) {
		netWord = false;
		myScrollView scrollView = mView.findViewById(R.id.list);
		FrameLayout frameLayout2 = scrollView.findViewById(R.id.list_frame_layout);
    	frameLayout2.removeAllViews();
    	// An empty folder shows a notice and returns before the buttons or lists are touched, so
    	// the old lists stay as they were.
    	if(localList == null || localList.size()<1)
    	{
    		my_LinearLayout_item llItems = new my_LinearLayout_item(mContext);
    		LayoutInflater inflat = LayoutInflater.from(mContext);
    		LinearLayout ll = (LinearLayout)inflat.inflate(R.layout.guagua_items_left_image, null);
    		mTv = ll.findViewById(R.id.title);
    		mTv.setText("本地没有任何字库文件!");
    		mTv.setTextColor(Color.rgb(0, 0, 0));
    		mTv.setTextSize(20);
    		llItems.addItem(ll);
    		frameLayout2.addView(llItems.getView());
    		return;
    	}
    	// 更新按钮状态
    	Button button1 = mView.findViewById(R.id.but_net);
		Button button2 = mView.findViewById(R.id.but_local);
		button1.setBackgroundResource(R.drawable.but_style2);
		button2.setBackgroundResource(R.drawable.but_style8);
		button1.setOnClickListener(new netClick());
		button2.setOnClickListener(new localClick());
		
		// Both lists are replaced. Files with an entry in note.txt go to the gg list and the rest
		// to the user list, matching how the handler labels them.
		mFtpFileList = new ArrayList<>();
		mGGWordList = new ArrayList<>();
		// 遍历本地字库
		for(int i=0; i<localList.size(); i++)
		{
		   String word = localList.get(i);
		   // Strips the 12-character ".traineddata" suffix so the bare name can be used as the
		   // note.txt key.
		   if(word.endsWith(".traineddata"))
			   word = word.substring(0, word.length()-12);
		   // note.txt中有记录的为gg字库
		   String note = MyFileHoop.readObject(Ones.sdFilePath+"/工程文件/字库/tessdata/note.txt", word);
		   fileStruct fs = new fileStruct();
		   if( note != null)
		   {
			   fs.fileName = localList.get(i);
			   mGGWordList.add(fs);
		   }
		   else
		   {
			   fs.fileName = localList.get(i);
			   mFtpFileList.add(fs);
		   }
		   // One rebuild request is posted per file; the handler always rebuilds from the full
		   // lists.
		   Message msg = msgHandler.obtainMessage();
		   msg.arg1 = 1;
		   msgHandler.sendMessage(msg);
		}
		
		
	}
	
	public static void messageBox(Context context, int Type) {
		mContext = context;
		
		ll_yesno = new layout_list_yesno();
		
		my_LinearLayout_item llItems = new my_LinearLayout_item(mContext);
		LayoutInflater inflat = LayoutInflater.from(mContext);
		LinearLayout ll = (LinearLayout)inflat.inflate(R.layout.guagua_items_left_image, null);
		mTv = ll.findViewById(R.id.title);
		mTv.setText("正在加载网络字库...");
		mTv.setTextColor(Color.rgb(0, 0, 0));
		mTv.setTextSize(20);
		llItems.addItem(ll);
		
		// The dialog's root view is kept in mView; every later findViewById call and setTip depend
		// on it.
		mView = ll_yesno.show(mContext, "ocr字库下载", llItems.getView(), "确定", new okClick(), "取消", null);
		
		// 先加载本地字库，没有再加载网络字库
		List<String> localList = MyFileHoop.getFiles(Ones.sdFilePath+"/工程文件/字库/tessdata/", ".traineddata");
		if(localList.size() > 0)
		{
			loadLocalWord(localList);
		}
		else
		{
			loadNetWord();
		}
		
	}
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that initializes this class. The
	 * download threads post through it rather than touching views themselves.
	 */
	private static final Handler msgHandler = new Handler()
    {
    	@Override
        public void handleMessage(Message msg)
        {
    		// Rebuilds every row from scratch, so stale rows from the other source or from before
    		// a delete are dropped.
    		if(msg.arg1 == 1)
			{
				if(mView != null)
				{
					myScrollView scrollView = mView.findViewById(R.id.list);
					FrameLayout frameLayout = scrollView.findViewById(R.id.list_frame_layout);
					frameLayout.removeAllViews();
					my_RelativeLayout_item itemsRItems = new my_RelativeLayout_item(mContext);
					RelativeLayout rl;
					mWordLists = new ArrayList<>();
					mSelectLists = new ArrayList<>();
					// 合并gg字库和用户字库
					if(mGGWordList != null)
					{
						for(int i=0; i<mGGWordList.size(); i++)
						{
							 // Only names with the suffix become rows, so other files in the FTP
							 // listing are skipped.
							 if(mGGWordList.get(i).fileName.endsWith(".traineddata"))
							 {
								 String word = mGGWordList.get(i).fileName;
								 String wordName = word.substring(0, word.length()-12);
								 // 读取文本数据
								 String value = MyFileHoop.readObject(Ones.sdFilePath+"/工程文件/字库/tessdata/note.txt", wordName);
							     // The display text comes from note.txt, with the bare name in
							     // parentheses for later lookups.
							     mWordLists.add(value+"("+wordName+")");
							 }
						}
					}
					if(mFtpFileList != null)
					{
						for(int i=0; i<mFtpFileList.size(); i++)
						{
							 if(mFtpFileList.get(i).fileName.endsWith(".traineddata"))
							 {
								 String word = mFtpFileList.get(i).fileName;
								 String wordName = word.substring(0, word.length()-12);
								 // 读取文本数据
								 String value = MyFileHoop.readObject(Ones.sdFilePath+"/工程文件/字库/tessdata/myNote.txt", wordName);
							     mWordLists.add(value+"["+wordName+"]");
							 }
						}
					}
					
					LayoutInflater inflat = LayoutInflater.from(mContext);
					for(int i=0; i<mWordLists.size(); i++)
					{
						rl = (RelativeLayout)inflat.inflate(R.layout.guagua_items_left_check, null);
						TextView txt = rl.findViewById(R.id.text);
						if(txt != null)
							txt.setText(mWordLists.get(i));
						Button btn = rl.findViewById(R.id.but);
						// The tag is the row index into mWordLists and mSelectLists.
						btn.setTag(i);
						btn.setOnClickListener(new downClick());
						CheckBox checkBox = rl.findViewById(R.id.check);
						checkBox.setTag(i);
						checkBox.setOnClickListener(new checkClick());
						
						String name = mWordLists.get(i);
						// Square brackets are checked first. With "abc[eng]", indexOf("[")+1
						// through lastIndexOf("]") yields "eng".
						if(name.indexOf("[") != -1  && name.indexOf("]") != -1)
						{
							name = name.substring(name.indexOf("[")+1, name.lastIndexOf("]"));
						}
						else if(name.indexOf("(") != -1 && name.indexOf(")") != -1)
						{
							name = name.substring(name.indexOf("(")+1, name.lastIndexOf(")"));
						}
						
						// A row keeps the download action unless the file is already in the
						// tessdata folder.
						if(MyFileHoop.isExists(Ones.sdFilePath+"/工程文件/字库/tessdata/"+name+".traineddata"))// 文件存在,查看
						{
							if(netWord)
							{
								btn.setText("查看");
								btn.setOnClickListener(new showClick());
							}
							else// 本地字库,允许删除
							{
								btn.setText("删除");
								btn.setOnClickListener(new delClick());
							}
							
							// Only an already-present file can start checked, and only when the
							// config file stores "启用" (enabled) for its name.
							String cfg = MyFileHoop.readObject(Ones.sdFilePath+"/工程文件/字库/配置文件.pz", name);
							if(cfg != null && cfg.equals("启用"))
							{
								checkBox.setChecked(true);
							}
						}
						// Appended in row order, keeping mSelectLists aligned with mWordLists.
						mSelectLists.add(checkBox.isChecked());
						itemsRItems.addItem(rl);
					}
					frameLayout.addView(itemsRItems.getView());
				}
			}
    		else if(msg.arg1 == 2)
    		{
    			// arg2 carries the progress value that downFileProgress reports under code 2.
    			setTip("下载进度:"+msg.arg2);
    		}
    		else if(msg.arg1 == 3)
    		{
    			setTip(msg.obj.toString());
    		}
    		else if(msg.arg1 == 4)
    		{
    			setTip("下载完成!");
    			// obj is the button that started the download; it is switched to the view action
    			// without a full rebuild.
    			Button btn = (Button) msg.obj;
    			btn.setText("查看");
    			btn.setOnClickListener(new showClick());
    		}
        	
        }
    };
	
    // 记录要下载的字库名,再开线程下载
	private static class downClick implements View.OnClickListener
	{
		/**
		 * Each row gets its own downClick, so these fields belong to one row's download.
		 */
		View mv = null;
		String downName = "";
		@Override
		public void onClick(View v) {
			MyDefaultToastMsg.setDraw();
			MyToastMsg.setDraw();
			mv = v;
			// The full label is stored; thread_down strips it down to the file name.
			downName = mWordLists.get((Integer) v.getTag());
			Thread thread = new Thread(new thread_down());
			thread.start();
		}
		
		private final class thread_down extends Thread{

	        public thread_down()
	        {

	        }

	        public void run(){
	        	// 下载
	        	MyFileHoop.createFolder(Ones.sdFilePath+"/工程文件/字库/tessdata");
	        	ftpUpDown down = new ftpUpDown();
	        	boolean res = true;
	        	// A bracketed label means a user library, fetched from the user's folder keyed by
	        	// the login ID; any other label is fetched from /gg/tessdata/.
	        	if(downName.indexOf("[") != -1  && downName.indexOf("]") != -1)// 用户自己的字库要加上userid
	        	{
	        		downName = downName.substring(downName.indexOf("[")+1, downName.lastIndexOf("]"));
	            	res = down.downFileProgress(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, "/"+Util.getLoginUserID()+"/tessdata/", downName+".traineddata", Ones.sdFilePath+"/工程文件/字库/tessdata/", downName+".traineddata", msgHandler, 2);
	        	}
	        	else
	        	{
	        		if(downName.indexOf("(") != -1 && downName.indexOf(")") != -1)
		        		downName = downName.substring(downName.indexOf("(")+1, downName.lastIndexOf(")"));
		        	res = down.downFileProgress(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, "/gg/tessdata/", downName+".traineddata", Ones.sdFilePath+"/工程文件/字库/tessdata/", downName+".traineddata", msgHandler, 2);
	        	}
	        	// On success the clicked button goes back as msg.obj for code 4; on failure a text
	        	// message goes out as code 3.
	        	if(res)
	        	{
	        		Message msg = msgHandler.obtainMessage();
					msg.arg1 = 4;
					msg.obj = mv;
					msgHandler.sendMessage(msg);
	        	}
	        	else
	        	{
	        		Message msg = msgHandler.obtainMessage();
					msg.arg1 = 3;
					msg.obj = "下载字库失败,请检查网络!";
					msgHandler.sendMessage(msg);
	        	}
	        }
		 }
	}
	
	private final static class thread_getWord extends Thread{

        public thread_getWord()
        {

        }

        public void run(){
        	// 获取用户字库和gg字库列表
        	ftpUpDown down = new ftpUpDown();
        	// The user folder is created first so listing it does not fail for a new user.
        	down.createDir(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, "/"+Util.getLoginUserID()+"/tessdata");
        	mFtpFileList = down.getFtpFileList(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, "/"+Util.getLoginUserID()+"/tessdata");// 用户字库
        	mGGWordList = down.getFtpFileList(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, "/gg/tessdata");// gg字库
        	// Both lists are needed; if either is null the whole load is reported as a network
        	// failure.
        	if(mFtpFileList != null && mGGWordList != null)
        	{
        		MyFileHoop.createFolder(Ones.sdFilePath+"/工程文件/字库/tessdata");
            	//下载远程文件note
            	down.downFile(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, "/"+Util.getLoginUserID()+"/tessdata/", "myNote.txt", Ones.sdFilePath+"/工程文件/字库/tessdata/", "myNote.txt");
            	down.downFile(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, "/gg/tessdata/", "note.txt", Ones.sdFilePath+"/工程文件/字库/tessdata/", "note.txt");
            	
    			Message msg = msgHandler.obtainMessage();
    			msg.arg1 = 1;
    			msgHandler.sendMessage(msg);
        	}
        	else
        	{
        		Message msg = msgHandler.obtainMessage();
    			msg.arg1 = 3;
    			msg.obj = "下载字库失败,请检查网络!";
    			msgHandler.sendMessage(msg);
        	}
        }
    }
	
	private static class showClick implements View.OnClickListener
	{
		@Override
		public void onClick(View v) {
			// 显示字库文件路径
			String name = mWordLists.get((Integer) v.getTag());
			if(name.indexOf("[") != -1  && name.indexOf("]") != -1)
			{
				name = name.substring(name.indexOf("[")+1, name.lastIndexOf("]"));
			}
			else if(name.indexOf("(") != -1 && name.indexOf(")") != -1)
			{
				name = name.substring(name.indexOf("(")+1, name.lastIndexOf(")"));
			}
			// Shows the local path only; the row's button reaches this listener only when the file
			// exists.
			popup_yesno.Yes(v.getContext(), "字库文件路径", Ones.sdFilePath+"/工程文件/字库/tessdata/"+name+".traineddata", "关闭", null);
		}
	}
	
	static class localClick implements View.OnClickListener
	{
		@Override
		public void onClick(View v) {
			// 加载本地字库
			loadLocalWord(MyFileHoop.getFiles(Ones.sdFilePath+"/工程文件/字库/tessdata/", ".traineddata"));
			
		}
	}
	
	static class netClick implements View.OnClickListener
	{
		@Override
		public void onClick(View v) {
			// 加载网络字库
			loadNetWord();
			
		}
	}
	
	private static class checkClick implements View.OnClickListener
	{
		@Override
		public void onClick(View v) {
			// 选择字库,文件不存在时取消选中
			String name = mWordLists.get((Integer) v.getTag());
			if(name.indexOf("[") != -1  && name.indexOf("]") != -1)
			{
				name = name.substring(name.indexOf("[")+1, name.lastIndexOf("]"));
			}
			else if(name.indexOf("(") != -1 && name.indexOf(")") != -1)
			{
				name = name.substring(name.indexOf("(")+1, name.lastIndexOf(")"));
			}
			
			// A checkbox for a missing file is forced back to unchecked, so only downloaded
			// libraries can be enabled.
			if(!MyFileHoop.isExists(Ones.sdFilePath+"/工程文件/字库/tessdata/"+name+".traineddata"))
			{
				((CheckBox) v).setChecked(false);
				// 不存在,提示下载
				popup_yesno.Yes(v.getContext(), "字库选择提示!", "当前字库不存在,请先下载后,再选择!", "关闭", null);
			}
			// The stored state follows the box after any forced uncheck.
			mSelectLists.set((Integer) v.getTag(), ((CheckBox) v).isChecked());
		}
	}
	
	private static class delClick implements View.OnClickListener
	{
		/**
		 * Kept in a field so the confirm listener delWord, created here, deletes the name chosen
		 * at click time.
		 */
		String name = "";
		@Override
		public void onClick(View v) {
			// 确认删除本地字库
			name = mWordLists.get((Integer) v.getTag());
			if(name.indexOf("[") != -1  && name.indexOf("]") != -1)
			{
				name = name.substring(name.indexOf("[")+1, name.lastIndexOf("]"));
			}
			else if(name.indexOf("(") != -1 && name.indexOf(")") != -1)
			{
				name = name.substring(name.indexOf("(")+1, name.lastIndexOf(")"));
			}
			
			popup_yesno.YesNo(v.getContext(), "本地字库删除提示", "你确定要删除本地字库文件:"+name+"?", "确定", new delWord(), "取消", null);
			
		}
		
		private class delWord implements DialogInterface.OnClickListener
		{
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 删除文件
				MyFileHoop.delFile(Ones.sdFilePath+"/工程文件/字库/tessdata/"+name+".traineddata");
				// 加载本地字库
				loadLocalWord(MyFileHoop.getFiles(Ones.sdFilePath+"/工程文件/字库/tessdata/", ".traineddata"));
			}
		}
	}
	// 确定选择
	static class okClick implements View.OnClickListener
	{
		@Override
		public void onClick(View v) {
			//遍历所有check选中情况,保存
			if(mSelectLists != null && mWordLists != null)
			{
				// Loops over mSelectLists, which has the same length and order as mWordLists from
				// the same rebuild.
				for(int i=0; i<mSelectLists.size(); i++)
				{
					String name = mWordLists.get(i);
					if(name.indexOf("[") != -1  && name.indexOf("]") != -1)
					{
						name = name.substring(name.indexOf("[")+1, name.lastIndexOf("]"));
					}
					else if(name.indexOf("(") != -1 && name.indexOf(")") != -1)
					{
						name = name.substring(name.indexOf("(")+1, name.lastIndexOf(")"));
					}
					// 已启用
					if(mSelectLists.get(i))
					{
						// Every row is written, enabled or not, so unchecking overwrites an
						// earlier "启用" with "取消" (cancelled).
						MyFileHoop.saveObject(Ones.sdFilePath+"/工程文件/字库/配置文件.pz", name, "启用");
					}
					else// 不启用
					{
						MyFileHoop.saveObject(Ones.sdFilePath+"/工程文件/字库/配置文件.pz", name, "取消");
					}
				}
				Util.toastMsg("字库选择保存成功!", -3000);
			}
			// The dialog closes whether or not anything was saved.
			ll_yesno.close();
		}
		
	}
	
}
