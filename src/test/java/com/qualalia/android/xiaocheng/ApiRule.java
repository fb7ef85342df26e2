package com.qualalia.android.xiaocheng;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import cc.dagger.photopicker.PhotoPicker;
import cn.jpush.android.api.JPushInterface;
import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.luck.picture.lib.model.PictureConfig;
import com.qualalia.android.xiaocheng.database.DbService;
import com.qualalia.android.xiaocheng.stub.ApiServer;
import com.zbar.lib.CaptureActivity;

import de.greenrobot.event.EventBus;

import mabeijianxi.camera.MediaRecorderActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * Runs the API stand-in on a reply folder for each test and waits for the app's calls to it.
 * Use: {@code @Rule public ApiRule api = new ApiRule();} then {@code ApiServer.reply(path, json)}
 * and {@code api.await(path)}.
 */
public class ApiRule extends ExternalResource {
    /** The sample replies. */
    private final File folder = new File("stubs/server/replies");
    /**
     * Holds the requests already returned by await, so a later await on the same path waits for a
     * new request.
     */
    private final Set<ApiServer.Request> awaited = new HashSet<>();

    @Override
    protected void before() throws Throwable {
        // installing the app grants the normal permissions its manifest asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.VIBRATE);
        // MyApplication's statics outlive a test in the same JVM, so each test starts logged out
        // with them reset.
        MyApplication.isLogin = false;
        MyApplication.token = "";
        MyApplication.user = null;
        MyApplication.isOpenChat = true;
        MyApplication.urlCacheInfos.clear();
        MyApplication.refreshTopic = false;
        MyApplication.foodUrl = null;
        MyApplication.isOpenMain = false;
        // These library statics keep their last results across tests too, so they are cleared.
        LocationClient.setLocation(null);
        CaptureActivity.setScannedText(null);
        JPushInterface.setAliasResult(null);
        MediaRecorderActivity.setVideo(null, null);
        PictureConfig.setPickedPaths(null);
        PhotoPicker.setPickedPaths(null);
        ApiServer.start(folder);
    }

    /** Logs a user in as LoginActivity leaves it: stored as row 1, token and MyApplication set. */
    public static User login(String userId, String mobile) {
        // The token is "token-" plus the id; for id 42 that gives token-42.
        User user = new Gson().fromJson("{\"user_id\":\"" + userId + "\",\"mobile\":\"" + mobile
                + "\",\"token_key\":\"token-" + userId + "\",\"user_account\":\"用户" + userId + "\"}", User.class);
        DbService db = DbService.getInstance(RuntimeEnvironment.getApplication()).setUserDao();
        // Deleting first leaves this user as the only stored row.
        db.deleteAllUser();
        db.saveUser(user);
        MyApplication.token = user.getToken_key();
        MyApplication.user = user;
        MyApplication.isLogin = true;
        return user;
    }

    @Override
    protected void after() {
        // lets ButterKnife's click debouncer re-enable clicks before the next test
        shadowOf(Looper.getMainLooper()).idle();
        ApiServer.stop();
        // a new process starts with an empty EventBus: screens of this test must not hear the next one's events
        try {
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            // With the field null, EventBus.getDefault() builds a fresh bus on its next use.
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Waits until a request to path (a key as ApiServer names it) that no earlier await returned
     * has been answered, then runs the main looper until it stays idle, so the reply's callbacks
     * have run. Returns that request.
     */
    public ApiServer.Request await(String path) throws InterruptedException {
        String key = ApiServer.key(path);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The limit is ten seconds. The error then lists every path requested, to show what the
        // app called instead.
        long end = System.currentTimeMillis() + 10000;
        ApiServer.Request found = null;
        while (found == null) {
            if (System.currentTimeMillis() > end) {
                StringBuilder paths = new StringBuilder();
                for (ApiServer.Request request : ApiServer.requests()) {
                    paths.append(' ').append(request.path);
                }
                throw new AssertionError("no request to " + key + " among:" + paths);
            }
            // The looper is run before each check, so main-thread work that sends the request gets
            // to run.
            looper.idle();
            Thread.sleep(10);
            for (ApiServer.Request request : ApiServer.requests()) {
                // awaited.add is false for a request already returned, so that request is skipped.
                if (request.path.equals(key) && awaited.add(request)) {
                    found = request;
                    break;
                }
            }
        }
        // Needs five checks in a row, 20ms apart (about 100ms), with the looper idle. Any pending
        // work resets the count to 0.
        for (int quiet = 0; quiet < 5; ) {
            Thread.sleep(20);
            quiet = looper.isIdle() ? quiet + 1 : 0;
            looper.idle();
        }
        return found;
    }
}
