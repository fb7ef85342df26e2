/*
 * Runs the daily sign-in screen. initView shows a loading state, sets the title and the current
 * year-month, and initData fetches the sign-in record with this activity as the callback. That
 * record fills the count, the income, the calendar marks and the button state. A null record shows
 * no-data, and a failure shows load-fail or no-network depending on connectivity. Tapping the
 * button posts a sign-in with its own callback, which refetches the record and opens a
 * SignInDialog when the reply carries ad info.
 */
package com.qualalia.android.xiaocheng.view.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.SignIn;
import com.qualalia.android.xiaocheng.model.SignInRecordList;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.TimeUtil;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.widget.MyCalendarView;
import com.qualalia.android.xiaocheng.view.widget.SignInDialog;
import com.loopj.android.http.RequestParams;

public class SignInActivity extends BaseActivity implements CallBack.CommonCallback<SignInRecordList> {

    @BindView(R.id.text_top_title)
    TextView title;
    @BindView(R.id.text_sign_count)
    TextView count;
    @BindView(R.id.text_sign_income)
    TextView income;
    @BindView(R.id.calendarCenter)
    TextView calendarCenter;
    @BindView(R.id.calendar_view_sign)
    MyCalendarView calendarView;
    @BindView(R.id.btn_sign_in)
    Button signIn;

    @Override
    public int initContentView() {
        return R.layout.sign_in_activity;
    }

    @Override
    public void initView() {
        showLoading();
        title.setText("签到");
        calendarCenter.setText(TimeUtil.getStringDateYM());

    }

    @Override
    public void initData() {
        getSignList();
    }

    /**
     * Called at start and again after each successful sign-in, so the record callback below runs
     * again with the refreshed data.
     */
    public void getSignList() {
        RequestParams params = AppUtils.getParams(this);
        NetworkManager.getSignInList(this, params, this);
    }

    @OnClick({R.id.top_title_return, R.id.btn_sign_in})
    public void onClick(View view) {
        // Both bound views share this handler; an id outside the two cases does nothing.
        switch (view.getId()) {
            case R.id.top_title_return:
                finish();
                break;
            case R.id.btn_sign_in:
                signIn();
                break;
        }
    }


    public void showSignInDialog(SignIn signIn) {
        SignInDialog dialog = new SignInDialog(this, signIn);
        dialog.show();
    }

    public void signIn() {
        RequestParams params = AppUtils.getParams(this);
        NetworkManager.signIn(this, params, new CallBack.CommonCallback<SignIn>() {
            @Override
            public void onSuccess(SignIn data) {
                // The record is refetched even when no dialog follows, so the button and the
                // calendar are updated from the server's refreshed is_sign and sign days.
                getSignList();
                if (data != null && data.getAd_info() != null) {
                    showSignInDialog(data);
                }

            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(SignInActivity.this, msg);
            }
        });
    }

    public void checkSignIn(int type) {
        // A type of 1 marks today as signed: the button turns gray, reads 已签到 and stops taking
        // clicks. Any other value restores the green, clickable 签到 button.
        if (type == 1) {
            signIn.setBackgroundResource(R.drawable.btn_gray9_solid_5);
            signIn.setText("已签到");
            signIn.setClickable(false);
        } else {
            signIn.setBackgroundResource(R.drawable.btn_green_solid);
            signIn.setText("签到");
            signIn.setClickable(true);
        }
    }

    @Override
    public void onSuccess(SignInRecordList data) {
        if (data != null) {
            // dismissLoading is called only here, not on the null-record or failure paths.
            dismissLoading();
            count.setText(data.getCount());
            income.setText(data.getIncome());
            calendarView.initCheckInDate(data.getSign_day());
            checkSignIn(data.getIs_sign());
        } else {
            noData();
        }
    }

    @Override
    public void onFailure(String msg) {
        if (AppUtils.isNetworkAvailable(this)) {
            loadFail();
        } else {
            noNetwork();
        }
    }
}
