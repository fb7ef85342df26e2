/*
 * Robolectric tests of the personal QR card and score screens. Each logs in, stubs every endpoint
 * the screen loads on setup, builds it, awaits the requests and reads texts or list rows.
 */
package com.qualalia.android.xiaocheng.view.activity.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.qualalia.android.xiaocheng.ApiRule;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.UserLevelList;
import com.qualalia.android.xiaocheng.stub.ApiServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyQRCodeAndScoreTest {
    @Rule
    public ApiRule api = new ApiRule();

    @Test
    public void showsMyQrCard() throws Exception {
        ApiRule.login("1", "13800000001");
        // The nickname from this reply is the name the card shows.
        ApiServer.reply("user/myQrCode", "{\"errcode\":0,\"data\":{\"nickname\":\"用户1\",\"sex\":\"1\",\"qr_url\":\"http://img.example/qr.png\"}}");
        MyQRCodeActivity activity = Robolectric.buildActivity(MyQRCodeActivity.class, new Intent()).setup().get();
        api.await("user/myQrCode");
        assertEquals("用户1", Screens.text(activity, R.id.text_my_qr_name));
    }

    @Test
    public void showsMyScoreTodaysRecordAndTheLevels() throws Exception {
        ApiRule.login("1", "13800000001");
        // level "2" is shown as "LV2", and empiric 100 with empiric_value 40 is shown as value
        // over total, "40/100".
        ApiServer.reply("user/myIntegral", "{\"errcode\":0,\"data\":{\"today_score\":\"5\",\"name\":\"用户1\",\"level\":\"2\","
                + "\"empiric\":100,\"empiric_value\":40}}");
        ApiServer.reply("user/gettodayscore", "{\"errcode\":0,\"data\":{\"details\":[{\"score_name\":\"签到\",\"time\":\"08:00\",\"score\":\"5\"}]}}");
        ApiServer.reply("user/getUserLevelList", "{\"errcode\":0,\"data\":[{\"level\":\"1\",\"name\":\"新手\"},{\"level\":\"2\",\"name\":\"达人\"}]}");
        // All three replies are stubbed first, because setup sends all three requests.
        MyScoreActivity activity = Robolectric.buildActivity(MyScoreActivity.class, new Intent()).setup().get();
        api.await("user/myIntegral");
        api.await("user/gettodayscore");
        api.await("user/getUserLevelList");
        assertEquals("LV2", Screens.text(activity, R.id.text_my_score_level));
        assertEquals("经验值 40/100", Screens.text(activity, R.id.text_my_score_empiric));
        ListView list = (ListView) activity.findViewById(R.id.lv_my_score);
        // One detail in today's record gives one row.
        assertEquals(1, list.getAdapter().getCount());
        activity.findViewById(R.id.rb_my_score_level).performClick();
        // The level tab puts the level list into the same ListView, so item 1 is the second level,
        // "达人".
        assertEquals("达人", ((UserLevelList) list.getAdapter().getItem(1)).getName());
    }
}
