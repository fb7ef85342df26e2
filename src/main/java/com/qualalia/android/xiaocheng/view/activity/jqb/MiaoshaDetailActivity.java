/*
 * Shows a red packet task and lets the user try to claim a packet. initLayout, called from
 * initView, sets a placeholder title and reads the task id from the intent. initData then requests
 * the task detail, and onSuccess passes the reply to fillData. fillData stores the fields, fills
 * the views and sets the claim button's state. Tapping the button calls miaoShaNow, which sends
 * the id with the stored count and updates the button or opens a dialog based on the reply's
 * errcode. The invite row opens InviteFriendActivity.
 */
package com.qualalia.android.xiaocheng.view.activity.jqb;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.activity.user.InviteFriendActivity;
import com.qualalia.android.xiaocheng.view.widget.MiaoShaSuccessDialog;
import com.qualalia.android.xiaocheng.view.widget.TipDialogView;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *	秒杀详情页
 */
public class MiaoshaDetailActivity extends BaseActivity implements CallBack.CommonCallback<JSONObject> {
	private final String tag = "MiaoshaDetailActivity";
	@BindView(R.id.text_top_title)
	TextView topTitle;
	@BindView(R.id.scrollView1)
	ScrollView mScrollView;
	@BindView(R.id.iv_miaosha)
	ImageView ivMiaosha;
	@BindView(R.id.tv_price)
	TextView tvPrice;
	@BindView(R.id.remainder_num)
	TextView remainderNum;
	@BindView(R.id.invite_num)
	TextView inviteNum;
	@BindView(R.id.valid_time)
	TextView validTime;
	@BindView(R.id.rule_content)
	TextView mContent;
	@BindView(R.id.already_invite)
	TextView alreadyInvite;
	@BindView(R.id.ll_invite_num)
	LinearLayout llInviteNum;
	@BindView(R.id.ll_to_invite)
	LinearLayout toInvite;
	@BindView(R.id.btn_miaosha)
	Button btnMiaosha;
	private String id ;//任务ID
	/**
	 * Values copied from the detail reply by fillData. price and count are reused later by the
	 * success dialog and the claim request.
	 */
	private String title, start_time,end_time,rule,num,ok_num,price,carry_status,is_get,count,ad_type;
	@Override
	public int initContentView() {
		return R.layout.miaosha_activity;
	}

	@Override
	public void initView() {
		initLayout();
	}

	@Override
	public void initData() {
		reqData();
	}
	/**
	 * Must run before reqData, which sends the id read here. Without an intent the activity
	 * finishes and id stays null.
	 */
	public void initLayout(){
		topTitle.setText("秒杀红包");
		Intent intent = getIntent();
		if(intent == null){
			finish();
		}else{
			id = getIntent().getStringExtra("id");
		}
	}
	private void reqData() {
		RequestParams params = AppUtils.getParams(this);
		params.put("id", id);
		NetworkManager.getTaskDetail(this,params,this);

	}

	/**
	 * Exceptions reach onSuccess, which prints them. Views and fields set before a failure keep
	 * their new values.
	 */
	protected void fillData(JSONObject dataJson) throws Exception {
		title = dataJson.optString("title","秒杀红包");
		start_time = dataJson.optString("start_time","0");
		end_time = dataJson.optString("end_time","0");
		carry_status = dataJson.optString("carry_status");
		rule = dataJson.optString("rule","");
		ok_num = dataJson.optString("ok_num","0");
		is_get = dataJson.optString("is_get", "0");
		ad_type = dataJson.optString("ad_type");
		//秒杀红包参数定义
		JSONArray redPackets = dataJson.optJSONArray("red_packet");
		// Each pass overwrites count, price and num, so only the last red_packet entry is shown
		// and sent. An empty array leaves them as they were, null before the first reply.
		for(int i = 0; i < redPackets.length(); i++){
			JSONObject redPacket = (JSONObject) redPackets.opt(i);
			count = redPacket.optString("count","");
			price = redPacket.optString("price","");
			num = redPacket.optString("num","");
		}
		//秒杀红包内容填写
		topTitle.setText(title);
		mContent.setText(Html.fromHtml(rule));
		tvPrice.setText(price);
		remainderNum.setText(num);
		inviteNum.setText(count);
		// Builds coloured HTML for the period: a start of "10:00" and an end of "12:00" render as
		// red 10:00, black 到, red 12:00.
		String time = "<font color='red'>"+start_time+"</font>"+" "+"<font color='black'>"+"到"+"</font>"+" "+"<font color=red>"+end_time+"</font>";
		validTime.setText(Html.fromHtml(time));
		alreadyInvite.setText(ok_num);
		// Integer.parseInt throws if num is not an integer, for example the "" default. That ends
		// fillData here, skips the later button checks, and onSuccess prints the exception.
		if("2".equals(carry_status)||Integer.parseInt(num)<=0){  //状态为2或者剩余红包个数为0时
			btnMiaosha.setBackgroundResource(R.drawable.button_bg_cancel_gray);
			btnMiaosha.setEnabled(false);
		}
		// The checks run in order, and later ones override the text. With carry_status "2" and
		// is_get "1", the first check disables the button, this one is skipped, and the last sets
		// the claimed text in red.
		if("2".equals(carry_status)&&"0".equals(is_get)){
			btnMiaosha.setBackgroundResource(R.drawable.button_bg_cancel_gray);
			btnMiaosha.setEnabled(false);
			btnMiaosha.setText("晚了一步，秒杀已结束");
		}
		if("1".equals(is_get)){
			btnMiaosha.setBackgroundResource(R.drawable.button_bg_cancel_gray);
			btnMiaosha.setEnabled(false);
			btnMiaosha.setText("恭喜，您已抢到此红包");
			btnMiaosha.setTextColor(getResources().getColor(R.color.text_red));
		}
	}

	/**
	 * Sends ad_id and effect_num, which is the count kept by fillData. A null reply changes
	 * nothing, and a request failure is ignored.
	 */
	private void miaoShaNow()
	{	//请求领取广告红包
		RequestParams params = AppUtils.getParams(this);
		params.put("ad_id", id);
		params.put("effect_num",count);
		NetworkManager.getRedPacket(this, params, new CallBack.CommonCallback<JSONObject>(){
			@Override
			public void onSuccess(JSONObject data) {
				if(data != null){
					try {
						// errcode 0 shows the success dialog and marks the button as claimed.
						// errcode 4 only shows a toast and leaves the button usable. Any other
						// code shows the tip dialog and disables the button with the ended text.
						if(data.getInt("errcode") == 0){
							showMiaoShaSuccessDialog();
							btnMiaosha.setBackgroundResource(R.drawable.button_bg_cancel_gray);
							btnMiaosha.setEnabled(false);
							btnMiaosha.setText("恭喜，您已抢到此红包");
							btnMiaosha.setTextColor(getResources().getColor(R.color.text_red));

						} else if(data.getInt("errcode") == 4){
							ToastUtils.makeToast(MiaoshaDetailActivity.this,"邀请人数未达到要求");
						}
						else{
							showTipFialDialog();
							btnMiaosha.setBackgroundResource(R.drawable.button_bg_cancel_gray);
							btnMiaosha.setEnabled(false);
							btnMiaosha.setText("晚了一步，秒杀已结束");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			@Override
			public void onFailure(String msg) {
			}
		});
	}

	/**
	 * Uses the price kept by fillData; for example, price "5" shows "￥5" at the top. The price
	 * views are looked up after show(), once the Dialog has run its onCreate.
	 */
	protected void showMiaoShaSuccessDialog() throws Exception{

		final MiaoShaSuccessDialog mDialog = new MiaoShaSuccessDialog(MiaoshaDetailActivity.this, R.style.MyDialog);
		mDialog.show();
		TextView tv_top_price = (TextView) mDialog.findViewById(R.id.tv_top_price);
		TextView bottom_price = (TextView) mDialog.findViewById(R.id.bottom_price);
		bottom_price.setText("恭喜您获得￥" + price +	"\n" +"      红包奖励");
		tv_top_price.setText("￥"+ price);
		ImageView ok = (ImageView) mDialog.findViewById(R.id.iv_confirm);
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
	}
	/**
	 * Creates a TipDialogView with argument 12 and makes its positive button dismiss it.
	 */
	protected void showTipFialDialog(){
		final TipDialogView tipDialog = new TipDialogView(this, 12);
		tipDialog.setPositiveButton(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				tipDialog.dismiss();
			}
		});
	}

	/**
	 * Same as showTipFialDialog but constructs the TipDialogView with argument 11.
	 */
	protected void showTipInviteDialog(){
		final TipDialogView tipDialog = new TipDialogView(this, 11);
		tipDialog.setPositiveButton(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				tipDialog.dismiss();
			}
		});
	}
	/**
	 * Reply handler for reqData; a null body is ignored, and any exception from fillData is
	 * printed.
	 */
	@Override
	public void onSuccess(JSONObject data) {
		if(data != null){
			try {
				fillData(data);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onFailure(String msg) {
	}

	/**
	 * Dispatches on the view id for the invite row, the claim button and the return button.
	 */
	@OnClick({R.id.top_title_return, R.id.btn_miaosha,R.id.ll_to_invite})
	public void onClick(View view){
		switch (view.getId()){
			case R.id.ll_to_invite:  //邀请好友
				Intent intent = new Intent(this,InviteFriendActivity.class);
				startActivity(intent);
			break;
			case R.id.btn_miaosha:  //立即秒杀
				miaoShaNow();
				break;
			case R.id.top_title_return:
				finish();
				break;
		}
	}
}
