/*
 * Shows the detail of one answering task and lets the user submit an answer to its question.
 * initData reads the task id from the launching intent and calls reqData, whose reply comes back
 * to this activity's onSuccess. onSuccess renders it through fillData, which also uses the status
 * fields to choose between the answer form and a result panel. The confirm button checks the input
 * and calls answer, which posts it under the same id and updates the result panel from the reply's
 * errcode. initWeb sets up the RichEditor that fillData later writes the task body into.
 */
package com.qualalia.android.xiaocheng.view.activity.jqb;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.util.ViewUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.widget.RichEditor;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *	答题任务详情页
 */
public class AnswerDetailActivity extends BaseActivity implements CallBack.CommonCallback<JSONObject> {
	private final String tag = "AnswerDetailActivity";
	@BindView(R.id.text_top_title)
	TextView topTitle;
	@BindView(R.id.ll_content)
	LinearLayout content;
	//要闻/任务详情
	@BindView(R.id.ad_content)
	RichEditor mContent;
	//底部区域
	@BindView(R.id.bottom)
	LinearLayout bottom;
	@BindView(R.id.scrollView1)
	ScrollView mScrollView;
	@BindView(R.id.btn_confirm)
	Button btn_confirm;
	@BindView(R.id.rl_answer)
	RelativeLayout rl_answer;
	@BindView(R.id.tv_answer)
	TextView tv_answer;
	@BindView(R.id.tv_earn)
	TextView tv_earn;
	@BindView(R.id.tv_question)
	TextView tv_question;
	@BindView(R.id.et_answer)
	EditText et_answer;

	/**
	 * Task id taken from the intent extra "id". It is sent as "id" when fetching and as "ad_id"
	 * when answering, so both requests carry the same value.
	 */
	private String id ;//任务ID
	private String share_type, title,carry_status;
	/**
	 * Question object from the reply's question array; after fillData it holds the last element of
	 * that array.
	 */
	private JSONObject questionJson;
	@Override
	public int initContentView() {
		return R.layout.answerdetail_activity;
	}

	@Override
	public void initView() {
		initWeb();
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		// Without an intent there is no task id, so the page closes instead of requesting data.
		if (intent == null) {
			finish();
		} else {
			id = intent.getStringExtra("id");
			reqData();
		}
	}
	public void reqData() {
		RequestParams params = AppUtils.getParams(this);
		params.put("id", id);
		NetworkManager.getTaskDetail(this,params,this);

	}

	public void initWeb(){
		mContent.setSaveEnabled(false);
		mContent.getSettings().setJavaScriptEnabled(true);
		// Registers the editor itself as the JavaScript object mEditor so the bundled
		// rich_editor.html page can call into it; this is why JavaScript is enabled on the line
		// above.
		mContent.addJavascriptInterface(mContent,"mEditor");
		mContent.loadUrl("file:///android_asset/rich_editor.html");
		mContent.setFocusable(false);
		// The Scroll callback moves the outer ScrollView back to the top; any exception is
		// printed, not rethrown.
		mContent.setScroll(new RichEditor.Scroll() {

			@Override
			public void run() {
				try {
					mScrollView.scrollTo(0, 0);
				}catch (Exception e){
					e.printStackTrace();
				}

			}
		});
	}
	/**
	 * Exceptions go to the caller, onSuccess, which prints them. A failure partway through leaves
	 * the views that were already set in place.
	 */
	protected void fillData(JSONObject dataJson) throws Exception {
		//显示内容
		content.setVisibility(View.VISIBLE);

		topTitle.setText(dataJson.optString("title"));
		carry_status = dataJson.optString("carry_status");
		mContent.writetHtml(dataJson.optString("content", ""));

		//答题问题
		JSONArray optJSONArray = dataJson.optJSONArray("question");
		// Each pass overwrites questionJson, so when there are several questions only the last one
		// is shown.
		for (int i = 0; i < optJSONArray.length(); i++) {
			questionJson = (JSONObject) optJSONArray.opt(i);
		}

		String question = questionJson.optString("name","");
		tv_question.setText(question);

		// A carry_status of "2" greys out and disables the confirm button, whatever the answer
		// state below.
		if ("2".equals(carry_status)){
			btn_confirm.setBackgroundResource(R.drawable.button_bg_cancel_gray);
			btn_confirm.setEnabled(false);
		}
		//是否领取过
		//是否答题
		String is_get = dataJson.optString("is_get", "");
		String is_answer = dataJson.optString("is_answer", "");
		String income = dataJson.optString("income", "");
		// Only two pairs change the layout. With is_get "1" and is_answer "1", the question, the
		// input and a correct result with the income are shown; for example, income "0.5" gives
		// "￥0.5". With is_get "1" and is_answer "2", the question and input are hidden and a wrong
		// result with ￥0 is shown. Any other pair leaves the views as the layout defines them.
		if("1".equals(is_get) && "1".equals(is_answer)){
			btn_confirm.setVisibility(View.GONE);
			rl_answer.setVisibility(View.VISIBLE);
			tv_question.setVisibility(View.VISIBLE);
			et_answer.setVisibility(View.VISIBLE);
			tv_answer.setText("回答正确");
			tv_earn.setText("￥"+income);
		}else if("1".equals(is_get) && "2".equals(is_answer)){
			tv_question.setVisibility(View.GONE);
			et_answer.setVisibility(View.GONE);
			btn_confirm.setVisibility(View.GONE);
			rl_answer.setVisibility(View.VISIBLE);
			tv_answer.setText("回答错误");
			tv_earn.setText("￥0");
		}
	}
	/**
	 * Posts the trimmed answer for the current task id. A null reply changes nothing, and a
	 * request failure shows msg as a toast.
	 */
	public void answer(String answer)
	{	//提交答案
		RequestParams params = AppUtils.getParams(this);
		params.put("ad_id", id);
		params.put("answer",answer);
		NetworkManager.taskHandle(this, params, new CallBack.CommonCallback<JSONObject>(){
			@Override
			public void onSuccess(JSONObject data) {
				if(data != null){
					try {
						// errcode 0 shows the result panel with unit_price and keeps the layout's
						// answer text. errcode 9 shows the panel as wrong with ￥0. Any other code
						// only disables the button. If errcode is absent or not a number, getInt
						// throws and the catch below prints the exception.
						if(data.getInt("errcode") == 0){
							btn_confirm.setVisibility(View.GONE);
							rl_answer.setVisibility(View.VISIBLE);
							String unit_price = data.optString("unit_price", "");
							tv_earn.setText("￥"+unit_price);
						}
						else if(data.getInt("errcode") == 9)
						{
							btn_confirm.setVisibility(View.GONE);
							rl_answer.setVisibility(View.VISIBLE);
							tv_answer.setText("回答错误");
							tv_earn.setText("￥0");
						}
						else{
							btn_confirm.setBackgroundResource(R.drawable.button_bg_cancel_gray);
							btn_confirm.setEnabled(false);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			@Override
			public void onFailure(String msg) {
				ToastUtils.makeToast(AnswerDetailActivity.this,msg);
			}
		});
	}
	/**
	 * Reply handler for reqData; a null body is ignored.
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
		ToastUtils.makeToast(this, msg);
	}

	/**
	 * Shared by the confirm and return buttons and dispatched on the view id.
	 */
	@OnClick({R.id.top_title_return,R.id.btn_confirm})
	public void onClick(View view){
		switch (view.getId()){
			case R.id.btn_confirm:
				// If ViewUtils reports the input empty, a toast is shown and no request is made;
				// otherwise the trimmed text is submitted.
				boolean isNull = ViewUtils.isEmpty(et_answer);
				if(isNull){
					ToastUtils.makeToast(this, "请输入你的答案");
				}
				else{
					String question = et_answer.getText().toString().trim();
					answer(question);
				}
				break;
			case R.id.top_title_return:
				finish();
				break;
		}
	}
}
