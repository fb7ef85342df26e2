/*
 * One Robolectric test of daily sign-in. The sign list loads the count and the marked calendar
 * days, and signing in shows a reward dialog and reloads the list. signedDays reads the calendar
 * back by collecting the cells drawn in white text.
 */
package com.qualalia.android.xiaocheng.view.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.ApiRule;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.stub.ApiServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {
    @Rule
    public ApiRule api = new ApiRule();

    @Test
    public void signsInShowsTheRewardAndMarksTheSignedDays() throws Exception {
        ApiRule.login("1", "13800000001");
        // is_sign 0 leaves sign-in available, and sign_day "1" and "2" are the days expected to be
        // marked.
        ApiServer.reply("user/signList", "{\"errcode\":0,\"data\":{\"count\":\"2\",\"income\":\"0.20\",\"sign_day\":[\"1\",\"2\"],\"is_sign\":0}}");
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, new Intent()).setup().get();
        api.await("user/signList");
        assertEquals("2", Screens.text(activity, R.id.text_sign_count));
        assertEquals("[1, 2]", signedDays((ViewGroup) activity.findViewById(R.id.calendar_view_sign)).toString());

        ApiServer.reply("user/sign", "{\"errcode\":0,\"data\":{\"income\":\"0.10\",\"ad_info\":{\"ad_name\":\"广告\",\"ad_pic\":\"p.jpg\",\"ad_url\":\"u\"}}}");
        // The sign list is stubbed again before the click, so the reload after signing returns
        // three days and is_sign 1.
        ApiServer.reply("user/signList", "{\"errcode\":0,\"data\":{\"count\":\"3\",\"income\":\"0.30\",\"sign_day\":[\"1\",\"2\",\"3\"],\"is_sign\":1}}");
        activity.findViewById(R.id.btn_sign_in).performClick();
        api.await("user/sign");
        api.await("user/signList");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog text takes its income, 0.10, from the sign reply and not from the list's
        // total.
        assertEquals("签到成功，获得0.10", ((TextView) dialog.findViewById(R.id.text_sign_in_dialog_income)).getText().toString());
        assertEquals("已签到", Screens.text(activity, R.id.btn_sign_in));
        // After the reload the button reads as already signed and no longer accepts clicks.
        assertFalse(activity.findViewById(R.id.btn_sign_in).isClickable());
        assertEquals("[1, 2, 3]", signedDays((ViewGroup) activity.findViewById(R.id.calendar_view_sign)).toString());
    }

    /**
     * Walks the calendar row by row and each row left to right, so days come out in display order.
     * Every child must be a ViewGroup of TextViews or the casts throw, and a day counts as marked
     * only by its text color being exactly white.
     */
    private static List<String> signedDays(ViewGroup calendar) {
        List<String> days = new ArrayList<>();
        for (int week = 0; week < calendar.getChildCount(); week++) {
            ViewGroup row = (ViewGroup) calendar.getChildAt(week);
            for (int i = 0; i < row.getChildCount(); i++) {
                TextView cell = (TextView) row.getChildAt(i);
                if (cell.getCurrentTextColor() == Color.WHITE) {
                    days.add(cell.getText().toString());
                }
            }
        }
        return days;
    }
}
