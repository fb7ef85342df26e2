/*
 * MainActivity is the app's main screen: it hosts four tab fragments under a bottom radio bar, a
 * left navigation drawer with the user's profile, and the title bar. onCreate builds the fragments
 * and views, picks a tab, and starts background work: the version check, the offline URL list, the
 * chat message listener and a check of the current Wi-Fi network. onResume then starts location,
 * which picks the city for the weather request, and refreshes the unread-message badges. Login
 * state lives in MyApplication.isLogin and the local user row with id 1; the drawer profile, chat
 * login and badges follow it. Several results are kept in static fields so other screens can read
 * them without going through this activity.
 */
package com.qualalia.android.xiaocheng.view.activity.base;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.User;
import com.qualalia.android.xiaocheng.database.DbService;
import com.qualalia.android.xiaocheng.events.LoginEvent;
import com.qualalia.android.xiaocheng.interfaces.OnLocationListener;
import com.qualalia.android.xiaocheng.interfaces.OnRemindSureClickListener;
import com.qualalia.android.xiaocheng.location.MyLocationListener;
import com.qualalia.android.xiaocheng.model.NoReadMessageNumber;
import com.qualalia.android.xiaocheng.model.PupAdInfo;
import com.qualalia.android.xiaocheng.model.UpdateVersion;
import com.qualalia.android.xiaocheng.model.UrlCacheInfo;
import com.qualalia.android.xiaocheng.model.Weather;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.net.NetworkUtils;
import com.qualalia.android.xiaocheng.receiver.HXBroadcastReceiver;
import com.qualalia.android.xiaocheng.receiver.MessageReceiver;
import com.qualalia.android.xiaocheng.service.DownloadService;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.util.ImageUtils;
import com.qualalia.android.xiaocheng.util.StrUtil;
import com.qualalia.android.xiaocheng.util.ToastUtils;
import com.qualalia.android.xiaocheng.util.TokenUtils;
import com.qualalia.android.xiaocheng.util.WifiUtil;
import com.qualalia.android.xiaocheng.view.activity.food.FoodActivity;
import com.qualalia.android.xiaocheng.view.activity.home.NearPeopleActivity;
import com.qualalia.android.xiaocheng.view.activity.lifeShow.PublishActivity;
import com.qualalia.android.xiaocheng.view.activity.user.BusinessCooperateActivity;
import com.qualalia.android.xiaocheng.view.activity.user.ConnectionActivity;
import com.qualalia.android.xiaocheng.view.activity.user.FeedbackActivity;
import com.qualalia.android.xiaocheng.view.activity.user.InviteFriendActivity;
import com.qualalia.android.xiaocheng.view.activity.user.MyQRCodeActivity;
import com.qualalia.android.xiaocheng.view.activity.user.SignInActivity;
import com.qualalia.android.xiaocheng.view.activity.user.home.PersonalHomeActivity;
import com.qualalia.android.xiaocheng.view.activity.user.information.UserInformationActivity;
import com.qualalia.android.xiaocheng.view.activity.user.login.LoginActivity;
import com.qualalia.android.xiaocheng.view.activity.user.message.MessageActivity;
import com.qualalia.android.xiaocheng.view.activity.user.set.SetActivity;
import com.qualalia.android.xiaocheng.view.activity.user.wallet.WalletActivity;
import com.qualalia.android.xiaocheng.view.fragment.HomeFragment_h5;
import com.qualalia.android.xiaocheng.view.fragment.LifeShowFragment;
import com.qualalia.android.xiaocheng.view.fragment.NewsFragment_h5;
import com.qualalia.android.xiaocheng.view.fragment.TopicHomeFragment_h5;
import com.qualalia.android.xiaocheng.view.widget.AutoRadioGroup;
import com.qualalia.android.xiaocheng.view.widget.MainPopupWindow;
import com.qualalia.android.xiaocheng.view.widget.PromptDialog;
import com.qualalia.android.xiaocheng.view.widget.PublishPopupWindow;
import com.qualalia.android.xiaocheng.view.widget.UpdateVersionDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.zbar.lib.CaptureActivity;
import com.zhy.autolayout.AutoLayoutActivity;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Needs to be launched with the activity_main layout, because ButterKnife binds every annotated
 * view below from it and most methods use those views without null checks.
 */
public class MainActivity extends AutoLayoutActivity {
    // Shared password for the chat accounts
    public static final String CHAT_PASSWORD = "CHAT_PASSWORD_PLACEHOLDER";

    /**
     * Set to the running instance at the end of onCreate so other classes can reach the main
     * screen; it is not cleared in onDestroy.
     */
    public static MainActivity mainActivity;
    @BindView(R.id.rg_main)
    AutoRadioGroup radioGroup;
    @BindView(R.id.image_top_title_right)
    ImageView imageTitleRight;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rg_main_title)
    AutoRadioGroup rgMainTitle;
    @BindView(R.id.main_top_title)
    View topTitle;
    @BindView(R.id.drawer_left)
    View drawerLeft;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.fragment_main)
    LinearLayout fragment;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.image_user_icon)
    CircleImageView userIcon;
    @BindView(R.id.image_top_title_icon)
    CircleImageView userTitleIcon;
    @BindView(R.id.text_user_nickname)
    TextView nickname;
    @BindView(R.id.text_user_sign)
    TextView sign;
    @BindView(R.id.text_user_posts_number)
    TextView postsNumber;
    @BindView(R.id.text_user_show_number)
    TextView showNumber;
    @BindView(R.id.scroll_navigation)
    ScrollView leftScroll;
    @BindView(R.id.relative_top_title_has_message)
    RelativeLayout hasMessage;

    @BindView(R.id.image_user_message_number)
    ImageView leftHasMessage;
    @BindView(R.id.text_num)
    TextView textNum;

    private MessageReceiver receiver;

    /**
     * Built once in initFragment in the order home, life show, topic home, news, so list index 1
     * is always the LifeShowFragment that other methods cast to.
     */
    private List<Fragment> fragmentList;
    /**
     * Tag for the fragment at the same index, used when switchContent adds it to the container;
     * only indices 0 to 3 are ever reached.
     */
    private String[] tags = new String[]{"1", "2", "3", "4", "5"};
    private FragmentManager fragmentManager;
    /**
     * Index of the fragment on screen, or -1 before the first switchContent; it is saved in
     * onSaveInstanceState and read back in onCreate.
     */
    private int mContent = -1;
    /**
     * Current tab as a 1-based number from 1 to 4; flg - 1 gives the fragment index, and the
     * publish button and bottom popup read it to know which tab is active.
     */
    private int flg = 1;

    /**
     * Built on the first showUpdateDialog call and reused afterwards.
     */
    private UpdateVersionDialog updateDialog;
    /**
     * Cached result of the version check, so later updateVersion calls reopen the dialog without
     * another request.
     */
    private UpdateVersion versionData;
    /**
     * Download address from the version check, handed to DownloadService by update().
     */
    private String url;
    /**
     * Screen size in pixels, filled in onCreate for other classes to read.
     */
    public static int screenWidth, screenHeigh;
    /**
     * Created lazily in loadUserInfo and reused for later profile reloads.
     */
    private DbService dbService;
    private PromptDialog dialog;
    /**
     * Last weather returned by getWeather, shared statically and reset to null in onDestroy.
     */
    public static Weather weather = null;
    private MainPopupWindow popupWindow;
    /**
     * Last pop-up ad from getPopupAd, shared statically and reset to null in onDestroy.
     */
    public static PupAdInfo pupAdInfo = null;
    @BindView(R.id.text_user_dengji)
    TextView textDengJi;

    /**
     * Registered in onCreate for one custom broadcast action and unregistered in onDestroy.
     */
    private HXBroadcastReceiver hxBroadcastReceiver;
    private IntentFilter intentFilter;

    /**
     * Created on the first location() call; with myListener it is reused for every later onResume.
     */
    public LocationClient mLocationClient = null;
    public MyLocationListener myListener = null;
    /**
     * True once the drawer profile has been filled for the current login; emptyUserInfo resets it
     * so the next drawer opening loads the profile again.
     */
    private boolean isLoadUserInfo = false;
    /**
     * Tracks whether the drawer is open, so Back and the sign-in result close the drawer instead
     * of acting on the activity.
     */
    private boolean isOpen = false;
    /**
     * Short city or district name from the last successful location fix.
     */
    private String addr = "";
    private IntentFilter filter;
    /**
     * Arms the double-press exit: true for one second after the first Back press.
     */
    private boolean isExit = false;
    private String hostmac = "";
    /**
     * Local address from AppUtils.getlocalip, used in the Wi-Fi check request; the value "0" means
     * no address, and then no request is made.
     */
    private String ip = "";

    //DrawerLayout的侦听事件
    DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {

        }

        // Opening the drawer loads the profile only if the user is logged in and it has not been
        // loaded since the last logout or reset.
        @Override
        public void onDrawerOpened(View drawerView) {
            isOpen = true;
            if (!isLoadUserInfo && MyApplication.isLogin) {
                loadUserInfo();
            }
        }

        // Resets the drawer's scroll position so the next opening starts at the top of the menu.
        @Override
        public void onDrawerClosed(View drawerView) {
            isOpen = false;
            leftScroll.scrollTo(0, 0);
        }

        @Override
        public void onDrawerStateChanged(int newState) {

        }
    };
    /**
     * Receives what=1 from registerChat once the chat account exists, and then logs in. It is
     * bound to the main looper, so the login call runs there and not on the worker thread.
     */
    private Handler mRegisterHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                loginChat(msg.obj.toString());
            } else if (msg.what == 2) {
                registerChat(msg.obj.toString());
            }
        }
    };

    //RadioGroup改变事件
    RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        // Maps each bottom radio button to a tab number: rb_main_1 is 1, rb_main_4 is 2, rb_main_3
        // is 3 and rb_main_5 is 4. It also sets the title text and the right-hand icon, which only
        // the life-show tab shows.
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // rb_main_2 has no case because it opens the publish popup from its touch listener;
            // flg keeps its value and switchContent sees the same index, so nothing changes.
            switch (checkedId) {
                case R.id.rb_main_1:
                    flg = 1;
                    title.setText(getString(R.string.home_title1));
                    imageTitleRight.setImageResource(R.mipmap.plus);
                    imageTitleRight.setVisibility(View.GONE);
                    break;
                case R.id.rb_main_4:
                    flg = 2;
                    title.setText(getString(R.string.living_show));
                    imageTitleRight.setImageResource(R.mipmap.camera_white);
                    imageTitleRight.setVisibility(View.VISIBLE);
                    break;
                case R.id.rb_main_3:
                    flg = 3;
                    imageTitleRight.setVisibility(View.GONE);
                    title.setText(R.string.topic_home_title);
                    break;
                case R.id.rb_main_5:
                    flg = 4;
                    title.setText("今日头条");
                    imageTitleRight.setVisibility(View.GONE);
                    break;

            }
            if (flg == 2) {
                rgMainTitle.setVisibility(View.GONE);
                title.setVisibility(View.VISIBLE);
            } else {
                rgMainTitle.setVisibility(View.GONE);
                title.setVisibility(View.VISIBLE);
            }
            // Example: checking rb_main_4 sets flg to 2, so switchContent hides the current
            // fragment and shows index 1, the LifeShowFragment.
            switchContent(mContent, flg - 1);
        }
    };
    /**
     * Attached to the update dialog: it consumes the first Back key event, so Back alone cannot
     * close the dialog.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {

                return true;
            } else {
                return false;
            }
        }
    };


    /**
     * The order matters. The views must be bound before initView, initFragment must run before any
     * switchContent, and the chat listener is added before the network calls start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MyApplication.isOpenMain = true;
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // The worker thread only posts to mHandler1, so getWebData runs later on the main thread,
        // once onCreate has returned.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler1.sendEmptyMessage(1);
            }
        }).start();

        initFragment();
        initView();

        imageTitleRight.setVisibility(View.GONE);

        // A fresh start always shows the home fragment. After a restore, the saved index is used:
        // 0 or -1 go home, and any other index n goes through switchTab(n + 1), because switchTab
        // takes the 1-based tab number.
        if (savedInstanceState == null) {
            switchContent(mContent, 0);
        } else {
            int position = savedInstanceState.getInt("mContent");
            if (position == 0 || position == -1) {
                switchContent(mContent, 0);
            } else {
                switchTab(position + 1);
            }
        }

        //注册事件监连接件
        EMClient.getInstance().chatManager().addMessageListener(mainMsgListener);

        // updateVersion shows a dialog only when the server returns a download URL; getUrlCache
        // refreshes the list of pages that can be opened without a network.
        updateVersion();
        getUrlCache();
        mainActivity = this;

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeigh = dm.heightPixels;

        // The middle bottom button does not change tabs; touching it opens the publish popup
        // instead.
        findViewById(R.id.rb_main_2).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showBottonPopupWindow();
                // Returning false lets the touch continue to the radio button's own handling.
                return false;
            }
        });

        // Must be paired with the unregisterReceiver in onDestroy; otherwise the receiver outlives
        // the activity.
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.mybroadcast.MY_BROADCAST");
        hxBroadcastReceiver = new HXBroadcastReceiver();
        registerReceiver(hxBroadcastReceiver, intentFilter);
    }

    /**
     * Builds the dialog with its text only the first time; later calls reopen the same dialog, and
     * the new content is not used.
     */
    public void showPromptDialog(String content) {
        if (dialog == null) {
            dialog = new PromptDialog(MainActivity.this, content);
        }
        dialog.show();
    }

    /**
     * Runs on every return to the screen: it opens a pending food page, disarms the exit, restarts
     * location, and refreshes the ad and, when logged in, the badges.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Another part of the app leaves a URL in MyApplication.foodUrl; it is opened once here
        // and then set to null, so it does not open again on the next resume.
        if (!StrUtil.isEmpty(MyApplication.foodUrl)) {
            Intent intent = new Intent();
            intent.setClass(MainActivity.this, FoodActivity.class);
            intent.putExtra("url", MyApplication.foodUrl);
            startActivity(intent);
            MyApplication.foodUrl = null;
        }
        isExit = false;
        initLocation();
        getPopupAd();
        if (MyApplication.isLogin) {
            getNoReadNumber();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("mContent", mContent);
    }

    /**
     * Removes the EventBus registration, the chat listener, the location listener and the
     * broadcast receiver added in onCreate and location(), and resets the static weather and ad.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.isOpenMain = false;

        EventBus.getDefault().unregister(this);
        if (mainMsgListener != null) {
            EMClient.getInstance().chatManager().removeMessageListener(mainMsgListener);
        }
        if (mLocationClient != null && myListener != null)
            mLocationClient.unRegisterLocationListener(myListener);

        if (weather != null) {
            weather = null;
        }
        if (pupAdInfo != null) {
            pupAdInfo = null;
        }
        unregisterReceiver(hxBroadcastReceiver);
    }


    /**
     * With no cached result, it asks the server about the current version name and shows the
     * update dialog only if a download URL comes back. A failure shows a toast when the server
     * sent a message. Later calls reuse versionData.
     */
    public void updateVersion() {
        if (versionData == null) {
            com.loopj.android.http.RequestParams params = AppUtils.getParams(this);
            params.put("name", AppUtils.getVersionName(this));
            NetworkManager.updateVersion(this, params, new CallBack.CommonCallback<UpdateVersion>() {
                @Override
                public void onSuccess(UpdateVersion data) {
                    if (data != null && data.getUpdate_url() != null) {
                        versionData = data;
                        url = data.getUpdate_url();
                        showUpdateDialog("发现新版本" + data.getName(), data.getInfo());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (!StrUtil.isEmpty(msg))
                        ToastUtils.makeToast(MainActivity.this, msg);
                }
            });
        } else {
            showUpdateDialog("发现新版本V" + versionData.getName(), versionData.getInfo());
        }
    }

    //无网络时可打开的页面地址
    private void getUrlCache() {
        // On success the shared MyApplication.urlCacheInfos list is replaced in place; a null
        // result or a failure leaves the old entries as they are.
        NetworkManager.getUrlCache(this, AppUtils.getParams(this), new CallBack.ListCallback<ArrayList<UrlCacheInfo>>() {
            @Override
            public void onSuccess(ArrayList<UrlCacheInfo> data, int totalPage, int currentPage) {
                if (data != null) {
                    MyApplication.urlCacheInfos.clear();
                    MyApplication.urlCacheInfos.addAll(data);
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        }, 1);
    }

    /**
     * The title and content only affect the first dialog built; later calls show that same dialog
     * again and attach the Back-blocking key listener.
     */
    public void showUpdateDialog(String title, String content) {
        if (updateDialog == null) {
            updateDialog = new UpdateVersionDialog(MainActivity.this, new OnRemindSureClickListener() {
                @Override
                public void onClick(View view, String callBack) {
                    update();
                }
            }, title, content);
        }
        updateDialog.setOnKeyListener(keylistener);
        updateDialog.show();
    }

    /**
     * Starts DownloadService with the URL from the version check and a fixed APK file name; url
     * stays null if no version result has arrived.
     */
    public void update() {
//第一建立一个Intent，表示要启动页面的描述信息
        Intent intent = new Intent(MainActivity.this, DownloadService.class);
//第二使用传递的附加参数，表示需要传递地址数据给界面
        intent.putExtra("url", url);
        intent.putExtra("name", "WanZhouCityLife.apk");
        startService(intent);
    }

    /**
     * isLogin must run before the isLogin flag check below, because it is what sets
     * MyApplication.isLogin from the stored token.
     */
    public void initView() {
        drawerLayout.setDrawerListener(drawerListener);
        radioGroup.setOnCheckedChangeListener(checkedChangeListener);
        isLogin();

        if (MyApplication.isLogin) {
            loadUserInfo();
        }

        // Listener for the title radio group, which switches the LifeShowFragment between list 1
        // and list 2. The second list needs a login.
        rgMainTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Index 1 is the LifeShowFragment because of the order set in initFragment.
                LifeShowFragment lifeShowFragment = (LifeShowFragment) fragmentList.get(1);
                switch (checkedId) {
                    case R.id.rb_main_title_1:
                        lifeShowFragment.refreshAdapter(1);
                        break;
                    case R.id.rb_main_title_2:
                        if (MyApplication.isLogin) {
                            lifeShowFragment.refreshAdapter(2);
                        } else {
                            // Without a login it opens the login screen and checks the first title
                            // button again, so the selection never stays on the second list.
                            toLogin();
                            rgMainTitle.check(R.id.rb_main_title_1);
                        }
                        break;
                }
            }
        });
    }


    /**
     * With location permission, location starts at once. If the system suggests showing a
     * rationale, only a toast appears. Otherwise fine location is requested with code 6001, and
     * onRequestPermissionsResult calls location() when it is granted.
     */
    public void initLocation() {
        if (AppUtils.hasLocationPermission(getApplicationContext())) {
            location();
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this,
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                ToastUtils.makeToast(MainActivity.this, "请开启定位权限");
            } else {
                AppUtils.requestPermission(MainActivity.this,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        6001);
            }
        }
    }

    /**
     * The client and listener are built on the first call only; every call, including each
     * onResume, then calls start(). A fix without an address keeps the client running, and one
     * with an address stops it.
     */
    public void location() {
        if (myListener == null) {
            mLocationClient = new LocationClient(getApplicationContext());
            myListener = new MyLocationListener(getApplicationContext(), mLocationClient, new OnLocationListener() {
                @Override
                public void onReceive(BDLocation location) {
                    // A server-side location error still produces weather by falling back to the
                    // default city.
                    if (location.getLocType() == BDLocation.TypeServerError) {
                        ToastUtils.makeToast(MainActivity.this, "请开启定位权限");
                        getWeather("万州");

                    } else {
                        // A fix with an address stops location updates. The city, or the district
                        // for the four listed municipalities, is then trimmed by its last
                        // character before the weather request.
                        if (location.getAddrStr() != null) {
                            mLocationClient.stop();
                            String cityName = location.getCity();
                            if("北京市".equals(cityName) || "上海市".equals(cityName) || "重庆市".equals(cityName) || "天津市".equals(cityName)){
                                cityName = location.getDistrict();
                            }
                            // substring(0, length - 1) drops the final character, the
                            // administrative suffix; a name of n characters is sent as its first n
                            // - 1. An empty name would make this throw.
                            getWeather(cityName.substring(0, cityName.length() - 1));
                            addr = cityName.substring(0, cityName.length() - 1);
                        } else {
                            // With no address yet, the default city's weather is fetched at once
                            // and location is restarted to try for a better fix.
                            getWeather("万州");
                            mLocationClient.start();
                        }
                    }
                }
            });
        }
        mLocationClient.start();
    }


    /**
     * Request codes: 6001 is location from initLocation, 6002 is the camera before scanning, and
     * 6003 is Wi-Fi. Only the first grant result is read, because each request asks for one
     * permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 6001:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    location();
                } else {
                    getWeather("万州");
                    ToastUtils.makeToast(MainActivity.this, "请开启定位权限");
                }
                break;
            // Once the camera is granted, the scanner opens; its result comes back to
            // onActivityResult as request 1005.
            case 6002:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(this, CaptureActivity.class);
                    startActivityForResult(intent, 1005);
                } else {
                    ToastUtils.makeToast(MainActivity.this, "请开启照相权限");
                }
                break;
            case 6003:
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.makeToast(MainActivity.this, "请开启wifi权限");
                }
                break;
        }
    }

    /**
     * Asks for the weather of the given city name; on success it replaces the static weather
     * field, and on failure the previous value stays.
     */
    public void getWeather(String name) {
        RequestParams params = AppUtils.getParams(this);
        params.put("city", name);

        NetworkManager.getWeather(this, params, new CallBack.CommonCallback<Weather>() {
            @Override
            public void onSuccess(Weather data) {
                MainActivity.weather = data;
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Returns the drawer and title bar to the logged-out look and hides both badges. It resets
     * isLoadUserInfo so a later login loads the profile again.
     */
    public void emptyUserInfo() {
        isLoadUserInfo = false;
        userIcon.setImageResource(R.mipmap.user_icon_not_login);
        userTitleIcon.setImageResource(R.mipmap.user_default_icon);
        nickname.setText(getString(R.string.login_right_now));
        sign.setText(getString(R.string.after_login));
        textDengJi.setVisibility(View.GONE);
        sign.setVisibility(View.VISIBLE);

        hasMessage.setVisibility(View.GONE);
        leftHasMessage.setVisibility(View.GONE);
    }

    /**
     * Reads the local user with id 1 into MyApplication.user. If it exists, this fills the drawer
     * and the title icon, shows the level, records the analytics login event and logs into chat.
     * If not, the user is treated as logged out.
     */
    public void loadUserInfo() {
        isLoadUserInfo = true;
        if (dbService == null) {
            dbService = DbService.getInstance(MainActivity.this).setUserDao();
        }
        User user = dbService.loadUser(1L);
        MyApplication.user = user;

        if (user != null) {
            ImageLoadUtil.loadIcon(this, user.getTx_pic(), userIcon);
            ImageLoadUtil.loadIcon(this, user.getTx_pic(), userTitleIcon);
            ImageUtils.savaUserIcon(user.getTx_pic(), this);

            nickname.setText(user.getUser_account());
            sign.setText(user.getSignature());
            sign.setVisibility(View.GONE);
            textDengJi.setVisibility(View.VISIBLE);
            // The level comes from the UserInfo preferences and defaults to 1, so an unknown level
            // shows as LV1.
            SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
            int grade = sp.getInt("grade", 1);
            textDengJi.setText("LV" + grade);

            HashMap<String, String> loginMap = new HashMap<String, String>();
            loginMap.put("userid", user.getUser_id());
            MobclickAgent.onEvent(MainActivity.this, "__login", loginMap);

            // The user's mobile number serves as the chat user name.
            loginChat(user.getMobile());
        } else {
            MyApplication.isLogin = false;
            emptyUserInfo();
        }
    }


    /**
     * On success all stored conversations are loaded into memory, which the unread count in
     * getNoReadNumber relies on. Error code 204 leads to registering the account, and registerChat
     * then calls login again through mRegisterHandler.
     */
    public void loginChat(final String username) {
        EMClient.getInstance().login(username, CHAT_PASSWORD, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                EMClient.getInstance().chatManager().loadAllConversations();

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                if (code == 204) {
                    if (!StrUtil.isEmpty(username))
                        registerChat(username);
                }
            }
        });
    }


    /**
     * createAccount runs on its own thread. When it succeeds, or fails because the account already
     * exists, a what=1 message hands the login back to the main-thread handler. Any other error
     * only prints a stack trace, so login is not retried.
     */
    private void registerChat(final String username) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // call method in SDK
                    EMClient.getInstance().createAccount(username, CHAT_PASSWORD);

                    android.os.Message message = new android.os.Message();
                    message.what = 1;
                    message.obj = username;
                    mRegisterHandler.sendMessage(message);
                } catch (HyphenateException e) {
                    e.printStackTrace();

                    if (e.getErrorCode() == EMError.USER_ALREADY_EXIST) {
                        android.os.Message message = new android.os.Message();
                        message.what = 1;
                        message.obj = username;
                        mRegisterHandler.sendMessage(message);
                    }
                }
            }
        }).start();
    }


    /**
     * Only sets the flag to true when a non-empty token is stored; it never sets it back to false.
     */
    public void isLogin() {
        String token = TokenUtils.getToken(this);
        if (!token.equals("")) {
            MyApplication.isLogin = true;
        }
    }

    /**
     * Combines three server counters with unread chat messages across all conversations. The
     * badges show if any of these is above zero, and the total goes into textNum, capped at 99.
     */
    public void getNoReadNumber() {
        RequestParams params = AppUtils.getParams(this);
        NetworkManager.getNoReadMessageNumber(this, params, new CallBack.CommonCallback<NoReadMessageNumber>() {
            @Override
            public void onSuccess(NoReadMessageNumber data) {
                if (data != null) {
                    // Any server-side unread count is enough to show both badges before the chat
                    // count is added.
                    if (data.getRelate() != 0 || data.getNotice() != 0 || data.getLastaccess() != 0) {
                        hasMessage.setVisibility(View.VISIBLE);
                        leftHasMessage.setVisibility(View.VISIBLE);
                    }

                    // 环信未读消息
                    List<EMConversation> list = loadConversationList();
                    // Counts conversations with no unread messages; if it equals the list size and
                    // all three server counts are zero, nothing is unread at all.
                    int num = 0;//等于 列表的长度，说明都没有未读消息
                    int chatNum = 0;
                    for (int i = 0; i < list.size(); i++) {
                        EMConversation conversation = list.get(i);
                        int count = conversation.getUnreadMsgCount();

                        if (count > 0) {
                            hasMessage.setVisibility(View.VISIBLE);
                            leftHasMessage.setVisibility(View.VISIBLE);
                            chatNum += conversation.getUnreadMsgCount();
                        } else {
                            num++;
                        }
                    }

                    if (num == list.size() && data.getRelate() == 0 && data.getNotice() == 0
                            && data.getLastaccess() == 0) {
                        hasMessage.setVisibility(View.GONE);
                        leftHasMessage.setVisibility(View.GONE);

                    }

                    // Example: relate 3, notice 0, lastaccess 1 and 100 unread chats give 104, so
                    // the text shows 99; a total of 0 hides both badges, and 5 shows "5".
                    int messageNum = data.getRelate() + data.getNotice() + data.getLastaccess() + chatNum;
                    if (messageNum > 99) {
                        textNum.setText("99");
                    } else if (messageNum == 0) {
                        hasMessage.setVisibility(View.GONE);
                        leftHasMessage.setVisibility(View.GONE);
                    } else {
                        textNum.setText("" + messageNum);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }


    /**
     * Returns every conversation with at least one message, in the iteration order of the SDK's
     * conversation table. The last-message time kept in each pair is not used to order the list
     * here.
     */
    protected List<EMConversation> loadConversationList() {
        // 获取所有会话，包括陌生人
        Hashtable<String, EMConversation> conversations = (Hashtable<String, EMConversation>) EMClient.getInstance()
                .chatManager()
                .getAllConversations();
        // 过滤掉messages seize为0的conversation
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // Hashtable methods lock on the table itself, so iterating under the same lock keeps the
        // values from changing structurally while they are walked.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation
                            .getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }


    /**
     * The fragments are created once per activity instance. The FragmentManager is fetched on
     * every call and is needed by switchContent.
     */
    public void initFragment() {
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();

            HomeFragment_h5 homeFragment = new HomeFragment_h5();
            LifeShowFragment lifeShowFragment = new LifeShowFragment();
            TopicHomeFragment_h5 topicHomeFragment = new TopicHomeFragment_h5();
            NewsFragment_h5 jqbFragment = new NewsFragment_h5();


            fragmentList.add(homeFragment);
            fragmentList.add(lifeShowFragment);
            fragmentList.add(topicHomeFragment);
            fragmentList.add(jqbFragment);
        }

        fragmentManager = getSupportFragmentManager();
    }


    /**
     * from is the index on screen and to the one to show, both 0 to 3. Nothing happens if to is
     * already on screen. A fragment not yet added is added with its tag, and the current one is
     * hidden unless nothing was shown yet.
     */
    public void switchContent(int from, int to) {
        if (mContent != to) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (!fragmentList.get(to).isAdded()) {
                // 先判断是否被add过
                if (mContent == -1) {
                    transaction.add(R.id.fragment_main, fragmentList.get(to), tags[to]).show(fragmentList.get(to)).commitAllowingStateLoss();
                } else {
                    transaction.hide(fragmentList.get(from)).add(R.id.fragment_main, fragmentList.get(to), tags[to]).commitAllowingStateLoss();
                }

            } else {
                // 隐藏当前的fragment，显示下一个
                transaction.hide(fragmentList.get(from)).show(fragmentList.get(to)).commitAllowingStateLoss();
            }

            // Must be updated after the commit so the next call hides the right fragment and the
            // same-index check works.
            mContent = to;
        }
    }

    private PublishPopupWindow publishPopupWindow;

    /**
     * The popup is built once and reused; the current tab number is set before each showing so it
     * can adapt to the active tab.
     */
    public void showBottonPopupWindow() {
        if (publishPopupWindow == null) {
            publishPopupWindow = new PublishPopupWindow(MainActivity.this);
        }
        publishPopupWindow.setFlg(flg);
        publishPopupWindow.showAtLocation((View) findViewById(R.id.rb_main_2), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Drops the menu below the title bar and swaps the right icon to a close icon while it is
     * open; dismissing it restores the plus icon.
     */
    public void showPopupWindow() {
        if (popupWindow == null) {
            popupWindow = new MainPopupWindow(MainActivity.this);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    imageTitleRight.setImageResource(R.mipmap.plus);
                }
            });
        }
        imageTitleRight.setImageResource(R.mipmap.cha_white);
        popupWindow.showAsDropDown(topTitle);
    }

    /**
     * Takes a radio position from 1 to 5 in layout order, not a tab number; other values are
     * ignored. Checking a button fires checkedChangeListener, which switches the fragment.
     */
    public void setChecked(int i) {
        switch (i) {
            case 1:
                radioGroup.check(R.id.rb_main_1);
                break;
            case 2:
                radioGroup.check(R.id.rb_main_2);
                break;
            case 3:
                radioGroup.check(R.id.rb_main_3);
                break;
            case 4:
                radioGroup.check(R.id.rb_main_4);
                break;
            case 5:
                radioGroup.check(R.id.rb_main_5);
                break;
        }
    }

    /**
     * Request 1001 brings the result back to onActivityResult, which reloads the profile after a
     * successful login.
     */
    public void toLogin() {
        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
        startActivityForResult(intent, 1001);
    }

    /**
     * Opening the drawer and settings work without a login; every other button needs one, and
     * without it the login screen opens.
     */
    @OnClick({R.id.ll_user, R.id.ll_user_main_title, R.id.ll_navigation_setting, R.id.text_user_score,
            R.id.text_user_wallet, R.id.text_user_connection, R.id.ll_navigation_sign_in, R.id.ll_navigation_invite_friend,
            R.id.ll_navigation_posts, R.id.ll_navigation_life_show, R.id.ll_navigation_message, R.id.ll_navigation_near,
            R.id.ll_navigation_business, R.id.ll_navigation_qr_code, R.id.ll_setting_feedback, R.id.image_top_title_right})
    public void onClick(View view) {
        if (view.getId() == R.id.ll_user_main_title) {
            drawerLayout.openDrawer(drawerLeft);
        } else if (view.getId() == R.id.ll_navigation_setting) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Settings first needs storage permission. This request uses code 0, which
                // onRequestPermissionsResult does not handle, so the user taps again after
                // granting.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            } else {
                Intent intent = new Intent(MainActivity.this, SetActivity.class);
                startActivityForResult(intent, 1002);
            }
        } else if (MyApplication.isLogin) {
            String userId;
            // If the local user row is missing, loadUser returns null and getUser_id throws; the
            // catch shows a toast and stops before any screen opens.
            try {
                DbService dbService = DbService.getInstance(this).setUserDao();
                userId = dbService.loadUser(1L).getUser_id();
            } catch (Exception e) {
                ToastUtils.makeToast(this, "请重新登陆");
                return;
            }
            switch (view.getId()) {
                case R.id.ll_user:
                    Intent intent = new Intent(MainActivity.this, UserInformationActivity.class);
                    startActivityForResult(intent, 1003);
                    break;
                case R.id.text_user_score:
                    Intent intent1 = new Intent();
                    intent1.setClass(MainActivity.this, FoodActivity.class);
                    intent1.putExtra("url", "http://h5.citylife.example/convert");
                    startActivity(intent1);
                    break;
                case R.id.text_user_wallet:
                    Intent intent2 = new Intent(MainActivity.this, WalletActivity.class);
                    startActivity(intent2);
                    break;
                case R.id.text_user_connection:
                    Intent intent3 = new Intent(MainActivity.this, ConnectionActivity.class);
                    startActivity(intent3);
                    break;
                case R.id.ll_navigation_sign_in:
                    Intent intent4 = new Intent(MainActivity.this, SignInActivity.class);
                    startActivityForResult(intent4, 1006);
                    break;
                case R.id.ll_navigation_invite_friend:
                    Intent intent5 = new Intent(MainActivity.this, InviteFriendActivity.class);
                    startActivity(intent5);
                    break;
                case R.id.ll_navigation_near:
                    Intent intent6 = new Intent(MainActivity.this, NearPeopleActivity.class);
                    startActivity(intent6);
                    break;
                case R.id.ll_navigation_posts:
                    // Both personal-home buttons open the same screen for the current user and
                    // differ only in the position extra: 1 for posts and 2 for life shows.
                    if (!StrUtil.isEmpty(userId)) {
                        Intent intent7 = new Intent(MainActivity.this, PersonalHomeActivity.class);
                        intent7.putExtra("position", 1);
                        intent7.putExtra("userId", userId);
                        startActivity(intent7);
                    } else {
                        ToastUtils.makeToast(this, "请重新登录");
                    }

                    break;
                case R.id.ll_navigation_life_show:
                    if (!StrUtil.isEmpty(userId)) {
                        Intent intent8 = new Intent(MainActivity.this, PersonalHomeActivity.class);
                        intent8.putExtra("userId", userId);
                        intent8.putExtra("position", 2);
                        startActivity(intent8);
                    } else {
                        ToastUtils.makeToast(this, "请重新登录");
                    }
                    break;
                case R.id.ll_navigation_message:
                    Intent intent9 = new Intent(MainActivity.this, MessageActivity.class);
                    startActivity(intent9);
                    break;
                case R.id.ll_navigation_qr_code:
                    Intent intent10 = new Intent(MainActivity.this, MyQRCodeActivity.class);
                    startActivity(intent10);
                    break;
                case R.id.ll_navigation_business:
                    Intent intent11 = new Intent(MainActivity.this, BusinessCooperateActivity.class);
                    startActivity(intent11);
                    break;
                case R.id.ll_setting_feedback:
                    Intent intent13 = new Intent(MainActivity.this, FeedbackActivity.class);
                    startActivity(intent13);
                    break;
                // The right title icon only publishes on the life-show tab; the request code 7001
                // result then refreshes that fragment's list.
                case R.id.image_top_title_right:
                    if (flg == 2) {
                        Intent intent14 = new Intent(this, PublishActivity.class);
                        intent14.putExtra("type", 2);
                        startActivityForResult(intent14, 7001);
                    }
                    break;
            }
        } else {
            toLogin();
        }
    }

    /**
     * Only RESULT_OK results are handled, except request 1007, which returns to the home tab
     * whatever the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    if (MyApplication.isLogin) {
                        loadUserInfo();
                    }
                    break;
                // Returning OK from settings is treated as a logout: the flag is cleared and the
                // drawer goes back to the logged-out look.
                case 1002:
                    MyApplication.isLogin = false;
                    emptyUserInfo();
                    break;
                case 1003:
                    loadUserInfo();
                    break;
                // A scanned code containing the app's own marker opens the personal page of the id
                // after the last '-'; any other text is opened as a URI with ACTION_VIEW.
                case 1005:
                    String mResult = data.getStringExtra("result");
                    if (mResult != null) {
                        Intent resultIntent;
                        if (mResult.contains("type-xiaocheng")) {
                            // Example: a result ending in "type-xiaocheng-123" gives the user id
                            // "123".
                            String uid = mResult.substring(mResult.lastIndexOf("-") + 1, mResult.length());
                            //个人名片
                            resultIntent = new Intent(this, PersonalHomeActivity.class);
                            resultIntent.putExtra("userId", uid);
                        } else {
                            resultIntent = new Intent(Intent.ACTION_VIEW);
                            resultIntent.setData(Uri.parse(mResult));
                        }

                        startActivity(resultIntent);
                    }

                    break;
                // After signing in, the drawer closes if it is open and radio position 4 is
                // checked, which is the life-show tab.
                case 1006:
                    if (isOpen) {
                        drawerLayout.closeDrawer(drawerLeft);
                    }
                    setChecked(4);
                    break;
                case 7001:
                    // Index 1 of fragmentList is the LifeShowFragment; it reloads so the new post
                    // appears.
                    LifeShowFragment lifeShowFragment = (LifeShowFragment) fragmentList.get(1);
                    lifeShowFragment.refreshLifeShow();
                    break;

            }
        }
        if (requestCode == 1007) {
            setChecked(1);
        }
    }

    /**
     * Back closes the open drawer; otherwise it goes to exitBy2Click. Other keys are not acted on
     * here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isOpen) {
                drawerLayout.closeDrawer(drawerLeft);
            } else {
                exitBy2Click();
            }
        }
        return false;
    }

    /**
     * The first Back press arms isExit and shows a hint, and a Timer disarms it after 1000 ms. A
     * second press within that second moves the task to the background instead of finishing the
     * activity.
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true; // 准备退出
            ToastUtils.makeToast(MainActivity.this, "再按一次返回到桌面");
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 1000); // 如果1秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
        } else {
            moveTaskToBack(true);
        }
    }


    /**
     * Only new chat messages are acted on; they go to mHandler so the badge views are updated and
     * the count refreshed on the main looper.
     */
    EMMessageListener mainMsgListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            //收到消息
            mHandler.sendEmptyMessage(1);
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            //收到透传消息
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {
            //收到已读回执
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> message) {
            //收到已送达回执
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            //消息状态变动
        }
    };

    /**
     * Shows both badges at once, then asks the server for the counts; getNoReadNumber may hide the
     * badges again if everything turns out to be read.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hasMessage.setVisibility(View.VISIBLE);
            leftHasMessage.setVisibility(View.VISIBLE);
            getNoReadNumber();
            super.handleMessage(msg);
        }
    };

    /**
     * Bound to the main looper, so the Wi-Fi check started from onCreate's worker thread runs on
     * the main thread.
     */
    Handler mHandler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getWebData();
        }
    };

    //WIFI认证
    private void getWebData() {
        // Acts only when the phone is on one Wi-Fi network with a fixed name; then, with Wi-Fi
        // state permission, it sends the local IP to a portal address.
        String ssid = WifiUtil.getWifiName(this);

        if (!StrUtil.isEmpty(ssid) && (ssid.equals("万州城市生活免费wifi"))) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_WIFI_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Without the permission only a request is made, with code 0, so the check does
                // not run until the next onCreate.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_WIFI_STATE}, 0);
            } else {
                ip = AppUtils.getlocalip(this);
                if (!ip.equals("0")) {
                    final String url1 = "http://api.wifiportal.example/getinfo.py?ip=" + ip;

                    // The GET runs on its own thread; any exception is printed and ignored.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                NetworkUtils.requestByGet(url1, MainActivity.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        }
    }


    private void startWifi(final String url1, final String url2) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    NetworkUtils.requestByGet(url1, MainActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        NetworkUtils.getWifi(url2, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        }, MainActivity.this);
    }


    /**
     * Delivered on the main thread by EventBus because of the onEventMainThread name. A
     * "SwitchMainTab" message switches tabs, a "pushMsg" message is ignored, and any other message
     * reloads the profile.
     */
    public void onEventMainThread(LoginEvent event) {
        if (event.getMsg().contains("SwitchMainTab")) {
            // Reads the single character right after the 13-character prefix, so the prefix must
            // start the message: "SwitchMainTab3" gives 3, and switchTab(3) shows the topic tab.
            String id = event.getMsg().substring(13, 14);
            switchTab(Integer.parseInt(id));
        } else if (!event.getMsg().contains("pushMsg")) {
            loadUserInfo();
        }
    }

    /**
     * Stores the ad in the static pupAdInfo for other screens; a null result or failure keeps the
     * previous ad.
     */
    public void getPopupAd() {
        RequestParams params = AppUtils.getParams(this);

        NetworkManager.getPupAd(this, params, new CallBack.CommonCallback<PupAdInfo>() {
            @Override
            public void onSuccess(PupAdInfo data) {
                if (data != null) {
                    pupAdInfo = data;
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    //tab切换事件
    private void switchTab(int flg) {
        // Takes the 1-based tab number 1 to 4, sets the title and icon like checkedChangeListener,
        // and checks the matching radio position; tabs 2 and 4 map to positions 4 and 5.
        switch (flg) {
            case 1:
                title.setText(getString(R.string.home_title1));
                imageTitleRight.setImageResource(R.mipmap.plus);
                imageTitleRight.setVisibility(View.GONE);
                setChecked(1);
                break;
            case 2:
                setChecked(4);
                imageTitleRight.setImageResource(R.mipmap.camera_white);
                imageTitleRight.setVisibility(View.VISIBLE);
                break;
            case 3:
                setChecked(3);
                imageTitleRight.setVisibility(View.GONE);
                title.setText(R.string.topic_home_title);
                break;
            case 4:
                title.setText("今日头条");
                imageTitleRight.setVisibility(View.GONE);
                setChecked(5);
                break;

        }
        if (flg == 2) {
            rgMainTitle.setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
        } else {
            rgMainTitle.setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
        }
        // Checking the radio button has usually switched the fragment already through
        // checkedChangeListener; this call is then skipped by switchContent's same-index check,
        // and it covers a button that was already checked.
        switchContent(mContent, flg - 1);
    }


}
