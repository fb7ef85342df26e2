/*
 * Robolectric tests of a user's personal home page. open() builds it with userId and position
 * extras. The tests cover the header, posts and photo tabs, following and unfollowing, starting a
 * chat through two message endpoints and sending a message, and opening the page without logging
 * in.
 */
package com.qualalia.android.xiaocheng.view.activity.user.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.qualalia.android.xiaocheng.ApiRule;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.stub.ApiServer;
import com.qualalia.android.xiaocheng.view.activity.topic.PostsDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.user.Screens;
import com.qualalia.android.xiaocheng.view.activity.user.message.EaseChatActivity;
import com.qualalia.android.xiaocheng.view.widget.refreshview.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PersonalHomeActivityTest {
    @Rule
    public ApiRule api = new ApiRule();

    /**
     * grade 3 is expected to show as "LV3", area as the location, and tx_pic as the single URL
     * passed when the avatar is tapped.
     */
    static final String HOME = "{\"errcode\":0,\"data\":{\"tx_pic\":\"http://img.example/a.jpg\",\"user_account\":\"小王\","
            + "\"grade\":3,\"sex\":1,\"is_focus\":0,\"area\":\"万州\",\"is_single\":1,\"signature\":\"你好\",\"join\":[]}}";

    static PersonalHomeActivity open(String userId, int position) {
        // position is put into the intent alongside the user id; every caller passes 0.
        Intent intent = new Intent().putExtra("userId", userId).putExtra("position", position);
        return Robolectric.buildActivity(PersonalHomeActivity.class, intent).setup().get();
    }

    @Test
    public void showsInfoPostsAndPhotosOfTheUser() throws Exception {
        ApiRule.login("1", "13800000001");
        ApiServer.reply("user/homePage", HOME);
        ApiServer.reply("user/homePageSubject", "{\"errcode\":0,\"data\":[{\"id\":\"9\",\"content\":\"帖子\"}]}");
        ApiServer.reply("user/homePagePhoto", "{\"errcode\":0,\"data\":[\"http://img.example/p1.jpg\",\"http://img.example/p2.jpg\"]}");
        PersonalHomeActivity activity = open("2", 0);
        // uid carries the userId extra, "2".
        assertEquals("2", api.await("user/homePage").fields.get("uid"));
        api.await("user/homePage");
        assertEquals("小王", Screens.text(activity, R.id.text_personal_home_name));
        assertEquals("LV3", Screens.text(activity, R.id.text_personal_home_level));
        assertEquals("万州", Screens.text(activity, R.id.text_personal_info_location));
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.image_personal_home_icon).performClick();
        Intent browse = shadow.getNextStartedActivity();
        assertEquals(BrowsePhotoActivity.class.getName(), browse.getComponent().getClassName());
        // The avatar opens the photo browser with a one-item list holding only tx_pic.
        assertEquals(Arrays.asList("http://img.example/a.jpg"), browse.getStringArrayListExtra("url"));

        activity.findViewById(R.id.rb_personal_home_2).performClick();
        assertEquals("2", api.await("user/homePageSubject").fields.get("uid"));
        ListView posts = ((PullToRefreshListView) activity.findViewById(R.id.lv_my_posts)).getRefreshableView();
        posts.performItemClick(null, posts.getHeaderViewsCount(), 0);
        ShadowActivity.IntentForResult detail = shadow.getNextStartedActivityForResult();
        assertEquals(PostsDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals("9", detail.intent.getStringExtra("id"));
        // The post opens for a result with request code 7001 and the post id 9.
        assertEquals(7001, detail.requestCode);

        activity.findViewById(R.id.rb_personal_home_3).performClick();
        api.await("user/homePagePhoto");
        RecyclerView photos = (RecyclerView) activity.findViewById(R.id.recycle_my_photo);
        // Measuring and laying out the RecyclerView into 720x1280 makes it create its item views,
        // without which getChildAt returns null.
        photos.measure(0, 0);
        photos.layout(0, 0, 720, 1280);
        ((ViewGroup) photos.getChildAt(1)).getChildAt(0).performClick();
        browse = shadow.getNextStartedActivity();
        // The second cell gives position 1 and the whole list of 2 URLs.
        assertEquals(1, browse.getIntExtra("position", -1));
        assertEquals(2, browse.getStringArrayListExtra("url").size());
        BrowsePhotoActivity photo = Robolectric.buildActivity(BrowsePhotoActivity.class, browse).setup().get();
        // The counter reads position + 1 over the URL count: 1 + 1 = 2 of 2.
        assertEquals("2/2", Screens.text(photo, R.id.text_browse_photo_number));
    }

    @Test
    public void followsUnfollowsAndChatsWithTheUser() throws Exception {
        ApiRule.login("1", "13800000001");
        // Creates and logs into an account in EMClient under the logged-in mobile; the callback
        // ignores every outcome.
        EMClient.getInstance().createAccount("13800000001", "pw");
        EMClient.getInstance().login("13800000001", "pw", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        ApiServer.reply("user/homePage", HOME);
        // The controller is kept so the page can be paused and resumed later.
        ActivityController<PersonalHomeActivity> home = Robolectric.buildActivity(PersonalHomeActivity.class,
                new Intent().putExtra("userId", "2")).setup();
        api.await("user/homePage");
        // another profile opened from this one, then left
        open("3", 0);
        api.await("user/homePage");
        // Pausing and resuming stands for coming back to the first page after the second profile
        // was left, and the follow clicks below run on that page.
        home.pause().resume();
        PersonalHomeActivity activity = home.get();
        View follow = activity.findViewById(R.id.rl_personal_home_attention);
        ApiServer.reply("user/follow", "{\"errcode\":0,\"data\":{\"is_follow\":1}}");
        follow.performClick();
        assertEquals("2", api.await("user/follow").fields.get("id"));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // Idles so the first follow's UI update finishes before the second click; the reply is
        // then changed to is_follow 0 so the same control unfollows.
        shadowOf(Looper.getMainLooper()).idle();
        ApiServer.reply("user/follow", "{\"errcode\":0,\"data\":{\"is_follow\":0}}");
        follow.performClick();
        api.await("user/follow");
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        // OtherCreate returns relation_id r7, which the screen then sends to createinfo, whose
        // mobile becomes the chat partner's id.
        ApiServer.reply("msg/OtherCreate", "{\"errcode\":0,\"data\":{\"relation_id\":\"r7\"}}");
        ApiServer.reply("msg/createinfo", "{\"errcode\":0,\"data\":{\"mobile\":\"13800000002\",\"user_account\":\"小王\",\"tx_pic\":\"t.jpg\"}}");
        activity.findViewById(R.id.rl_personal_home_message).performClick();
        assertEquals("2", api.await("msg/OtherCreate").fields.get("to_id"));
        assertEquals("r7", api.await("msg/createinfo").fields.get("relation_id"));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("13800000002", chat.getStringExtra("userId"));
        // my_id is the mobile given at login.
        assertEquals("13800000001", chat.getStringExtra("my_id"));

        EaseChatActivity chatActivity = Robolectric.buildActivity(EaseChatActivity.class, chat).setup().get();
        // Takes child 1 of the chat fragment's root as the input bar, child 0 of the bar as the
        // text field and child 1 as the send button, purely by index.
        ViewGroup bar = (ViewGroup) ((ViewGroup) chatActivity.getSupportFragmentManager()
                .findFragmentById(R.id.frame_ease_chat).getView()).getChildAt(1);
        ((EditText) bar.getChildAt(0)).setText("你好");
        bar.getChildAt(1).performClick();
        // Reads back the last message of the chat with the partner's mobile, checking its text and
        // the userName attribute.
        EMMessage sent = EMClient.getInstance().chatManager()
                .getConversation("13800000002", EMConversation.EMConversationType.Chat, false).getLastMessage();
        assertEquals("你好", ((EMTextMessageBody) sent.getBody()).getMessage());
        assertEquals("用户1", sent.getStringAttribute("userName", null));
    }

    @Test
    public void someonesPageOpensWhileLoggedOut() throws Exception {
        // The test makes no login call. Only the storage permission is granted before the page
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ApiServer.reply("user/homePage", HOME);
        PersonalHomeActivity activity = open("2", 0);
        // With no login, the page immediately starts an activity for result with request code
        // 1001, yet it still loads and shows the profile.
        assertEquals(1001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        api.await("user/homePage");
        assertEquals("小王", Screens.text(activity, R.id.text_personal_home_name));
    }
}
