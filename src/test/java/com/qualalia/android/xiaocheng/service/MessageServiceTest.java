/*
 * Follows the push path of MessageService. The app starts the service by itself, the service polls
 * "user/pushMsg", and the reply becomes notification 2, whose tap intent depends on the reply's
 * type. A jpush NOTIFICATION_OPENED broadcast opens the item named in its extra. The second test
 * queues two replies one after the other to show that a later poll replaces the notification's
 * target, and that once the service is destroyed no further requests reach ApiServer.
 */
package com.qualalia.android.xiaocheng.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.qualalia.android.xiaocheng.ApiRule;
import com.qualalia.android.xiaocheng.stub.ApiServer;
import com.qualalia.android.xiaocheng.view.activity.jqb.SystemNoticeDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.jqb.TaskDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MessageServiceTest {
    @Rule
    public ApiRule api = new ApiRule();

    @Test
    public void serviceStartedWithTheAppShowsThePushAndItsTapOpensTheTask() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Takes the intent recorded when the application started; handing it to buildService
        // reproduces that very start.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MessageService.class.getName(), started.getComponent().getClassName());
        // Type 1 with type_id "77" is expected to map to TaskDetailActivity with id "77" and flg
        // 1.
        ApiServer.reply("user/pushMsg", "{\"errcode\":0,\"data\":{\"name\":\"新任务\",\"msg\":\"分享赚积分\",\"type\":1,\"ad_type\":6,\"type_id\":\"77\"}}");
        Robolectric.buildService(MessageService.class, started).create().startCommand(0, 1);
        api.await("user/pushMsg");

        // The push is read back under notification id 2.
        Notification push = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2);
        assertEquals("新任务", push.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(push.contentIntent).getSavedIntent();
        assertEquals(TaskDetailActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("77", tap.getStringExtra("id"));
        assertEquals(1, tap.getIntExtra("flg", 0));

        // Type 2 in the extra's JSON is expected to open SystemNoticeDetailActivity with type_id
        // "5" as its id.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":2,\"type_id\":\"5\"}"));
        // Runs the main looper so the broadcast is delivered before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SystemNoticeDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("5", opened.getStringExtra("id"));
        // Only one activity may start per opened notification.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void eachPushOpensItsOwnItemAndADestroyedServiceStopsPolling() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer.reply("user/pushMsg", "{\"errcode\":0,\"data\":{\"name\":\"通知\",\"msg\":\"一\",\"type\":2,\"type_id\":\"88\"}}");
        // Only create() is called; the await below shows that polling begins without startCommand.
        ServiceController<MessageService> service = Robolectric.buildService(MessageService.class).create();
        api.await("user/pushMsg");
        ApiServer.reply("user/pushMsg", "{\"errcode\":0,\"data\":{\"name\":\"通知\",\"msg\":\"二\",\"type\":2,\"type_id\":\"89\"}}");
        // The second reply is queued before the looper advances 5 seconds, so the next poll
        // receives "89" rather than "88".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        api.await("user/pushMsg");

        Notification push = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2);
        assertEquals("89", shadowOf(push.contentIntent).getSavedIntent().getStringExtra("id"));

        service.destroy();
        // The request count is taken after destroy(). Ten seconds of looper time plus a real 500
        // ms sleep for background threads must then add no requests.
        int polls = ApiServer.requests().size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Thread.sleep(500);
        assertEquals(polls, ApiServer.requests().size());
    }
}
