/*
 * Covers the wallet screens. WalletActivity loads the balance, income details and withdraw list on
 * start, switches its list between details and withdrawals, submits a withdrawal and an Alipay
 * account change, and opens the WeChat binding and JiaCheng screens. The second test checks that
 * BindWechatActivity saves its QR image to a file on long press and that JiaChengActivity lists
 * bonus income. Every reply is stubbed before the request that reads it.
 */
package com.qualalia.android.xiaocheng.view.activity.user.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.qualalia.android.xiaocheng.ApiRule;
import com.qualalia.android.xiaocheng.Constants;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.WithdrawRecord;
import com.qualalia.android.xiaocheng.stub.ApiServer;
import com.qualalia.android.xiaocheng.view.activity.user.JiaChengActivity;
import com.qualalia.android.xiaocheng.view.activity.user.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    @Rule
    public ApiRule api = new ApiRule();

    @Test
    public void showsBalanceAndDetailsWithdrawsAndChangesTheAlipayAccount() throws Exception {
        ApiRule.login("1", "13800000001");
        ApiServer.reply("user/getUserInfo", "{\"errcode\":0,\"data\":{\"remainder\":\"12.50\",\"total_income\":\"20.00\","
                + "\"total_withdraw\":\"7.50\",\"zfb_account\":\"a@pay.example\",\"open_id\":\"\"}}");
        ApiServer.reply("user/getmyincome", "{\"errcode\":0,\"data\":{\"details\":[{\"remark\":\"签到\",\"fund\":\"0.10\",\"rq\":\"05-01\"}]}}");
        ApiServer.reply("user/getWithdrawList", "{\"errcode\":0,\"data\":[{\"cash\":\"7.50\",\"pay_type\":\"支付宝\",\"ctime\":\"05-02\"}]}");
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class, new Intent()).setup().get();
        // All three startup requests are awaited before any view is read, so the balance and the
        // list hold the stubbed data.
        api.await("user/getUserInfo");
        api.await("user/getmyincome");
        api.await("user/getWithdrawList");
        assertEquals("12.50", Screens.text(activity, R.id.text_wallet_remainder));
        ListView list = (ListView) activity.findViewById(R.id.lv_wallet);
        // The details tab starts selected and lists the one income entry. The withdraw tab swaps
        // WithdrawRecord items into the same ListView.
        assertEquals(1, list.getAdapter().getCount());
        activity.findViewById(R.id.rb_wallet_withdraw).performClick();
        assertEquals("7.50", ((WithdrawRecord) list.getAdapter().getItem(0)).getCash());

        ApiServer.reply("user/payToZfb", "{\"errcode\":0,\"data\":{}}");
        ((EditText) activity.findViewById(R.id.edit_wallet_cash)).setText("5");
        activity.findViewById(R.id.btn_wallet_zfb).performClick();
        // The typed amount is sent unchanged as cash, and the toast confirms the submitted
        // withdrawal.
        assertEquals("5", api.await("user/payToZfb").fields.get("cash"));
        assertEquals("提现申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());

        ApiServer.reply("user/editZfb", "{\"errcode\":0,\"errmsg\":\"ok\"}");
        ((EditText) activity.findViewById(R.id.edit_wallet_zfb)).setText("b@pay.example");
        activity.findViewById(R.id.btn_wallet_change_zfb).performClick();
        // The new account goes out as zfb_account, and the success toast follows the errcode 0
        // reply.
        assertEquals("b@pay.example", api.await("user/editZfb").fields.get("zfb_account"));
        assertEquals("支付宝账号修改成功", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btn_wallet_wechat).performClick();
        assertEquals(BindWechatActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.item_wallet_jiacheng).performClick();
        assertEquals(JiaChengActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bindWechatSavesTheQrAndBonusIncomeIsListed() throws Exception {
        ApiRule.login("1", "13800000001");
        ApiServer.reply("user/getQrCode", "{\"errcode\":0,\"data\":{\"qr_img\":\"http://img.example/qr.jpg\"}}");
        BindWechatActivity bind = Robolectric.buildActivity(BindWechatActivity.class, new Intent()).setup().get();
        // BindWechatActivity requests its QR code with source 2 as it starts.
        assertEquals("2", api.await("user/getQrCode").fields.get("source"));
        File qr = new File(Constants.IMAGE_PATH, "qr.jpeg");
        // Deleting any earlier copy first makes isFile prove that the long press wrote qr.jpeg
        // under IMAGE_PATH.
        qr.delete();
        bind.findViewById(R.id.image_wechat_bind).performLongClick();
        assertTrue(qr.isFile());
        assertEquals("保存图片成功", ShadowToast.getTextOfLatestToast());

        ApiServer.reply("user/getIncome", "{\"errcode\":0,\"data\":{\"w_fund\":\"1.00\",\"m_fund\":\"3.00\","
                + "\"list\":[{\"fund\":\"0.50\",\"ctime\":\"05-01\"}]}}");
        JiaChengActivity jiacheng = Robolectric.buildActivity(JiaChengActivity.class, new Intent()).setup().get();
        // JiaChengActivity asks for user/getIncome with type 1, then shows the reply's m_fund as
        // the month income and its list as rows.
        assertEquals("1", api.await("user/getIncome").fields.get("type"));
        assertEquals("3.00", Screens.text(jiacheng, R.id.text_jiacheng_month_income));
        assertEquals(1, ((ListView) jiacheng.findViewById(R.id.lv_jiacheng)).getAdapter().getCount());
    }
}
