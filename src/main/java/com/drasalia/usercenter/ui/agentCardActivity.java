/*
 * Shows an agent's purchased activation-code batches and the codes in each. The page starts a
 * background thread that fetches the purchase list and hands the reply to a main-thread Handler,
 * which hides the loading overlay and builds one row per purchase. Each row's load button fetches
 * that purchase's codes on another thread, and a second Handler fills the row with a checkbox
 * list. The selected codes can then be copied or saved to a file. The shared map from purchase id
 * to row links the two fetches, so rows must exist before codes can be shown.
 */
package com.drasalia.usercenter.ui;

import com.drasalia.basecommonlib.constant.HostSetting;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.usercenter.R;
import com.drasalia.usercenter.utils.MyFileHoop;
import com.drasalia.usercenter.utils.ShowPopupLayout;
import com.drasalia.usercenter.utils.Util;
import com.drasalia.usercenter.utils.agentMsg;
import com.drasalia.usercenter.utils.httpRead;
import com.drasalia.usercenter.utils.my_LinearLayout_item;
import com.drasalia.usercenter.utils.yesno_dialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class agentCardActivity extends Activity {

	/**
	 * Purchase id to its row view; null until the first purchase list is parsed, and replaced by a
	 * fresh map on each parse.
	 */
	Map<Integer,LinearLayout> mapCard=null; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agent_card);
		initView();
	}


	/**
	 * Called from both onCreate and onResume, so each resume shows the loading overlay again and
	 * refetches and rebuilds the list.
	 */
	private void initView(){
		((RelativeLayout)findViewById(R.id.relative_role_show)).setVisibility(View.VISIBLE);

		findViewById(R.id.back).setOnClickListener(new quitClick());

		//设置购买卡密的点击事件
		((Button)findViewById(R.id.but_pay_card)).setOnClickListener(new quitClick());

		// The network read runs off the main thread; the result comes back through msgHandler1.
		new getCardTitleThread().start();
	}

	/**
	 * Builds one row per element of the purchase JSON array and replaces the scroll view's content
	 * with them, also storing the list object as the scroll view's tag.
	 */
	private void initData(String data){
		ScrollView sv=((ScrollView)findViewById(R.id.sv_list));
		my_LinearLayout_item listItem=new my_LinearLayout_item(this);
		LayoutInflater mInflater = LayoutInflater.from(this);
		try {
			JSONArray all=new JSONArray(data);
			mapCard=new HashMap<Integer,LinearLayout>();
			for (int i = 0; i < all.length(); i++) {
				JSONObject job=all.getJSONObject(i);
				String time="";
				int days=0;
				int fee=0;
				int pid=0;
				int num=0;
				String name="";

				// Each field absent or null in the JSON keeps its default of "" or 0, so a row can
				// show e.g. "可激活:0天".
				if(!job.isNull("time")) {
					time = job.getString("time");
				}
				if(!job.isNull("days")) {
					days = job.getInt("days");
				}
				if(!job.isNull("fee")) {
					fee = job.getInt("fee");
				}
				if(!job.isNull("pid")) {
					pid = job.getInt("pid");
				}
				if(!job.isNull("num")) {
					num = job.getInt("num");
				}
				if(!job.isNull("name")) {
					name = job.getString("name");
				}

				LinearLayout item= (LinearLayout) mInflater.inflate(R.layout.items_agent_card_title,null);
				TextView tv_time=(TextView) item.findViewById(R.id.tv_time);
				TextView tv_day=(TextView) item.findViewById(R.id.tv_day);
				TextView tv_fee=(TextView) item.findViewById(R.id.tv_fee);
				TextView tv_num=(TextView) item.findViewById(R.id.tv_num);
				TextView tv_name=(TextView) item.findViewById(R.id.tv_name);
				tv_time.setText("购买时间:"+time);
				tv_day.setText("可激活:"+days+"天");
				tv_fee.setText("费用:"+ Util.peasToMoneyYuan(fee)+"元");
				tv_num.setText("总个数:"+num);
				tv_name.setText("商品名:"+name);
				Button bt_load=(Button)item.findViewById(R.id.but_load);
				// The pid tag is how butLoadCardMsgClick knows which purchase to fetch and which
				// row to fill.
				bt_load.setTag(pid);
				bt_load.setOnClickListener(new butLoadCardMsgClick());//设加载卡密信息的按钮点击事件
				listItem.addItem(item);

				// If two purchases share a pid, the later row replaces the earlier in the map, so
				// loading either fills only the later row.
				mapCard.put(pid,item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached after a JSONException too, so rows parsed before the bad element are still
		// shown.
		sv.removeAllViews();
		sv.addView(listItem.getView());
		sv.setTag(listItem);
	}




	@Override
	protected void onResume() {
		super.onResume();
		initView();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}



	/**
	 * Used for both the back view and the pay button, so both only close this page.
	 */
	class quitClick implements OnClickListener{
		@Override
		public void onClick(View v) {
			agentCardActivity.this.finish();
		}
	}

	//复制卡密的点击事件
	class cardClick implements OnClickListener{
		@Override
		public void onClick(View v) {
			// The tag holds the code string set in loadCardMsg for unused codes.
			String cardno=(String) v.getTag();
			Util.setClipboard(agentCardActivity.this,cardno);
			toastMsg(cardno+"\n激活码已复制到剪贴板",-3000);
		}
	}

	class xiangQingClick implements OnClickListener{
		@Override
		public void onClick(View v) {
			// The tag holds the whole agentMsg, set only for used codes.
			agentMsg data=(agentMsg) v.getTag();
			String time=data.soldTime;
			String msg="激活码:"+data.cardNum+"\n激活用户ID:"+data.soldUser+"\n激活时间:"+time;

			yesno_dialog.messageBox(v.getContext(), "激活码详情", msg, "知道了", null, "取消", null);
		}
	}

	//保存文件的点击事件
	class saveFileClick implements OnClickListener{
		/**
		 * The list behind the pressed save button, kept so yesClick can read its checkboxes after
		 * the popup closes.
		 */
		my_LinearLayout_item adapter;
		@Override
		public void onClick(View v) {
			adapter=(my_LinearLayout_item) v.getTag();
			mSetDialog = LayoutInflater.from(v.getContext()).inflate(R.layout.guagua_popup_edit, null);

			Util.setCornerRadius(mSetDialog,5.0f);	
			edit1=(EditText)mSetDialog.findViewById(R.id.edit);
			edit1.setInputType(InputType.TYPE_CLASS_TEXT);
			// Default path offered to the user, who may edit it before confirming.
			edit1.setText("/sdcard/jihuo.txt");

			TextView no=(TextView)mSetDialog.findViewById(R.id.no);
			TextView yes=(TextView)mSetDialog.findViewById(R.id.yes);
			no.setOnClickListener(new noClick());
			yes.setOnClickListener(new yesClick());
			((TextView)mSetDialog.findViewById(R.id.title)).setText("输入文件路径");
			mPopupSetting = new ShowPopupLayout(v.getContext(), mSetDialog);
			mPopupSetting.show();
			mPopupSetting.setCanceledOnTouchOutside(true);

		}
		private View mSetDialog = null;
		EditText edit1;
		private ShowPopupLayout mPopupSetting = null;

		private class noClick implements OnClickListener{
			@Override
			public void onClick(View v) {
				mPopupSetting.dismiss();
			}
		}

		private class yesClick implements OnClickListener{
			@Override
			public void onClick(View v) {
				String selectCard="";
				int selectCount=0;
				// Collects the tags of checked boxes, one per line with CRLF endings; disabled
				// (used) codes can still count only if checked before being disabled.
				for(int i=0;i<adapter.getCount();i++){
					LinearLayout item1=(LinearLayout) adapter.getItem(i);
					CheckBox cb=(CheckBox) item1.findViewById(R.id.checkBox1);
					if(cb.isChecked()){
						String card=(String) cb.getTag();
						selectCard+=card+"\r\n";
						selectCount++;
					}
				}
				String path=edit1.getText().toString();
				String dir=MyFileHoop.filePathToFolderPath(path);
				// Only the parent folder is checked; with nothing selected an empty text is still
				// written and the toast reports 0 codes.
				if(MyFileHoop.isExists(dir)){
					MyFileHoop.writeFile(path, selectCard, false);
					toastMsg("已保存:"+selectCount+"个激活码!",-3000);
				}else{
					toastMsg("无效的路径！",-3000);
				}
				// Runs on both outcomes, so the popup always closes after confirming.
				mPopupSetting.dismiss();
			}
		}
	}
	//复制所选卡密的点击事件
	class cardAllClick implements OnClickListener{
		@Override
		public void onClick(View v) {
			String selectCard="";
			my_LinearLayout_item adapter=(my_LinearLayout_item) v.getTag();
			for(int i=0;i<adapter.getCount();i++){
				LinearLayout item1=(LinearLayout) adapter.getItem(i);
				CheckBox cb=(CheckBox) item1.findViewById(R.id.checkBox1);
				if(cb.isChecked()){
					String card=(String) cb.getTag();
					selectCard+=card+"\n";
				}
			}
			// An empty string means no box was checked, since each selected code adds at least a
			// newline.
			if(selectCard.equals("")){
				toastMsg("请先选择一个激活码!",-3000);
			}else{
				Util.setClipboard(agentCardActivity.this,selectCard);
				toastMsg(selectCard+"激活码已复制到剪贴板",-3000);
			}
		}
	}

	/**
	 * Master checkbox: copies its own checked state to every code box in its list.
	 */
	class allSelectClick implements OnClickListener{
		@Override
		public void onClick(View v) {
			CheckBox cb=(CheckBox) v;//检测此项是否勾选
			my_LinearLayout_item adapter=(my_LinearLayout_item) v.getTag();//获取加载卡密的LinearLayout对象
			for(int i=0;i<adapter.getCount();i++){//遍历控件
				LinearLayout item1=(LinearLayout) adapter.getItem(i);
				CheckBox cb1=(CheckBox) item1.findViewById(R.id.checkBox1);
				// Boxes for used codes are disabled in loadCardMsg, so select-all only toggles
				// unused codes.
				if(cb1.isEnabled())
					cb1.setChecked(cb.isChecked());
			}
		}
	}

	class butLoadCardMsgClick implements OnClickListener{
		/**
		 * Set on each click from the button's tag; one listener instance exists per load button,
		 * so the value is per purchase row.
		 */
		int pid=0;
		//处理加载单卡密信息
		final Handler msgHandler2=new Handler(){
			// msgHandler2 is created when this listener is built in initData on the main thread,
			// so this runs on the main thread.
			public void handleMessage(Message msg) {
				if(msg.what==1){
					String fh=(String)msg.obj;
					loadCardMsg(fh);
				}
			};
		};

		/**
		 * Parses the code list for the current pid and rebuilds that purchase's code list inside
		 * its row.
		 */
		void loadCardMsg(String dataStr){
			try{
			    System.out.println("-------card_msg_data="+dataStr);

				// The map may have been rebuilt by a later purchase-list fetch; a pid no longer
				// present is ignored.
				if(mapCard==null) return;
				if(!mapCard.containsKey(pid)) return;
				LinearLayout item= mapCard.get(pid);
				LayoutInflater mInflater = LayoutInflater.from(agentCardActivity.this);

				JSONArray all=new JSONArray(dataStr);
				// An empty array leaves the row unchanged.
				if(all.length()>0){//有卡密
					LinearLayout ll_1=(LinearLayout)item.findViewById(R.id.ll_1);
					LinearLayout ll_2=(LinearLayout)item.findViewById(R.id.ll_2);
					ll_1.setVisibility(View.VISIBLE);
					ll_2.setVisibility(View.GONE);
					List<agentMsg> datas=new ArrayList<agentMsg>();
					for(int j=0;j<all.length();j++){
						JSONObject job=all.getJSONObject(j);
						agentMsg data=new agentMsg();
						if(!job.isNull("cardNum"))
							data.cardNum=job.getString("cardNum");//卡密
						if(!job.isNull("time"))
							data.soldTime=job.getString("time");//购买时间
						if(!job.isNull("uid"))
							data.soldUser=job.getInt("uid");//购买者ID
						// Unused codes are inserted at the front, so they end up in reverse server
						// order ahead of used ones, which keep their order. Example: A(uid 0),
						// B(uid 5), C(uid 0) gives C, A, B.
						if(data.soldUser==0)//没有购买去过去的第一位去
							datas.add(0, data);
						else
							datas.add(data);
					}

					LinearLayout ll_list=(LinearLayout) item.findViewById(R.id.ll_list);
					my_LinearLayout_item listItem=new my_LinearLayout_item(agentCardActivity.this);

					// The shown number is the position after this reordering, starting at 1.
					for (int j=0; j < datas.size(); j++) {
						agentMsg data=datas.get(j);
						LinearLayout item1= (LinearLayout) mInflater.inflate(R.layout.items_agent_card_msg1,null);
						CheckBox cb=(CheckBox) item1.findViewById(R.id.checkBox1);
						TextView tv_id=(TextView) item1.findViewById(R.id.textView1);
						TextView tv_cardID=(TextView) item1.findViewById(R.id.textView2);
						TextView tv_cardState=(TextView) item1.findViewById(R.id.textView3);
						Button but=(Button) item1.findViewById(R.id.button1);
						tv_id.setText((j+1)+"");
						tv_cardID.setText(data.cardNum);
						//设置cb复选框的tag为卡密里面的cardNUm码
						cb.setTag(data.cardNum);
						// A uid of 0, including a missing uid, counts as not yet activated.
						if(data.soldUser==0){
							tv_cardState.setText("未激活");
							but.setText("提取");
							but.setTag(data.cardNum);
							but.setOnClickListener(new cardClick());
						}else{
							tv_cardState.setText("已激活");
							// Used codes can't be selected, and the select-all handler skips
							// disabled boxes.
							cb.setEnabled(false);
							but.setText("详情");
							but.setTag(data);
							but.setOnClickListener(new xiangQingClick());
						}
						listItem.addItem(item1);
					}

					// Loading again for the same row replaces the previous list rather than adding
					// to it.
					ll_list.removeAllViews();
					ll_list.addView(listItem.getView());
					ll_list.setTag(listItem);

					CheckBox cb=(CheckBox) item.findViewById(R.id.check_all);
					Button but_copy_all_select_card=(Button) item.findViewById(R.id.but_all);
					Button but_save_all_select_card=(Button) item.findViewById(R.id.but_save);
					//全选框和按钮的Tag都设为卡密列表
					cb.setTag(listItem);
					// All three controls share the same list object through their tags, so they
					// act on the same checkboxes.
					but_copy_all_select_card.setTag(listItem);
					but_save_all_select_card.setTag(listItem);
					cb.setOnClickListener(new allSelectClick());
					//设置所选卡密文本的封装点击事件。
					but_copy_all_select_card.setOnClickListener(new cardAllClick());
					but_save_all_select_card.setOnClickListener(new saveFileClick());
				}
			}catch(JSONException ex){
				ex.printStackTrace();
			}
		}
		@Override
		public void onClick(View v) {
			// Tag is the Integer pid set in initData; the same pid is read later by the thread and
			// by loadCardMsg.
			pid=(Integer) v.getTag();
			if(mapCard==null || !mapCard.containsKey(pid)) {
				toastMsg("加载激活码信息失败!", -4000);
				return;
			}
			getCardMsgThread gm=new getCardMsgThread();
			gm.start();
		}
		class getCardMsgThread extends Thread{
			@Override
			public void run() {
				String uid = "" + SPUtils.getUserID();
				// Only the base part goes through HostSetting.rewrite; uid, token and pid are
				// appended after it.
				String url=  HostSetting.rewrite("http://203.0.113.10:10840/api/adu/v1/pay/daiLiGetCard?uid=")+uid+"&token="+SPUtils.getTokey()+"&pid="+pid;
				System.out.println("-------url2=uid="+uid+"&pid="+pid);
				String fh = httpRead.readHttpTime(agentCardActivity.this, url, 8000);
				System.out.println("--------fh2="+fh);
				// The reply is passed to the main thread as message 1 for loadCardMsg.
				msgHandler2.sendMessage(msgHandler2.obtainMessage(1, fh));
			}
		}
	}


	class getCardTitleThread extends Thread{
		@Override
		public void run() {
			String uid = "" + SPUtils.getUserID();
			String url=  HostSetting.rewrite("http://203.0.113.10:10840/api/adu/v1/pay/daiLiGetPay?uid=")+uid+"&token="+SPUtils.getTokey();
			System.out.println("-------url1=uid="+uid);
			String fh = httpRead.readHttpTime(agentCardActivity.this, url, 8000);//是查询所有购买记录
			System.out.println("--------fh1="+fh);
			// The reply is passed to the main thread as message 1, where msgHandler1 shows it or
			// builds rows.
			msgHandler1.sendMessage(msgHandler1.obtainMessage(1, fh));
		}
	}


	/**
	 * Posts to the UI thread so worker threads and handlers can both call it; the toast is always
	 * shown long.
	 */
	void toastMsg(final String msg,int timesecond){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(agentCardActivity.this, msg, Toast.LENGTH_LONG).show();
			}
		});
	}


	/**
	 * Created as a field, so it is bound to the main thread that constructs the activity.
	 */
	private final Handler msgHandler1=new Handler(){
		public void handleMessage(Message msg) {
			if(msg.what==1){
				String fh=(String)msg.obj;
				// A reply starting with the error prefix is shown in the overlay text, and the
				// overlay stays visible.
				if(fh.startsWith("错误")){
					TextView tv=(TextView) findViewById(R.id.show_role_text);
					tv.setText(fh);
				}else{
					//当从服务器端获取到所有卡信息（头部），隐藏加载等待界面
					((RelativeLayout)findViewById(R.id.relative_role_show)).setVisibility(View.GONE);
					// Rebuilds all rows and the pid map, which discards any code lists loaded
					// earlier.
					initData(fh);
				}
			}
		};
	};
}
