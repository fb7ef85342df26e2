/*
 * Shows the current user's invited friends. The layout id and the title go to BaseActivity, and
 * initData sends a request built from AppUtils.getParams with this activity as the callback. On
 * success with a non-empty list, it fills the count and income labels and hands the list to an
 * InviteFriendDetailAdapter. A null or empty list inside the response, or a failure, reveals the
 * empty-state layout instead. The back button finishes the activity.
 */
package com.qualalia.android.xiaocheng.view.activity.user;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.InviteDetail;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.adapter.user.InviteFriendDetailAdapter;
import com.loopj.android.http.RequestParams;

public class InviteFriendsDetailActivity extends BaseActivity implements CallBack.CommonCallback<InviteDetail> {

    @BindView(R.id.text_top_title)
    TextView title;
    @BindView(R.id.text_invite_detail_number)
    TextView number;
    @BindView(R.id.text_invite_detail_income)
    TextView income;
    @BindView(R.id.lv_invite_detail)
    ListView listView;
    @BindView(R.id.relative_image_task_record)
    RelativeLayout nothing;

    @Override
    public int initContentView() {
        return R.layout.invite_friend_detail_act;
    }

    @Override
    public void initView() {
        title.setText("我的好友");
    }

    @Override
    public void initData() {
        RequestParams params = AppUtils.getParams(this);
        NetworkManager.getInviteFriendList(this,params,this);

    }

    @OnClick(R.id.top_title_return)
    public void onClick() {
        finish();
    }

    @Override
    public void onSuccess(InviteDetail data) {
        // A null response leaves the screen unchanged: neither the list nor the empty state is
        // shown.
        if(data!=null){
            if(data.getList()!=null && data.getList().size()!=0){
                // For example, a count of 3 and an income of 12 give the labels "共3人" and
                // "邀请收入12元".
                number.setText("共"+data.getCount()+"人");
                income.setText("邀请收入"+data.getIncome()+"元");
                InviteFriendDetailAdapter adapter = new InviteFriendDetailAdapter(this,data.getList());
                listView.setAdapter(adapter);
            }else{
                nothing.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        // The failure message is dropped here, and only the empty-state layout signals the error.
        nothing.setVisibility(View.VISIBLE);
    }
}
