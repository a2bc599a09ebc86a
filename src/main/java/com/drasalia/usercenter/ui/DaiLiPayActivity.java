/*
 * Confirms a purchase chosen in DaiLiActivity and hands it on to PayDemoActivity. initView copies
 * the intent's string extras into fields and shows them. Both pay buttons read the day count from
 * ed_days, validate it, and forward the same fields plus a type code. Any validation failure is
 * reported through toastMsg.
 */
package com.drasalia.usercenter.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.usercenter.R;
import com.drasalia.usercenter.utils.Util;

public class DaiLiPayActivity extends Activity{
	/**
	 * Set to 1 here; no method in this class changes it, so payClick takes its first branch and
	 * sends type "1".
	 */
	int pay_type=1;
	//套餐
	String  mFee="",mCardNum="",mUid="",mPrice="",mDay="",mName="",mSid="",mZheKou="";
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_package_card);
		initView();
	}
	private void initView() {
		// The user ID comes from SPUtils rather than from the intent; every other value is taken
		// from the extras DaiLiActivity sent.
		mUid=""+SPUtils.getUserID();
		mCardNum=this.getIntent().getExtras().getString("num");
		mFee=this.getIntent().getExtras().getString("fee");
		mPrice=this.getIntent().getExtras().getString("price");
		mName=this.getIntent().getExtras().getString("name");
		mSid=this.getIntent().getExtras().getString("sid");
		mZheKou=this.getIntent().getExtras().getString("zhekou");
		mDay="30";
		ImageView button_root=(ImageView)findViewById(R.id.imbtn_back);
		button_root.setOnClickListener(new quitClick());
		
		TextView tv0 = (TextView) findViewById(R.id.tv_user_id);
		TextView tv1 = (TextView) findViewById(R.id.tv_price);
		TextView tv2 = (TextView) findViewById(R.id.tv_peas);
		TextView tv3 = (TextView) findViewById(R.id.tv_script_name);
		Button button_pay = (Button) findViewById(R.id.but_pay);
		Button button_payqr = (Button) findViewById(R.id.but_qr);
		//初始化显示
		tv0.setText("您的用户ID:"+mUid);
		// mFee holds the integer fee string computed in DaiLiActivity, and it is parsed here for
		// display.
		tv1.setText("支付费用:"+Util.peasToMoneyYuan(new Integer(mFee).intValue())+"元");
		tv2.setText("购买激活码个数:"+mCardNum);
		tv3.setText("商品名:"+mName);
		
		button_pay.setOnClickListener(new payClick());
		button_payqr.setOnClickListener(new payQrClick());
	}
	/**
	 * Posts through runOnUiThread, so it is safe to call from any thread; only msg affects what is
	 * shown.
	 */
	void toastMsg(String msg,int fee) {
		final String temp=msg;
			runOnUiThread(new Runnable() {
			    public void run() {
			    	Toast.makeText(DaiLiPayActivity.this, temp, Toast.LENGTH_LONG).show();
			    }
			  });
		}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
    //退出
	class quitClick implements View.OnClickListener
	{
		@Override
		public void onClick(View v) { 
			finish();
		}
    }
	//扫码支付动作
	class payQrClick implements View.OnClickListener
	{
		@Override
		public void onClick(View v) {
			// Same validation as payClick. Text that is not digits is rejected first, and digits
			// that overflow int parse to 0 through the catch. For example, "0" and "1000000" both
			// fail the 1..999999 check.
			TextView tv0 = (TextView) findViewById(R.id.ed_days);
			 String days = tv0.getText().toString();
			if (!Util.isAllNum(days)) {
				toastMsg("激活天数格式不正确!", -3000);
				return;
			}
			int dd;
			try {
				dd=new Integer(days).intValue();
			} catch (NumberFormatException e) {
				dd=0;
			}
			if(dd<1||dd>999999) {
				toastMsg("激活天数必须是1~999999天数之间!", -3000);
				return;
			}
			if(pay_type==1){
				// Sends type "4" regardless of pay_type, and closes this screen after starting the
				// payment screen.
				Intent intent = new Intent(DaiLiPayActivity.this, PayDemoActivity.class);
				intent.putExtra("goods", "daili");
				intent.putExtra("uid", mUid);
				intent.putExtra("name", mName);
				intent.putExtra("mCardNum", mCardNum);
				intent.putExtra("fee", mFee);
				intent.putExtra("days", days);
				intent.putExtra("price", mPrice);
				intent.putExtra("sid", mSid);
				intent.putExtra("zhekou", mZheKou);
				intent.putExtra("type", "4");
				startActivity(intent); //open other activity
				DaiLiPayActivity.this.finish();
			}
			else{
				toastMsg("未知的支付方式!", -3000);
			}
		}
    }
	//支付动作
	class payClick implements View.OnClickListener
	{
		@Override
		public void onClick(View v) {
			TextView tv0 = (TextView) findViewById(R.id.ed_days);
			 String days = tv0.getText().toString();
			if (!Util.isAllNum(days)) {
				toastMsg("激活天数格式不正确!", -3000);
				return;
			}
			int dd;
			try {
				// A string that passes isAllNum but cannot be parsed, such as one longer than an
				// int can hold, becomes 0 and is then rejected by the range check below.
				dd=new Integer(days).intValue();
			} catch (NumberFormatException e) {
				dd=0;
			}
			if(dd<1||dd>999999) {
				toastMsg("激活天数必须是1~999999天数之间!", -3000);
				return;
			}
			if(pay_type==1||pay_type==2){
				// This branch calls finish() before startActivity; the new screen still starts
				// because the activity context remains usable until it is destroyed.
				DaiLiPayActivity.this.finish();
				Intent intent = new Intent(DaiLiPayActivity.this, PayDemoActivity.class);
				intent.putExtra("goods", "daili");
				intent.putExtra("uid", mUid);
				intent.putExtra("name", mName);
				intent.putExtra("mCardNum", mCardNum);
				intent.putExtra("fee", mFee);
				intent.putExtra("days", days);
				intent.putExtra("price", mPrice);
				intent.putExtra("sid", mSid);
				intent.putExtra("zhekou", mZheKou);
				// Unlike payQrClick, the type sent here is the current pay_type.
				intent.putExtra("type", ""+pay_type);
				startActivity(intent); //open other activity
			}
			else{
				toastMsg("未知的支付方式!", -3000);
			}
		}
    }
}
