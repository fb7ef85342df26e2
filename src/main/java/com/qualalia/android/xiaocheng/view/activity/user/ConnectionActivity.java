/*
 * Shows two tabs of the user's connections, followees and followers, in one pull-to-refresh list
 * with a single shared adapter. type selects the visible tab, while attentionLists/attentionPage
 * and fansLists/fansPage hold each tab's loaded rows and page number separately. Followees load at
 * start with this activity as the callback; followers load through an anonymous callback the first
 * time their tab is chosen. Pulling up fetches the next page of whichever tab is active. Row taps
 * open a profile or toggle follow state, unfollowing goes through a confirmation dialog, and a
 * successful toggle reloads the active tab from page 1.
 */
package com.qualalia.android.xiaocheng.view.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.interfaces.OnItemChildClickListener;
import com.qualalia.android.xiaocheng.interfaces.OnRemindSureClickListener;
import com.qualalia.android.xiaocheng.model.Attention;
import com.qualalia.android.xiaocheng.model.AttentionList;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.activity.user.home.PersonalHomeActivity;
import com.qualalia.android.xiaocheng.view.adapter.user.AttentionAdapter;
import com.qualalia.android.xiaocheng.view.widget.AutoRadioGroup;
import com.qualalia.android.xiaocheng.view.widget.RemindDialog;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshBase;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注和粉丝活动页
 */

public class ConnectionActivity extends BaseActivity implements CallBack.ListCallback<ArrayList<AttentionList>> {

    @BindView(R.id.lv_my_connection)
    PullToRefreshListView listView;

    @BindView(R.id.rg_title_return)
    AutoRadioGroup radioGroup;

    @BindView(R.id.rb_title_1)
    RadioButton button1;

    @BindView(R.id.rb_title_2)
    RadioButton button2;

    /**
     * Pages start at 1. They are incremented before a pull-up request and decremented on failure,
     * so a failed page is requested again on the next pull.
     */
    private int attentionPage = 1;
    private int fansPage = 1;

    private AttentionAdapter attentionAdapter;

    /**
     * Rows accumulate here across pages; refreshAdapter points the shared adapter at one list or
     * the other.
     */
    private List<AttentionList> attentionLists = new ArrayList<AttentionList>();
    private List<AttentionList> fansLists = new ArrayList<AttentionList>();

    private int type = 1; // 1：代表关注，2：代表粉丝
    /**
     * Index of the last tapped state icon; in the follower branch it indexes fansLists.
     */
    private int clickPosition;

    private RemindDialog dialog;

    private ImageView clickView;

    @Override
    public int initContentView() {
        return R.layout.my_connection_activity;
    }

    @Override
    public void initView() {
        radioGroup.setOnCheckedChangeListener(checkedChangeListener);
        button1.setText("关注");
        button2.setText("粉丝");
        // The adapter starts on attentionLists, matching the default type 1.
        initAttentionAdapter();
        showLoading();
    }

    @Override
    public void initData() {
        getAttention();
    }

    public void initAttentionAdapter(){
        attentionAdapter = new AttentionAdapter(this, attentionLists, onItemChildClickListener);
        listView.setAdapter(attentionAdapter);
        listView.setOnRefreshListener(onRefreshListener);

    }

    // 获取关注列表
    public void getAttention(){

        RequestParams params = AppUtils.getParams(this);
        params.put("page", attentionPage);
        // Requests 10 rows per page; the page number is also passed separately to NetworkManager.
        params.put("count", 10);
        NetworkManager.getAttentionList(this, params, this, attentionPage);
    }

    // 获取粉丝列表
    public void getFans(){
        RequestParams params = AppUtils.getParams(this);
        params.put("page", fansPage);
        params.put("count", 10);
        // Followers use their own anonymous callback rather than this activity's onSuccess, so
        // follower results never land in attentionLists.
        NetworkManager.getFansList(this, params, new CallBack.ListCallback<ArrayList<AttentionList>>() {
            @Override
            public void onSuccess(ArrayList<AttentionList> data, int totalNum, int currentPage) {
                listView.onRefreshComplete();
                if(data != null && data.size() > 0){
                    dismissLoading();
                    fansLists.addAll(data);
                    // Rows are stored even if the followee tab is showing, but the adapter
                    // switches to them only when the follower tab is current.
                    if(type == 2)
                        attentionAdapter.refreshAdapter(fansLists, type);
                } else {
                    // An empty first page shows the empty state; an empty later page only shows
                    // the tishi_more message.
                    if(currentPage == 1)
                        noData();
                    else
                        ToastUtils.makeToast(ConnectionActivity.this, getResources().getString(R.string.tishi_more));
                }
            }

            @Override
            public void onFailure(String msg) {
                listView.onRefreshComplete();
                // Undoes the pull-up increment so the same page is asked for again; page 1 is
                // never decremented.
                if(fansPage > 1)
                    fansPage--;
                if(AppUtils.isNetworkAvailable(ConnectionActivity.this))
                    loadFail();
                else
                    noNetwork();
            }
        }, fansPage);
    }

    // 关注或取消关注
    public void attention(String userId){
        RequestParams params = AppUtils.getParams(this);
        params.put("id", userId);
        NetworkManager.attention(this, params, new CallBack.CommonCallback<Attention>() {
            @Override
            public void onSuccess(Attention data) {
                // is_follow 0 means the toggle left the user unfollowed.
                if(data.getIs_follow() == 0){
                    ToastUtils.makeToast(ConnectionActivity.this, "取消关注成功");
                } else {
                    ToastUtils.makeToast(ConnectionActivity.this, "关注成功");
                }
                // Instead of patching the row, the active tab is cleared and reloaded from page 1;
                // for example, after a toggle while three pages are loaded, only page 1 is fetched
                // again.
                if(type == 1){
                    attentionLists.clear();
                    attentionPage = 1;
                    getAttention();
                } else {
                    fansLists.clear();
                    fansPage = 1;
                    getFans();
                }
                attentionAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {

            }
        });

    }

    /**
     * The dialog is created once and reused; callers set the target user id after show().
     */
    public void showDialog(){
        if(dialog == null){
            dialog = new RemindDialog(this, onClickListener, "不再关注此人？");
        }
        dialog.show();
    }

    /**
     * Confirming the dialog toggles follow state for the id passed back with the confirmation.
     */
    OnRemindSureClickListener onClickListener = new OnRemindSureClickListener() {
        @Override
        public void onClick(View view, String id) {
            attention(id);
        }
    };

    PullToRefreshBase.OnRefreshListener2 onRefreshListener = new PullToRefreshBase.OnRefreshListener2() {
        // Pull-down does nothing; only pull-up loads more.
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // Advances the active tab's page before requesting it; the failure handlers roll it
            // back.
            if(type == 1){
                attentionPage++;
                getAttention();
            } else {
                fansPage++;
                getFans();
            }
        }
    };

    OnItemChildClickListener onItemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onClick(View view, String id, int position) {
            switch (view.getId()){
                case R.id.linear_item_connection: // 进入个人主页
                    Intent intent = new Intent(ConnectionActivity.this, PersonalHomeActivity.class);
                    intent.putExtra("userId", id);
                    startActivity(intent);
                    break;
                case R.id.image_item_connection_icon: // 进入个人主页
                    Intent intent2 = new Intent(ConnectionActivity.this, PersonalHomeActivity.class);
                    intent2.putExtra("userId", id);
                    startActivity(intent2);
                    break;
                // On the followee tab every tap asks for unfollow confirmation. On the follower
                // tab, is_focus 0 follows at once and any other value asks first.
                case R.id.image_item_connection_state: // 关注和取消关注
                    clickPosition = position;
                    clickView = (ImageView) view.findViewById(R.id.image_item_connection_state);
                    if(type == 1){
                        showDialog();
                        dialog.setId(id);
                    } else {
                        AttentionList attention = fansLists.get(clickPosition);
                        int tag = attention.getIs_focus();
                        if(tag == 0){
                            attention(id);
                        } else {
                            showDialog();
                            dialog.setId(id);
                        }
                    }
                    break;
            }
        }
    };

    RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Switching to followees never fetches; it shows cached rows or the empty state,
            // because that list loads at start. Switching to followers fetches only while nothing
            // is cached.
            switch (checkedId){
                case R.id.rb_title_1:
                    showLoading();
                    type = 1;
                    if(attentionLists.size() > 0){
                        dismissLoading();
                        attentionAdapter.refreshAdapter(attentionLists, type);
                    } else {
                        noData();
                    }
                    break;
                case R.id.rb_title_2:
                    showLoading();
                    type = 2;
                    if(fansLists.size() == 0){
                        getFans();
                    } else {
                        dismissLoading();
                        attentionAdapter.refreshAdapter(fansLists, type);
                    }
                    break;
            }
        }
    };

    @OnClick(R.id.top_title_return)
    public void onClick() {
        finish();
    }

    @Override
    public void onSuccess(ArrayList<AttentionList> data, int totalNum, int currentPage) {
        listView.onRefreshComplete();

        if(data != null){
            if(data.size() > 0) {
                dismissLoading();
                attentionLists.addAll(data);
                if(type == 1)
                    attentionAdapter.refreshAdapter(attentionLists, type);
            } else {
                if(currentPage == 1)
                    noData();
                else
                    ToastUtils.makeToast(ConnectionActivity.this, getResources().getString(R.string.tishi_more));
            }
        } else {
            // A null payload is treated like an empty first page, whatever the page number.
            noData();
        }

    }

    @Override
    public void onFailure(String msg) {
        // Mirrors the follower failure path: it rolls back the page, then shows load-failure or
        // no-network depending on connectivity.
        listView.onRefreshComplete();
        if(attentionPage > 1)
            attentionPage--;
        if(AppUtils.isNetworkAvailable(ConnectionActivity.this))
            loadFail();
        else
            noNetwork();
    }



}
