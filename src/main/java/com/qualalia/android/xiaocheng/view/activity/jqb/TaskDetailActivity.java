/*
 * Shows one task's details fetched by id, and handles claiming, sharing, submitting for review,
 * joining and opening the rule and step pages. The caller passes "id" and "flg" extras, and
 * initView stores them, so initData can only send its request after initView has run. This
 * activity is itself the request callback: onSuccess fills the views and stores taskDetail,
 * shareUrl and joinUrl. onClick reads those stored values, so until a response arrives the rule,
 * step and share actions see the empty TaskDetail created in initData. flg 1, the default, offers
 * claiming and a share dialog, while flg 2 shows the handling row and opens the audit screen
 * instead.
 */
package com.qualalia.android.xiaocheng.view.activity.jqb;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.ReceiveTask;
import com.qualalia.android.xiaocheng.model.TaskDetail;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.adapter.jqb.SubAdapter;
import com.qualalia.android.xiaocheng.view.adapter.jqb.TaskMarkAdapter;
import com.qualalia.android.xiaocheng.view.widget.CustomListView;
import com.qualalia.android.xiaocheng.view.widget.MaskView;
import com.qualalia.android.xiaocheng.view.widget.ShareView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskDetailActivity extends BaseActivity implements CallBack.CommonCallback<TaskDetail> {
    @BindView(R.id.text_top_title)
    TextView topTitle;

    @BindView(R.id.image_task_detail)
    ImageView image;
    @BindView(R.id.title_task_detail)
    TextView title;
    @BindView(R.id.recycle_task_detail)
    RecyclerView recycle;
    @BindView(R.id.text_task_detail_surplus_number)
    TextView surplusNumber;
    @BindView(R.id.text_task_detail_red_paper)
    TextView redPaper;
    @BindView(R.id.text_task_detail_time)
    TextView time;

    @BindView(R.id.lv_task_detail)
    CustomListView lvTaskDetail;
    @BindView(R.id.ll_task_detail_state)
    LinearLayout state;

    @BindView(R.id.text_task_detail_share_task)
    TextView share;
    @BindView(R.id.rl_task_detail_handle)
    RelativeLayout handleTask;
    @BindView(R.id.text_task_detail_join_task)
    TextView receiveTask;
    @BindView(R.id.text_task_detail_has_record)
    TextView hasRecord;
    @BindView(R.id.text_task_detail_participating_task)
    TextView join;

    /**
     * onSuccess replaces this with the server response. The rule, step and share branches of
     * onClick read it.
     */
    private TaskDetail taskDetail;
    /**
     * The task id from the intent. It is sent as "id" to fetch details and as "ad_id" when
     * claiming, and is forwarded to the share dialog and the audit screen.
     */
    private String id;
    /**
     * Mode from the "flg" extra, which defaults to 1 when absent. Only the values 1 and 2 are
     * tested anywhere.
     */
    private int flg;

    /**
     * Both URLs stay null until onSuccess finds a share section or a reglog_url. openUrl does
     * nothing while joinUrl is null.
     */
    private String shareUrl;
    private String joinUrl;

    /**
     * Built on the first share tap from the response's share_status map and kept afterwards, so
     * later taps reuse it.
     */
    private  JSONObject shareStatus;

    private MaskView mDialog;
    private ShareView mShareView;

    @Override
    public int initContentView() {
        return R.layout.task_detail_activity;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Without an intent there is no id to load, so the screen closes.
        if (intent == null) {
            finish();
        } else {
            id = intent.getStringExtra("id");
            flg = intent.getIntExtra("flg", 1);
            initLayout();
        }
    }

    public void initLayout() {
        // Mode 2 starts with the handling row visible and the claim button hidden. It also
        // relabels the share button to "submit for review", a tap that onClick sends to the audit
        // branch.
        if (flg == 2) {
            receiveTask.setVisibility(View.GONE);
            handleTask.setVisibility(View.VISIBLE);
            share.setText("提交审核");
        }
        mDialog = new MaskView(this, R.style.MyDialog);
        mShareView = new ShareView(this);
        mShareView.initSdkInfo();
    }

    @Override
    public void initData() {
        // A null or empty id closes the screen instead of sending a request.
        if (id != null && id.length() > 0) {
            taskDetail = new TaskDetail();
            getTaskDetail();
        } else {
            finish();
        }
    }

    public void getTaskDetail() {
        // Common parameters from AppUtils plus the task id. The result arrives at this activity's
        // onSuccess or onFailure.
        RequestParams params = AppUtils.getParams(this);
        params.put("id", id);
        NetworkManager.getTaskDetailBean(this, params, this);
    }

    public void initListView(ArrayList<TaskDetail.Sub> data) {
        SubAdapter adapter = new SubAdapter(this, data);
        lvTaskDetail.setAdapter(adapter);
    }

    public void initRecycleView(ArrayList<TaskDetail.Label> data) {
        TaskMarkAdapter adapter = new TaskMarkAdapter(this, data);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The labels scroll in a single horizontal row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle.setLayoutManager(manager);
        recycle.setAdapter(adapter);
    }

    public void receiveTask() {
        RequestParams params = AppUtils.getParams(this);
        params.put("ad_id", id);
        // On success the claim button is swapped for the handling row, the same switch that mode 2
        // and reglog status 1 make. On failure only the server message is shown.
        NetworkManager.receiveTask(this, params, new CallBack.CommonCallback<ReceiveTask>() {
            @Override
            public void onSuccess(ReceiveTask data) {
                Toast.makeText(TaskDetailActivity.this, "领取任务成功", Toast.LENGTH_SHORT).show();
                handleTask.setVisibility(View.VISIBLE);
                receiveTask.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(TaskDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick({R.id.text_top_title, R.id.text_task_detail_share_task,
            R.id.rl_task_detail_event_rule, R.id.rl_task_detail_event_,
        R.id.text_task_detail_join_task, R.id.text_task_detail_participating_task})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_top_title:
                finish();
                break;
            case R.id.rl_task_detail_event_rule:
                Intent intent = new Intent(this, TextActivity.class);
                intent.putExtra("title", "活动规则");
                // This passes whatever taskDetail currently holds, which before onSuccess is the
                // object created in initData.
                intent.putExtra("content", taskDetail.getRule());
                startActivity(intent);
                break;
            case R.id.rl_task_detail_event_:
                Intent intent1 = new Intent(this, TextActivity.class);
                intent1.putExtra("title", "活动步骤");
                intent1.putExtra("content", taskDetail.getStep());
                startActivity(intent1);
                break;
            case R.id.text_task_detail_join_task:
                receiveTask();
                break;
            case R.id.text_task_detail_participating_task:
                openUrl();
                break;
            case R.id.text_task_detail_share_task:
                if (flg == 1) {
                    TaskDetail.Share share = taskDetail.getShare();
                    // share_status arrives either as an ArrayList or as a Gson LinkedTreeMap. Only
                    // a non-empty map becomes a JSONObject, by serializing it back to JSON text. A
                    // list, null or empty map leaves shareStatus null, so the check runs again on
                    // the next tap.
                    if (shareStatus == null && !(taskDetail.getShare_status() instanceof ArrayList)){
                        LinkedTreeMap mapObj = (LinkedTreeMap) taskDetail.getShare_status();
                        if (mapObj != null && !mapObj.isEmpty()) {
                            Gson gson = AppUtils.getGson();
                            try {
                                // On a JSONException the stack trace is printed and shareStatus
                                // stays null.
                                shareStatus = new JSONObject(gson.toJson(mapObj));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Without a share section in the response, no dialog opens.
                    if (share != null) {
                        mShareView.showShare(share.getTitle(), null, share.getDescription(), share.getPic(),
                                shareStatus, share.getAndroid_more(), id, shareUrl, null, share.getShare_type(), -1, 0);
                    }
                } else {
                    // Mode 2 needs permission to write external storage before opening the audit
                    // screen. When that permission is missing, the tap only requests it, and the
                    // user must tap again after granting.
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                0);
                    } else {
                        Intent intent2 = new Intent(this, AuditTaskActivity.class);
                        intent2.putExtra("id", id);
                        startActivity(intent2);
                    }
                }
                break;
        }
    }

    public void openUrl() {
        // joinUrl is set only when the response had a reglog_url, so until then the tap is
        // ignored.
        if (joinUrl == null) {
            return;
        }
        Intent intent = new Intent();
        // The URL is handed to whichever app handles ACTION_VIEW for it.
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(joinUrl);
        intent.setData(content_url);
        startActivity(intent);
    }

    @Override
    public void onSuccess(TaskDetail data) {
        if (data != null) {
            taskDetail = data;
            topTitle.setText(data.getTitle());
            title.setText(data.getTitle());
            ImageLoadUtil.loadPosts(this, data.getAd_pic(), image);
            surplusNumber.setText(data.getHas_num());
            // has_num is displayed as text. A null value or "0" disables claiming: the button
            // turns gray and reads "all claimed".
            if (data.getHas_num() == null || data.getHas_num().equals("0")) {
                receiveTask.setBackgroundResource(R.drawable.button_bg_cancel_gray);
                receiveTask.setText("已领完");
                receiveTask.setClickable(false);
            }
            redPaper.setText(data.getUnit_price());
            // A null or empty end time shows the range as open-ended. For example, start S with
            // end E displays "S到E", while start S with no end displays "S到永久".
            if (data.getEnd_time() == null || data.getEnd_time().equals("")) {
                time.setText(data.getStart_time() + "到永久");
            } else {
                time.setText(data.getStart_time() + "到"+ data.getEnd_time());
            }

            initRecycleView(data.getLabel_list());
            // The sub list replaces the no-record text only when it is non-empty. Otherwise
            // hasRecord keeps its layout visibility.
            if (data.getSub_list() != null && data.getSub_list().size() > 0) {
                lvTaskDetail.setVisibility(View.VISIBLE);
                hasRecord.setVisibility(View.GONE);
                initListView(data.getSub_list());
            }
            if (data.getShare() != null) {
                shareUrl = data.getShare().getUrl();
                // An android_more value of 1 enables the share view's WeChat option before any
                // share is attempted.
                if (data.getShare().getAndroid_more() == 1){
                    mShareView.setWechatBypassApproval(true);
                }
            }
            // carry_status 2 marks the task as ended, and the claim, share and join buttons are
            // all grayed out and made unclickable. Because this is an else-if, an ended task never
            // gets the reglog status 1 switch to the handling row.
            if (data.getCarry_status() == 2) {
                receiveTask.setText("已结束");
                receiveTask.setBackgroundResource(R.drawable.button_bg_cancel_gray);
                receiveTask.setClickable(false);
                share.setClickable(false);
                join.setBackgroundResource(R.drawable.button_bg_cancel_gray);
                join.setClickable(false);

                share.setBackgroundResource(R.drawable.button_bg_gray_stroke);
                share.setTextColor(getResources().getColor(R.color.gray));
            } else if (data.getReglog_url() != null && data.getReglog_url().getStatus() == 1) {
                handleTask.setVisibility(View.VISIBLE);
                receiveTask.setVisibility(View.GONE);
            }
            // joinUrl is stored even for an ended task, but join is unclickable in that case.
            if (data.getReglog_url() != null) {
                joinUrl = data.getReglog_url().getUrl();
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        // The failure message is only shown, and the empty taskDetail from initData stays in
        // place.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
