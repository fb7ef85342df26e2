/*
 * Loads and shows the user's income detail. initData sends the common params plus type 1 through
 * NetworkManager.getIncomeDetail, with this activity as the callback. On success with a non-empty
 * list, it sets a JiachengDetailAdapter on the list and writes the week and month fund values. A
 * null or empty list inside the response reveals the empty-state layout. A failure shows its
 * message as a toast and reveals the same layout.
 */
package com.qualalia.android.xiaocheng.view.activity.user;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.IncomeDetail;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.adapter.user.JiachengDetailAdapter;
import com.loopj.android.http.RequestParams;

public class JiaChengActivity extends BaseActivity implements CallBack.CommonCallback<IncomeDetail> {

    @BindView(R.id.text_top_title)
    TextView title;
    @BindView(R.id.text_jiacheng_week_income)
    TextView weekIncome;
    @BindView(R.id.text_jiacheng_month_income)
    TextView monthIncome;
    @BindView(R.id.lv_jiacheng)
    ListView listView;
    @BindView(R.id.relative_image_task_record)
    RelativeLayout nothing;

    @Override
    public int initContentView() {
        return R.layout.jiacheng_act;
    }

    @Override
    public void initView() {
        title.setText("我的加成");
    }

    @Override
    public void initData() {
        RequestParams params = AppUtils.getParams(this);
        // The type is fixed at 1 here, so this screen always requests the same kind of income
        // detail.
        params.put("type",1);
        NetworkManager.getIncomeDetail(this,params,this);
    }

    @OnClick(R.id.top_title_return)
    public void onClick() {
        finish();
    }

    @Override
    public void onSuccess(IncomeDetail data) {
        // A null response leaves the screen unchanged and does not show the empty state.
        if(data!=null) {
            if (data.getList() != null && data.getList().size() > 0) {
                JiachengDetailAdapter adapter = new JiachengDetailAdapter(this, data.getList());
                listView.setAdapter(adapter);
                weekIncome.setText(data.getW_fund());
                monthIncome.setText(data.getM_fund());
            } else {
                nothing.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        // Unlike the invite screen, this screen shows the failure message to the user before
        // revealing the empty state.
        ToastUtils.makeToast(this,msg);
        nothing.setVisibility(View.VISIBLE);
    }
}
