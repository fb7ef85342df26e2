/*
 * One Robolectric test of the invite screens. It loads the invite summary, opens the QR dialog and
 * saves the image, then opens the invited-friends detail from the intent the screen started and
 * checks its count and rows.
 */
package com.qualalia.android.xiaocheng.view.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.qualalia.android.xiaocheng.ApiRule;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.stub.ApiServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendActivityTest {
    @Rule
    public ApiRule api = new ApiRule();

    @Test
    public void showsInviteInfoSavesTheQrAndListsInvitedFriends() throws Exception {
        ApiRule.login("1", "13800000001");
        // invite_code is shown unchanged and lower_num "3" is shown with a unit suffix as "3人".
        ApiServer.reply("user/getinviteinfo", "{\"errcode\":0,\"data\":{\"total_income\":\"8.00\",\"add_income\":\"2.00\","
                + "\"invite_code\":\"AB12\",\"lower_num\":\"3\"}}");
        InviteFriendActivity activity = Robolectric.buildActivity(InviteFriendActivity.class, new Intent()).setup().get();
        api.await("user/getinviteinfo");
        assertEquals("AB12", Screens.text(activity, R.id.text_invite_code));
        assertEquals("3人", Screens.text(activity, R.id.text_invite_lower_num));

        // The QR reply must be stubbed before the button click that fetches it.
        ApiServer.reply("user/getinviteewm", "{\"errcode\":0,\"data\":{\"url\":\"http://img.example/invite.jpg\"}}");
        activity.findViewById(R.id.btn_invite_qr_code).performClick();
        api.await("user/getinviteewm");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_invite_qr_code_save).performClick();
        // Saving dismisses the dialog.
        assertFalse(dialog.isShowing());
        // Exactly one file must exist in the public pictures directory afterwards, so it is
        // expected to be empty when the test starts.
        assertEquals(1, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list().length);

        activity.findViewById(R.id.item_invite_friends).performClick();
        Intent friends = shadowOf(activity).getNextStartedActivity();
        // Stubbed before building the detail screen, whose setup sends the request.
        ApiServer.reply("user/getUserInferior", "{\"errcode\":0,\"data\":{\"count\":\"1\",\"income\":\"8.00\","
                + "\"list\":[{\"user_account\":\"小李\",\"total_income\":\"8.00\"}]}}");
        // Built from the intent the invite screen started, so it gets whatever extras that screen
        // passed.
        InviteFriendsDetailActivity detail = Robolectric.buildActivity(InviteFriendsDetailActivity.class, friends).setup().get();
        api.await("user/getUserInferior");
        assertEquals("共1人", Screens.text(detail, R.id.text_invite_detail_number));
        // A plain ListView with no header, so the adapter count is the row count directly: 1.
        assertEquals(1, ((ListView) detail.findViewById(R.id.lv_invite_detail)).getAdapter().getCount());
    }
}
