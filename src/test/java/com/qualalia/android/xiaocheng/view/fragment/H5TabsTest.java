/*
 * Robolectric tests for the web tabs in MainActivity: the URL each tab loads, the local asset
 * served for that URL, the JavaScript bridge, the offline banner, reloads and the publish menu.
 * Bridge methods are called on a separate thread, as a page would call them, and the main looper
 * is then idled so the UI work they post runs before any assert. A Failures subscriber counts
 * SubscriberExceptionEvent posts, so an exception inside an EventBus subscriber fails the test
 * instead of passing unseen.
 */
package com.qualalia.android.xiaocheng.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.qualalia.android.xiaocheng.ApiRule;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.service.MessageService;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.view.activity.base.MainActivity;
import com.qualalia.android.xiaocheng.view.activity.interactive.HomeJavaScriptInterface;
import com.qualalia.android.xiaocheng.view.activity.search.SearchActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.SubscriberExceptionEvent;

import org.json.JSONException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class H5TabsTest {
    @Rule
    public ApiRule api = new ApiRule();

    @Test
    public void eachTabLoadsItsUrlAnswersItsPageAndClosesItsLoading() throws Exception {
        ApiRule.login("10086", "13800138000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Parallel arrays indexed together: button, fragment tag, URL base and bundled page. The
        // fifth button's fragment has tag "4".
        int[] buttons = {R.id.rb_main_1, R.id.rb_main_3, R.id.rb_main_5};
        String[] tags = {"1", "3", "4"};
        String[] urls = {"https://h5.portal.example/main/index-app_id-101", "https://h5.topics.example/subject/index-app_id-101",
                "https://h5.news-site.example/news/list-app_id-101"};
        String[] pages = {"bbs_index.html", "bbs_subject.html", "bbs_news.html"};
        Failures failures = new Failures();
        EventBus.getDefault().register(failures);
        for (int i = 0; i < 3; i++) {
            main.findViewById(buttons[i]).performClick();
            idle();
            Fragment tab = main.getSupportFragmentManager().findFragmentByTag(tags[i]);
            WebView web = (WebView) tab.getView().findViewById(R.id.webView);
            String url = shadowOf(web).getLastLoadedUrl();
            // The loaded URL is the tab base plus token, device id, app id and version, system
            // name, OS release and device model.
            assertEquals(urls[i] + "?token=token-10086&uuid=" + AppUtils.getUniquePsuedoID() + "&app_id=101&app_ver=1.0.0"
                    + "&sys=android&sys_ver=" + Build.VERSION.RELEASE + "&mbtype=" + Build.MODEL, url);
            // Intercepting the main-frame load of that exact URL must return the bundled asset
            // page byte for byte.
            assertEquals(asset(pages[i]), read(intercept(web, url)));

            View loading = tab.getView().findViewById(R.id.loading);
            // The loading view is still shown until the page calls back through the bridge.
            assertEquals(View.VISIBLE, loading.getVisibility());
            HomeJavaScriptInterface bridge = (HomeJavaScriptInterface) shadowOf(web).getJavascriptInterface("android");
            onBridgeThread(() -> {
                // Two calls are made, with a different URL and then the loaded one, and the view
                // is checked only after both.
                bridge.closeLoading("http://h5.citylife.example/convert");
                bridge.closeLoading(url);
            });
            assertEquals(View.GONE, loading.getVisibility());
        }
        EventBus.getDefault().unregister(failures);
        assertEquals(0, failures.count);
    }

    @Test
    public void bannerFollowsConnectionAndReloadUrlReloads() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the push service the app starts hears the connection broadcasts
        Robolectric.buildService(MessageService.class).create();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("1");
        View banner = home.getView().findViewById(R.id.relative_jinggao);
        WebView web = (WebView) home.getView().findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network so it can be restored for the reconnect step.
        NetworkInfo network = manager.getActiveNetworkInfo();

        // With no active network, the connection broadcast must show the warning banner.
        shadowOf(manager).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent("cn.jpush.android.intent.CONNECTION"));
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());

        // Replaces the loaded URL so the assert below proves that reconnecting reloads the tab's
        // own URL.
        web.loadUrl("about:blank");
        shadowOf(manager).setActiveNetworkInfo(network);
        main.sendBroadcast(new Intent("cn.jpush.android.intent.CONNECTION"));
        idle();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        web.loadUrl("about:blank");
        HomeJavaScriptInterface bridge = (HomeJavaScriptInterface) shadowOf(web).getJavascriptInterface("android");
        // The bridge refresh call must also reload the tab's URL after it has been replaced.
        onBridgeThread(() -> bridge.csshRefreshView("{\"id\":\"1\"}"));
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void publishMenuFromThePageOpensItsEntryAndKeepsTheTab() throws Exception {
        ApiRule.login("10086", "13800138000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView web = (WebView) main.getSupportFragmentManager().findFragmentByTag("1").getView().findViewById(R.id.webView);
        Failures failures = new Failures();
        EventBus.getDefault().register(failures);
        HomeJavaScriptInterface bridge = (HomeJavaScriptInterface) shadowOf(web).getJavascriptInterface("android");
        onBridgeThread(() -> {
            try {
                // Page code "5" opens the publish menu popup. Its search entry starts
                // SearchActivity while the first tab stays checked.
                bridge.openNative("5", "{\"id\":\"1\"}");
            } catch (JSONException e) {
                // A Runnable cannot throw the checked JSONException, so it is wrapped.
                throw new IllegalStateException(e);
            }
        });
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.text_search).performClick();
        idle();
        EventBus.getDefault().unregister(failures);
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, failures.count);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_main_1)).isChecked());
    }

    @Test
    public void topicTabLetsLongerPagesThrough() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_3).performClick();
        idle();
        WebView web = (WebView) main.getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.webView);
        // A topic detail URL for page 2, longer than the index URL the tab loaded.
        String longer = shadowOf(web).getLastLoadedUrl().replace("index-app_id-101", "detail-id-1234567890-app_id-101") + "&page=2";
        // With an extra mbtype parameter this URL is not intercepted, so the null result leaves
        // the WebView to load it normally.
        assertNull(intercept(web, longer + "&mbtype=x"));
    }

    /** Counts the events whose subscribers failed. */
    public static class Failures {
        int count;

        public void onEvent(SubscriberExceptionEvent event) {
            count++;
        }
    }

    private static WebResourceResponse intercept(WebView web, final String url) {
        // A minimal main-frame GET request with no headers, carrying only the given URL.
        return shadowOf(web).getWebViewClient().shouldInterceptRequest(web, new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        });
    }

    private static String asset(String name) throws Exception {
        return read(RuntimeEnvironment.getApplication().getAssets().open(name));
    }

    private static String read(WebResourceResponse response) throws Exception {
        return read(response.getData());
    }

    private static String read(InputStream in) throws Exception {
        try {
            // Reads the whole stream as UTF-8 and always closes it, including when reading fails.
            return new String(in.readAllBytes(), "UTF-8");
        } finally {
            in.close();
        }
    }

    /** Runs a bridge call on its own thread, as the page does, then lets the main thread handle what it posted. */
    private static void onBridgeThread(Runnable call) throws InterruptedException {
        // join waits for the bridge call to return, and the idle afterwards runs whatever it
        // posted to the main looper.
        Thread thread = new Thread(call);
        thread.start();
        thread.join();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
