/*
 * Shows the user's wallet. initData loads account info, income details and withdrawal records in
 * three independent requests, and each result updates its own views. accountInfo, filled by
 * getAccountInfo, gates the two withdraw buttons: Alipay needs a saved account and WeChat needs a
 * bound open id, otherwise a toast (and, for WeChat, the bind screen) appears. Each adapter is
 * created only when its list arrives, and showList attaches the one for the checked tab. A
 * successful withdrawal reruns initData; a successful account change reruns getAccountInfo.
 */
package com.qualalia.android.xiaocheng.view.activity.user.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.AccountInfo;
import com.qualalia.android.xiaocheng.model.Wallet;
import com.qualalia.android.xiaocheng.model.WithdrawRecord;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.StrUtil;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.util.ViewUtils;
import com.qualalia.android.xiaocheng.view.activity.base.BaseActivity;
import com.qualalia.android.xiaocheng.view.activity.user.JiaChengActivity;
import com.qualalia.android.xiaocheng.view.adapter.user.MyWalletAdapter;
import com.qualalia.android.xiaocheng.view.adapter.user.WithdrawRecordAdapter;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 我的钱包：余额、提现到支付宝或微信、修改支付宝账号，收入明细和提现记录两个页签
 */
public class WalletActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private TextView remainder;
    private TextView totalIncome;
    private TextView totalWithdraw;
    private TextView zfbAccount;
    private EditText cash;
    private EditText newZfbAccount;
    private RadioGroup radioGroup;
    private ListView listView;
    private View nothing;
    /**
     * Null until the first getAccountInfo success; onClick treats null the same as no account
     * being set.
     */
    private AccountInfo accountInfo;
    /**
     * Both adapters stay null until their responses arrive, so showList can attach null before
     * then.
     */
    private MyWalletAdapter walletAdapter;
    private WithdrawRecordAdapter withdrawAdapter;

    @Override
    public int initContentView() {
        return R.layout.wallet_activity;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.text_top_title)).setText("我的钱包");
        remainder = (TextView) findViewById(R.id.text_wallet_remainder);
        totalIncome = (TextView) findViewById(R.id.text_wallet_total_income);
        totalWithdraw = (TextView) findViewById(R.id.text_wallet_total_withdraw);
        zfbAccount = (TextView) findViewById(R.id.text_wallet_zfb_account);
        cash = (EditText) findViewById(R.id.edit_wallet_cash);
        newZfbAccount = (EditText) findViewById(R.id.edit_wallet_zfb);
        listView = (ListView) findViewById(R.id.lv_wallet);
        nothing = findViewById(R.id.relative_image_task_record);
        radioGroup = (RadioGroup) findViewById(R.id.rg_wallet);
        radioGroup.setOnCheckedChangeListener(this);
        // One listener serves all six views and dispatches on their id in onClick.
        for (int id : new int[]{R.id.top_title_return, R.id.btn_wallet_zfb, R.id.btn_wallet_wechat,
                R.id.btn_wallet_change_zfb, R.id.item_wallet_bind_wechat, R.id.item_wallet_jiacheng}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
        getAccountInfo();
        getWalletDetails();
        getWithdrawRecords();
    }

    @Override
    protected void onRestart() {
        // Only account info is refreshed here; the two lists are not reloaded on return.
        super.onRestart();
        // 从绑定微信页回来时刷新绑定状态
        getAccountInfo();
    }

    public void getAccountInfo() {
        NetworkManager.getUserAccountInfo(this, AppUtils.getParams(this), new CallBack.CommonCallback<AccountInfo>() {
            @Override
            public void onSuccess(AccountInfo data) {
                if (data != null) {
                    accountInfo = data;
                    remainder.setText(data.getRemainder());
                    totalIncome.setText("累计收入 " + data.getTotal_income());
                    totalWithdraw.setText("已提现 " + data.getTotal_withdraw());
                    // An empty Alipay account is shown as "未设置".
                    zfbAccount.setText(StrUtil.isEmpty(data.getZfb_account()) ? "未设置" : data.getZfb_account());
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(WalletActivity.this, msg);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_title_return:
                finish();
                break;
            case R.id.btn_wallet_zfb:
                // Withdrawal is also blocked while account info has not loaded yet.
                if (accountInfo == null || StrUtil.isEmpty(accountInfo.getZfb_account())) {
                    ToastUtils.makeToast(this, "请先设置支付宝账号");
                } else {
                    withdraw(true);
                }
                break;
            case R.id.btn_wallet_wechat:
                if (accountInfo == null || StrUtil.isEmpty(accountInfo.getOpen_id())) {
                    ToastUtils.makeToast(this, "请先绑定微信");
                    // Opens the binding screen directly; onRestart reloads accountInfo on return.
                    startActivity(new Intent(this, BindWechatActivity.class));
                } else {
                    withdraw(false);
                }
                break;
            case R.id.btn_wallet_change_zfb:
                changeZfbAccount();
                break;
            case R.id.item_wallet_bind_wechat:
                startActivity(new Intent(this, BindWechatActivity.class));
                break;
            case R.id.item_wallet_jiacheng:
                startActivity(new Intent(this, JiaChengActivity.class));
                break;
        }
    }

    /**
     * 提现申请，成功后刷新余额和列表
     */
    public void withdraw(boolean zfb) {
        // Only an empty field is rejected here; the trimmed text is sent as the cash value without
        // parsing.
        if (ViewUtils.isEmpty(cash)) {
            ToastUtils.makeToast(this, "请输入提现金额");
            return;
        }
        RequestParams params = AppUtils.getParams(this);
        params.put("cash", cash.getText().toString().trim());
        CallBack.CommonCallback callback = new CallBack.CommonCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.makeToast(WalletActivity.this, "提现申请已提交，请等待审核");
                cash.setText("");
                // initData reloads account info and both lists, which creates both adapters anew.
                initData();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(WalletActivity.this, msg);
            }
        };
        // Both targets get the same params and callback; zfb true sends the request to Alipay,
        // false to WeChat.
        if (zfb) {
            NetworkManager.WithdrawZfb(this, params, callback);
        } else {
            NetworkManager.WithdrawWechat(this, params, callback);
        }
    }

    public void changeZfbAccount() {
        if (ViewUtils.isEmpty(newZfbAccount)) {
            ToastUtils.makeToast(this, "请输入支付宝账号");
            return;
        }
        RequestParams params = AppUtils.getParams(this);
        params.put("zfb_account", newZfbAccount.getText().toString().trim());
        // 该接口返回原始的 JSONObject，由 errcode 判断是否成功
        NetworkManager.changeZfbAccount(this, params, new CallBack.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // Example: {"errcode":0} counts as success, while a missing errcode defaults to -1
                // and goes to the errmsg toast; a null response shows nothing.
                if (data != null && data.optInt("errcode", -1) == 0) {
                    ToastUtils.makeToast(WalletActivity.this, "支付宝账号修改成功");
                    newZfbAccount.setText("");
                    getAccountInfo();
                } else if (data != null) {
                    ToastUtils.makeToast(WalletActivity.this, data.optString("errmsg"));
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(WalletActivity.this, msg);
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any tab change simply re-runs showList.
        showList();
    }

    /**
     * 列表换成当前页签的内容，没有内容时显示空页面
     */
    public void showList() {
        // Any tab other than income shows the withdrawal records.
        BaseAdapter adapter = radioGroup.getCheckedRadioButtonId() == R.id.rb_wallet_income ? walletAdapter : withdrawAdapter;
        listView.setAdapter(adapter);
        // The empty page shows only when the chosen adapter exists and has zero rows; while it is
        // still null the page stays hidden.
        nothing.setVisibility(adapter != null && adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public void getWalletDetails() {
        NetworkManager.getMyWallet(this, AppUtils.getParams(this), new CallBack.CommonCallback<Wallet>() {
            @Override
            public void onSuccess(Wallet data) {
                // A null response or null details becomes an empty list, so the adapter always has
                // a list and the empty page can appear.
                walletAdapter = new MyWalletAdapter(data != null && data.getDetails() != null
                        ? data.getDetails() : new ArrayList<Wallet.DetailsBean>(), WalletActivity.this);
                showList();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(WalletActivity.this, msg);
            }
        });
    }

    public void getWithdrawRecords() {
        NetworkManager.getWithdrawRecordList(this, AppUtils.getParams(this), new CallBack.ListCallback<ArrayList<WithdrawRecord>>() {
            @Override
            public void onSuccess(ArrayList<WithdrawRecord> list, int totalPage, int currentPage) {
                // The list is passed on as received and replaces any earlier adapter.
                withdrawAdapter = new WithdrawRecordAdapter(list, WalletActivity.this);
                showList();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(WalletActivity.this, msg);
            }
        }, 1);
    }
}
