/*
 * Shows a list of card packages fetched over HTTP, lets the user pick a package and a
 * quantity/discount tier, and opens DaiLiPayActivity with the chosen values. thread_getdata reads
 * the text off the main thread and posts it to msgHandler. On success, msgHandler reveals the form
 * and calls initData, which parses the JSON into the shared lists field and builds both spinners.
 * Each spinner's listener stores its position in its myAdapter; jiSuanFee and payClick read those
 * positions back to index lists.
 */
package com.drasalia.usercenter.ui;

import com.drasalia.basecommonlib.constant.HostSetting;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.drasalia.usercenter.R;
import com.drasalia.usercenter.adapter.myAdapter;
import com.drasalia.usercenter.utils.DaiLiStruct;
import com.drasalia.usercenter.utils.Util;
import com.drasalia.usercenter.utils.httpRead;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DaiLiActivity extends Activity{
	/**
	 * Index i here matches position i of spinner1. It stays null until a successful load, and
	 * jiSuanFee and payClick return early while it is null or empty.
	 */
	List<DaiLiStruct> lists=null;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guagua_daili);
		initView();
	}
	void initView(){
		RelativeLayout rr=(RelativeLayout)findViewById(R.id.rl_root);
		// The form stays hidden until msgHandler receives data that does not start with the error
		// prefix, so the user cannot act on an empty screen.
		rr.setVisibility(View.GONE);
		Button b_ok=(Button)findViewById(R.id.button_ok);
		ImageView button_exit=(ImageView)findViewById(R.id.imbtn_back);
        button_exit.setOnClickListener(new quitClick());
        b_ok.setOnClickListener(new payClick());
        TextView tv_mycard=(TextView)findViewById(R.id.tv_mycard);
        tv_mycard.setOnClickListener(new mycardClick());
        //读取套餐:异步
        thread_getdata t=new thread_getdata();
        // The HTTP read must not run on the main thread, so its result comes back through
        // msgHandler instead of being used here.
        t.start();        
	}
	/**
	 * Expects a JSON array of objects with id, name, price and a discount object whose keys are
	 * quantities and whose values are integer discounts. A JSONException at any element stops
	 * parsing and skips the spinner setup, leaving lists with only the entries parsed so far.
	 */
	void initData(String s){
		lists=new ArrayList<DaiLiStruct>();
		try {
			JSONArray ja1=new JSONArray(s);
			List<String> lists1=new ArrayList<String>();
			for(int i=0;i<ja1.length();i++){
				DaiLiStruct dl1=new DaiLiStruct();
				JSONObject j1=ja1.getJSONObject(i);
				int m_id=j1.getInt("id");
				String m_name=j1.getString("name");
				String m_price=j1.getString("price");
				JSONObject j2=j1.getJSONObject("discount");
				System.out.println("----------discount:"+j2);
				Iterator<String> it=j2.keys();
				dl1.nums=new ArrayList<Integer>();
				dl1.discounts=new ArrayList<Integer>();
				dl1.shows=new ArrayList<String>();
				// nums, discounts and shows are appended together, so one index addresses the same
				// tier in all three; spinner2's position is used as that index. The order follows
				// JSONObject.keys(), not numeric order.
				while(it.hasNext()){
					String key=it.next();
					int vvv=j2.getInt(key);
					dl1.nums.add(Util.strToInt(key));
					dl1.discounts.add(Util.strToInt(""+vvv));
					dl1.shows.add(Util.getDiscounts(key,""+vvv));
				}
				//生成以上所有数据
				dl1.id=m_id;
				dl1.name=m_name;
				
				// Stored as an int from Util.yuanToFen, and used unchanged as the unit price in
				// every fee calculation.
				dl1.price=Util.yuanToFen(m_price);
				lists.add(dl1);
				lists1.add(m_name);
			}
			//注册数据
			myAdapter spinnerAdapter1 = new myAdapter(this, lists1);
			Spinner spinner1 = (Spinner) findViewById(R.id.spinner1);
			spinner1.setAdapter(spinnerAdapter1);
			//设置选中
			if (spinnerAdapter1.getCount() > 0)
				spinner1.setSelection(0);
			// The listener is attached after setSelection(0). When it later fires for spinner1, it
			// replaces spinner2's adapter with the chosen package's tiers.
			spinner1.setOnItemSelectedListener(new myEventComboSelChange1());
			//初始化第二个spin
			Spinner spinner2 = (Spinner) findViewById(R.id.spinner2);
			// Spinner2 starts with the first package's tiers, which matches spinner1's initial
			// selection of 0. An empty package list gives it an empty adapter.
			myAdapter spinnerAdapter2 = new myAdapter(this, lists.isEmpty() ? new ArrayList<String>() : lists.get(0).shows);
			spinner2.setAdapter(spinnerAdapter2);
			if (spinnerAdapter2.getCount() > 0)
				spinner2.setSelection(0);
			spinner2.setOnItemSelectedListener(new myEventComboSelChange2());
			jiSuanFee();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Recomputes the fee from the positions stored in the two myAdapters and writes every price
	 * label. It is called after parsing and after each spinner selection, so the labels always
	 * reflect the current pair.
	 */
	void jiSuanFee(){
		if(lists==null)
			return;
		if(lists.size()<1)
			return;
		Spinner spinner1 = (Spinner) findViewById(R.id.spinner1);
		Spinner spinner2 = (Spinner) findViewById(R.id.spinner2);
		myAdapter spinnerAdapter1 = (myAdapter)spinner1.getAdapter();
		myAdapter spinnerAdapter2 = (myAdapter)spinner2.getAdapter();
		int sel1=spinnerAdapter1.GetSelItem();
		int sel2=spinnerAdapter2.GetSelItem();
		DaiLiStruct dl=lists.get(sel1);
		int price=dl.price;
		// Guards against spinner2's stored position pointing past this package's tiers, for
		// example a package whose discount object is empty.
		if(sel2>=dl.nums.size())
			return;
		int num=dl.nums.get(sel2).intValue();
		int dis=dl.discounts.get(sel2).intValue();
		int v=num*price;
		// Uses integer math with the multiplication before the division. For price 500, num 10 and
		// dis 80: v=5000, fee=5000*80/100=4000, and the saving shown below is 1000. Any remainder
		// is truncated.
		int fee=v*dis/100;
		TextView tv1=(TextView)findViewById(R.id.tv_fee);
		tv1.setText("合计费用:"+Util.peasToMoney((int)fee)+"元");
		//套餐情况
		TextView tv6=(TextView)findViewById(R.id.tv_days);
		TextView tv2=(TextView)findViewById(R.id.tv_price);
		TextView tv3=(TextView)findViewById(R.id.tv_zhekou);
		tv6.setText("激活:30天");
		tv2.setText("原单价:"+Util.peasToMoney((int)price)+"元");
		tv3.setText("折扣:"+Util.zheKouString(""+dis));
		TextView tv4=(TextView)findViewById(R.id.tv_newprice);
		TextView tv5=(TextView)findViewById(R.id.tv_jiesheng);
		// The per-unit discounted price is computed on its own, so it can differ by truncation
		// from fee/num.
		tv4.setText("折扣后单价:"+Util.peasToMoney((int)(price*dis/100))+"元");
		tv5.setText("已节省:"+Util.peasToMoney((int)(v-fee))+"元");
		
	}
	
	
	//选择事件处理
	public class myEventComboSelChange2 implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> adapter, View view,
				int position, long id) {
			// Handles spinner2, the quantity/discount tier. A null view means there is no row to
			// restyle, so the selection is ignored and the stored position stays as it was.
			myAdapter spinnerAdapter = (myAdapter) adapter.getAdapter();
			if ((spinnerAdapter == null) || (view == null))
				return;
			// This stored position, not the Spinner's own selection, is what jiSuanFee and
			// payClick read.
			spinnerAdapter.SetSelItem(position);
			// 被选中不是蓝色要修改，否则value的值为AdapterView的背景色
			if (spinnerAdapter.GetItemSelColor() != 0)
				view.setBackgroundColor(spinnerAdapter.GetItemSelColor());
			adapter.setSelection(position);

			if (spinnerAdapter.GetSelItemTextColor() != spinnerAdapter
					.GetItemTextColor() && view instanceof TextView)
				((TextView) view).setTextColor(spinnerAdapter
						.GetSelItemTextColor());
			//重新计算费用
			jiSuanFee();
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	}
	/**
	 * Handles spinner1, the package. The tier adapter is rebuilt from that package's shows list,
	 * because tier lists differ in length between packages.
	 */
	public class myEventComboSelChange1 implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> adapter, View view,
				int position, long id) {
			myAdapter spinnerAdapter = (myAdapter) adapter.getAdapter();
			if ((spinnerAdapter == null) || (view == null))
				return;
			spinnerAdapter.SetSelItem(position);
			// 被选中不是蓝色要修改，否则value的值为AdapterView的背景色
			if (spinnerAdapter.GetItemSelColor() != 0)
				view.setBackgroundColor(spinnerAdapter.GetItemSelColor());
			adapter.setSelection(position);

			if (spinnerAdapter.GetSelItemTextColor() != spinnerAdapter
					.GetItemTextColor() && view instanceof TextView)
				((TextView) view).setTextColor(spinnerAdapter
						.GetSelItemTextColor());
			//重新设置第二个选项
			Spinner spinner2 = (Spinner) findViewById(R.id.spinner2);
			// The new adapter starts with its own selection state, so spinner2 is reset to
			// position 0 and its listener is attached again.
			myAdapter spinnerAdapter2 = new myAdapter(adapter.getContext(), lists.get(position).shows);
			spinner2.setAdapter(spinnerAdapter2);
			if (spinnerAdapter2.getCount() > 0)
				spinner2.setSelection(0);
			spinner2.setOnItemSelectedListener(new myEventComboSelChange2());
			//重新计算费用
			jiSuanFee();
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	}
	
	
	//退出
	class quitClick implements View.OnClickListener
	{
		@Override
		public void onClick(View v) { 
			finish();
		}
    }
	//支付
	class payClick implements View.OnClickListener
	{
		@Override
		public void onClick(View view) {
			// Repeats jiSuanFee's lookup and arithmetic so the values passed on are the same as
			// the ones displayed.
			if(lists==null)
				return;
			if(lists.size()<1)
				return;
			Spinner spinner1 = (Spinner) findViewById(R.id.spinner1);
			Spinner spinner2 = (Spinner) findViewById(R.id.spinner2);
			myAdapter spinnerAdapter1 = (myAdapter)spinner1.getAdapter();
			myAdapter spinnerAdapter2 = (myAdapter)spinner2.getAdapter();
			int sel1=spinnerAdapter1.GetSelItem();
			int sel2=spinnerAdapter2.GetSelItem();
			DaiLiStruct dl=lists.get(sel1);
			int price=dl.price;
			if(sel2>=dl.nums.size())
				return;
			int num=dl.nums.get(sel2).intValue();
			int dis=dl.discounts.get(sel2).intValue();
			int v=num*price;
			int fee=v*dis/100;
			
			//跳转支付页面
			Intent intent = new Intent(DaiLiActivity.this, DaiLiPayActivity.class);
			// All extras are sent as strings; DaiLiPayActivity reads them back with getString and
			// parses fee itself.
			intent.putExtra("sid", ""+dl.id);
			intent.putExtra("name", dl.name);
			intent.putExtra("price", ""+price);
			intent.putExtra("num", ""+num);
			intent.putExtra("zhekou", ""+dis);
			intent.putExtra("fee", ""+fee);
			startActivity(intent); //open other activity
		}
    }
	//我的卡密:跳转
	class mycardClick implements View.OnClickListener
	{
		@Override
		public void onClick(View v) { 
			Intent intent = new Intent(DaiLiActivity.this, agentCardActivity.class);
			startActivity(intent); //open other activity
		}
    }
    
    //获取套餐数据
    class thread_getdata extends Thread {
		@Override
		public void run() {
	        String fh = "";
       		fh = httpRead.readHttpTime(DaiLiActivity .this,  HostSetting.rewrite("https://files.example/batch/batch.txt"), 8000);
       		System.out.println("----fh:" + fh);
	        //向主线程发消息
			Message msg = msgHandler.obtainMessage(1, fh);
			msgHandler.sendMessage(msg);
        }
	}
    /**
     * Created with the no-argument constructor while the activity is built, so handleMessage runs
     * on the main thread and may touch views.
     */
    public final Handler msgHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				String data = (String)msg.obj;
				ProgressBar pro = (ProgressBar)findViewById(R.id.role_pro_bar);
				TextView  tv0= (TextView)findViewById(R.id.show_role_text);
				// A response starting with this prefix is shown as text in place of the form, and
				// the progress bar stays visible.
				if(data.startsWith("错误")) {
					tv0.setText(data);
				}
				else {
					pro.setVisibility(View.GONE);
					//不可见
					tv0.setVisibility(View.GONE);
					//成功的时候才显示
					RelativeLayout rr=(RelativeLayout)findViewById(R.id.rl_root);
					rr.setVisibility(View.VISIBLE);
					// Runs only after the root layout is visible, so the spinners filled here can
					// be seen.
					initData(data);
				}
				break;
			}
		}
	};
}
