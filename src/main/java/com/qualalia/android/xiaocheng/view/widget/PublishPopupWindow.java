/*
 * Shows a full-screen popup with publish and tool shortcuts on a two-page swiper, under a header
 * with today's date, weekday, weather and an ad image. The constructor inflates the layout, fills
 * the header and wires one shared click listener to the ad, the close icon and every page entry.
 * It then builds the pager with its dot indicators and loads the ad, either from MainActivity's
 * cached pupAdInfo or, when that is null, from the network. Each click either opens an activity or
 * closes the popup. Guarded entries go to login instead when MyApplication.isLogin is false. Every
 * click then posts a tab-switch event tagged with flg.
 */
package com.qualalia.android.xiaocheng.view.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.MyApplication;
import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.events.LoginEvent;
import com.qualalia.android.xiaocheng.model.PupAdInfo;
import com.qualalia.android.xiaocheng.net.CallBack;
import com.qualalia.android.xiaocheng.net.NetworkManager;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.util.ImageLoadUtil;
import com.qualalia.android.xiaocheng.view.activity.base.MainActivity;
import com.qualalia.android.xiaocheng.view.activity.base.WebActivity;
import com.qualalia.android.xiaocheng.view.activity.home.FindActivity;
import com.qualalia.android.xiaocheng.view.activity.home.NearPeopleActivity;
import com.qualalia.android.xiaocheng.view.activity.house.FacadeActivity;
import com.qualalia.android.xiaocheng.view.activity.house.HouseRentalActivity;
import com.qualalia.android.xiaocheng.view.activity.house.SaleSecondhouseActivity;
import com.qualalia.android.xiaocheng.view.activity.lifeShow.PublishActivity;
import com.qualalia.android.xiaocheng.view.activity.market.PublishCommodityActivity;
import com.qualalia.android.xiaocheng.view.activity.search.SearchActivity;
import com.qualalia.android.xiaocheng.view.activity.user.MyQRCodeActivity;
import com.qualalia.android.xiaocheng.view.activity.user.SignInActivity;
import com.qualalia.android.xiaocheng.view.activity.user.login.LoginActivity;
import com.qualalia.android.xiaocheng.view.adapter.food.GuidePageAdapter;
import com.loopj.android.http.RequestParams;
import com.zbar.lib.CaptureActivity;
import com.zhy.autolayout.utils.AutoUtils;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class PublishPopupWindow extends PopupWindow {
    /**
     * Used for inflation, intents and image loading; checkPermission casts it to Activity, so the
     * scan entry needs an Activity here.
     */
    private Context context;
    private View mContentView;
    private ImageView cancle;
    private TextView textDay, textWeek, textDate, textAddr, textWeather;
    private ImageView imageAd;
    /**
     * Becomes the url extra for WebActivity on an ad click; it stays null until a cached or
     * fetched ad supplies it.
     */
    private String adUrl;
    /**
     * Appended to "SwitchMainTab" on every click; it stays 0 unless setFlg is called before the
     * user taps.
     */
    private int flg;

    public PublishPopupWindow(Context context) {
        super(context);
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        mContentView = inflater.inflate(R.layout.publish_popup_window, null, false);
        cancle = (ImageView) mContentView.findViewById(R.id.image_cancle);
        textDay = (TextView) mContentView.findViewById(R.id.text_day);
        textWeek = (TextView) mContentView.findViewById(R.id.text_week);
        textDate = (TextView) mContentView.findViewById(R.id.text_date);
        textAddr = (TextView) mContentView.findViewById(R.id.text_addr);
        textWeather = (TextView) mContentView.findViewById(R.id.text_weather);
        imageAd = (ImageView) mContentView.findViewById(R.id.image_ad);
        AutoUtils.auto(mContentView);
        // The listener is a field initializer, so it is already assigned when the constructor body
        // runs and can be attached here.
        imageAd.setOnClickListener(onClickListener);
        // Reads the header text views found above, so it must come after the findViewById calls.
        getNowDate();

        cancle.setOnClickListener(onClickListener);
        // Looks up the pager and dot container inside mContentView and attaches onClickListener to
        // each entry, so mContentView must already be inflated.
        initViewPager();

        setTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#EEEEEE"));
        setBackgroundDrawable(dw);
        // Only ACTION_OUTSIDE, a touch beyond the window, closes the popup; returning false lets
        // every touch continue through normal dispatch.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                }
                return false;
            }
        });

        // Called after initViewPager, so mContentView is the content the popup ends up showing.
        setContentView(mContentView);

        // A cached ad from MainActivity is reused without a request; getPopupAd runs only when the
        // cache is null, and its result is not written back to the cache.
        if (MainActivity.pupAdInfo != null) {
            adUrl = MainActivity.pupAdInfo.getAd_url();
            ImageLoadUtil.loadPosts(context, MainActivity.pupAdInfo.getAd_pic(), imageAd);
        } else {
            getPopupAd();
        }

    }

    /**
     * Dispatches on view id. Entries checking MyApplication.isLogin open LoginActivity instead
     * when logged out, leaving the popup open. Life service, search, scan, the ad and close skip
     * that check.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.text_lifeshow:
                    if (MyApplication.isLogin) {
                        intent.setClass(context, PublishActivity.class);
                        // Lifeshow and topic both open PublishActivity and differ only in extras:
                        // type 2 here, and type 1 with from and is_baoliao set to 0 below.
                        intent.putExtra("type", 2);
                        context.startActivity(intent);
                        dismiss();
                    } else {
                        toLogin();
                    }
                    break;
                case R.id.text_topic:
                    if (MyApplication.isLogin) {
                        intent.setClass(context, PublishActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("from", 0);
                        intent.putExtra("is_baoliao", 0);
                        context.startActivity(intent);
                        dismiss();
                    } else {
                        toLogin();
                    }
                    break;
                case R.id.text_secondhand_goods:
                    if (MyApplication.isLogin) {
                        intent.setClass(context, PublishCommodityActivity.class);
                        context.startActivity(intent);
                        dismiss();
                    } else {
                        toLogin();
                    }
                    break;
                case R.id.text_house_rental:
                    if (MyApplication.isLogin) {
                        intent.setClass(context, HouseRentalActivity.class);
                        context.startActivity(intent);
                        dismiss();
                    } else {
                        toLogin();
                    }
                    break;
                case R.id.text_secondhand_house:
                    if (MyApplication.isLogin) {
                        intent.setClass(context, SaleSecondhouseActivity.class);
                        context.startActivity(intent);
                        dismiss();
                    } else {
                        toLogin();
                    }
                    break;
                case R.id.text_facade:
                    if (MyApplication.isLogin) {
                        intent.setClass(context, FacadeActivity.class);
                        context.startActivity(intent);
                        dismiss();
                    } else {
                        toLogin();
                    }
                    break;
                case R.id.text_sign:
                    if (MyApplication.isLogin) {
                        intent.setClass(context, SignInActivity.class);
                        context.startActivity(intent);
                        dismiss();
                    } else {
                        toLogin();
                    }
                    break;
                case R.id.text_life_service:
                    intent.setClass(context, FindActivity.class);
                    context.startActivity(intent);
                    dismiss();
                    break;
                case R.id.text_nearby_people:
                    if (MyApplication.isLogin) {
                        intent.setClass(context, NearPeopleActivity.class);
                        context.startActivity(intent);
                        dismiss();
                    } else {
                        toLogin();
                    }
                    break;
                case R.id.text_scan:
                    // May start the scanner or only request the camera permission; the popup
                    // closes in both cases.
                    checkPermission();
                    dismiss();
                    break;
                case R.id.text_search:
                    intent.setClass(context, SearchActivity.class);
                    context.startActivity(intent);
                    dismiss();
                    break;
                case R.id.text_my_code:
                    if (MyApplication.isLogin) {
                        intent.setClass(context, MyQRCodeActivity.class);
                        context.startActivity(intent);
                        dismiss();
                    } else {
                        toLogin();
                    }
                    break;
                case R.id.image_ad:
                    intent.putExtra("url", adUrl);
                    intent.setClass(context, WebActivity.class);
                    context.startActivity(intent);
                    dismiss();
                    break;
                case R.id.image_cancle:
                    dismiss();
                    break;
            }
            // Posted after every click, including close and the login redirect, so the main screen
            // always gets the tab marker. The value is "SwitchMainTab" followed by flg, so flg 2
            // gives "SwitchMainTab2".
            EventBus.getDefault().post(new LoginEvent("SwitchMainTab" + flg));
        }
    };

    /**
     * 设置进入第几个id的标识
     *
     * @param flg
     */
    public void setFlg(int flg) {
        this.flg = flg;
    }

    private void getNowDate() {
        long time = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Splits the yyyy-MM-dd text into year, month and day. The day alone goes to textDay and
        // month/year to textDate, so month 03 of year Y shows as "03/Y".
        String[] strings = sdf.format(time).split("-");
        textDay.setText(strings[2]);
        textDate.setText(strings[1] + "/" + strings[0]);

        // The weekday below is read in GMT+8, while the date above uses the device's default time
        // zone.
        Calendar c = Calendar.getInstance();
        // 第一步，设置时区
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // 获取星期的系统时间
        String mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and each value is replaced by its
        // Chinese weekday name; for example, 4 becomes 星期三 (Wednesday).
        if ("1".equals(mWay)) {
            mWay = "星期天";
        } else if ("2".equals(mWay)) {
            mWay = "星期一";
        } else if ("3".equals(mWay)) {
            mWay = "星期二";
        } else if ("4".equals(mWay)) {
            mWay = "星期三";
        } else if ("5".equals(mWay)) {
            mWay = "星期四";
        } else if ("6".equals(mWay)) {
            mWay = "星期五";
        } else if ("7".equals(mWay)) {
            mWay = "星期六";
        }
        textWeek.setText(mWay);
        // Weather and city come from MainActivity's static weather; when it is null, both views
        // keep their layout text.
        if (MainActivity.weather != null) {
            // Condition and temperature are joined with no separator, and the city gets a trailing
            // colon.
            textWeather.setText(MainActivity.weather.getWeather() + MainActivity.weather.getTemp());
            textAddr.setText(MainActivity.weather.getCity() + ":");
        }
    }


    /**
     * The pager and its dot indicators; imageViews holds one dot per page, indexed by page
     * position in GuidePageChangeListener.
     */
    private ViewGroup viewPics;
    private ViewPager viewPager;// 用来放置页卡的VIEW
    private ArrayList<View> pageViews; // 把需要滑动的页卡添加到这个list中
    /**
     * Only a loop temporary in initViewPager; afterwards it refers to the last dot created.
     */
    private ImageView imageView;// 页面指示点
    private ImageView[] imageViews; // 所有页面指示点
    private ViewGroup viewPoints;

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        // 将要分页显示的View装入数组中
        LayoutInflater inflater = LayoutInflater.from(context);
        // Page one holds the six publish entries and page two the six tool entries. Each id below
        // is looked up only in its own page, so an id moved to the other layout would come back
        // null.
        View view1 = inflater.inflate(R.layout.publish_page_01, null);
        View view2 = inflater.inflate(R.layout.publish_page_02, null);

        pageViews = new ArrayList<View>();
        pageViews.add(view1);
        pageViews.add(view2);
        TextView text_publish = (TextView) view1.findViewById(R.id.text_lifeshow);
        TextView text_topic = (TextView) view1.findViewById(R.id.text_topic);
        TextView text_secondhand_goods = (TextView) view1.findViewById(R.id.text_secondhand_goods);
        TextView text_house_rental = (TextView) view1.findViewById(R.id.text_house_rental);
        TextView text_secondhand_house = (TextView) view1.findViewById(R.id.text_secondhand_house);
        TextView text_facade = (TextView) view1.findViewById(R.id.text_facade);
        TextView text_sign = (TextView) view2.findViewById(R.id.text_sign);
        TextView text_life_service = (TextView) view2.findViewById(R.id.text_life_service);
        TextView text_nearby_people = (TextView) view2.findViewById(R.id.text_nearby_people);
        TextView text_scan = (TextView) view2.findViewById(R.id.text_scan);
        TextView text_search = (TextView) view2.findViewById(R.id.text_search);
        TextView text_my_code = (TextView) view2.findViewById(R.id.text_my_code);

        text_publish.setOnClickListener(onClickListener);
        text_topic.setOnClickListener(onClickListener);
        text_secondhand_goods.setOnClickListener(onClickListener);
        text_house_rental.setOnClickListener(onClickListener);
        text_secondhand_house.setOnClickListener(onClickListener);
        text_facade.setOnClickListener(onClickListener);
        text_sign.setOnClickListener(onClickListener);
        text_life_service.setOnClickListener(onClickListener);
        text_nearby_people.setOnClickListener(onClickListener);
        text_scan.setOnClickListener(onClickListener);
        text_search.setOnClickListener(onClickListener);
        text_my_code.setOnClickListener(onClickListener);

        // Sized from pageViews, so there is one dot per page, two here.
        imageViews = new ImageView[pageViews.size()];

        // 放置页面指示点的布局
        viewPoints = (ViewGroup) mContentView.findViewById(R.id.viewGroup);
        viewPager = (ViewPager) mContentView.findViewById(R.id.guidePages);

        for (int i = 0; i < pageViews.size(); i++) {
            imageView = new ImageView(context);
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The margins are raw pixels, 10 on each side of every dot.
            layout.setMargins(10, 0, 10, 0);
            imageView.setLayoutParams(layout);

            imageViews[i] = imageView;
            // 默认选中第一页
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.mipmap.page_indicator_focused);
            } else {
                imageViews[i].setBackgroundResource(R.mipmap.page_indicator);
            }
            viewPoints.addView(imageViews[i]);
        }
        setContentView(viewPics);
        // Page order in pageViews is both the swipe order and the dot order that onPageSelected
        // relies on.
        viewPager.setAdapter(new GuidePageAdapter(pageViews));// 设置适配器
        viewPager.setOnPageChangeListener(new GuidePageChangeListener());// 设置监听

    }

    // 指引页面更改事件监听器
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Only page selection drives the dots; scroll state and offsets are ignored.
         */
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Marks the dot at position as focused and resets every other dot. For position 1 with two
         * dots, dot 0 gets page_indicator and dot 1 gets page_indicator_focused.
         */
        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < imageViews.length; i++) {
                imageViews[position].setBackgroundResource(R.mipmap.page_indicator_focused);
                if (position != i) {
                    imageViews[i].setBackgroundResource(R.mipmap.page_indicator);
                }
            }
        }
    }

    /**
     * Both branches cast context to Activity. With CAMERA granted, the scanner starts for a result
     * with request code 1005, delivered to that activity's onActivityResult. Otherwise the
     * permission is requested with code 6002 and the scanner is not started here.
     */
    public void checkPermission() {
        if (AppUtils.hasPermission(context, Manifest.permission.CAMERA)) {
            Intent intent = new Intent(context, CaptureActivity.class);
            ((Activity) context).startActivityForResult(intent, 1005);
            dismiss();
        } else {
            AppUtils.requestPermission((Activity) context, Manifest.permission.CAMERA, 6002);
        }
    }

    /**
     * Starts login without dismissing the popup and without recording which entry was tapped.
     */
    private void toLogin() {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 获取PopupWindow活动公告信息
     */
    public void getPopupAd() {
        // The reply arrives asynchronously, so the ad can appear after the popup is already
        // showing.
        RequestParams params = AppUtils.getParams(context);
        NetworkManager.getPupAd(context, params, new CallBack.CommonCallback<PupAdInfo>() {
            @Override
            public void onSuccess(PupAdInfo data) {
                // A null reply or a failure leaves the ad image empty and adUrl null.
                if (data != null) {
                    adUrl = data.getAd_url();
                    ImageLoadUtil.loadPosts(context, data.getAd_pic(), imageAd);
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }
}
