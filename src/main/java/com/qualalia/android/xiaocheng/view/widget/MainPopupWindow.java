/*
 * A full-screen popup that combines a weather panel with four shortcuts: publish a picture, nearby
 * people, scan and search. Each shortcut starts its screen through the constructor's context. The
 * scan shortcut casts that context to Activity for its result and permission calls, so it must be
 * one. Weather comes in through setDate: the first non-null Weather fills the panel and locks it,
 * while null shows the GIF background instead. setPicture picks the condition icon from the
 * condition text.
 */
package com.qualalia.android.xiaocheng.view.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualalia.android.xiaocheng.R;
import com.qualalia.android.xiaocheng.model.Weather;
import com.qualalia.android.xiaocheng.util.AppUtils;
import com.qualalia.android.xiaocheng.view.activity.home.NearPeopleActivity;
import com.qualalia.android.xiaocheng.view.activity.lifeShow.PublishActivity;
import com.qualalia.android.xiaocheng.view.activity.search.SearchActivity;
import com.zbar.lib.CaptureActivity;

public class MainPopupWindow extends PopupWindow {
    private Context context;
    /**
     * Stays true until a non-null Weather has been shown; after that setDate ignores every call,
     * so the panel keeps the first weather it received.
     */
    private boolean flg = true;
    TextView Pm;
    GifView gifView;
    ImageView image_bg;
    TextView temperature, temperaturePic, temperatureRange, date, detail, location;
    ImageView weather;
    RelativeLayout weatherRl;

    public MainPopupWindow(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.main_popup_window, null);
        gifView = (GifView) contentView.findViewById(R.id.weather_pop_bg);
        image_bg = (ImageView) contentView.findViewById(R.id.weather_pop_bg1);
        temperature = (TextView) contentView.findViewById(R.id.text_main_popup_temperature);
        temperaturePic = (TextView) contentView.findViewById(R.id.text_temperature_pic);
        temperatureRange = (TextView) contentView.findViewById(R.id.text_main_popup_temperature_range);
        date = (TextView) contentView.findViewById(R.id.text_main_popup_date);
        detail = (TextView) contentView.findViewById(R.id.text_main_popup_detail);
        location = (TextView) contentView.findViewById(R.id.text_main_popup_location);
        weather = (ImageView) contentView.findViewById(R.id.image_popup_weather);
        weatherRl = (RelativeLayout) contentView.findViewById(R.id.rl_main_popup_weather);
        contentView.findViewById(R.id.text_main_popup_publish_picture).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.text_main_popup_near_person).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.text_main_popup_scan).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.text_main_popup_search).setOnClickListener(onClickListener);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable with a background drawable set lets the popup receive key input such as
        // back.
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.white));
        setBackgroundDrawable(dw);
        getDate();
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A fresh Intent is made on each click; only the branch for the clicked view fills and
            // sends it, and the scan branch leaves it unused.
            Intent intent = new Intent();
            switch (view.getId()) {
                case R.id.text_main_popup_near_person:
                    intent.setClass(context, NearPeopleActivity.class);
                    context.startActivity(intent);
                    break;
                case R.id.text_main_popup_publish_picture:
                    intent.setClass(context, PublishActivity.class);
                    // The publish screen receives the extra "type" set to 2.
                    intent.putExtra("type", 2);
                    context.startActivity(intent);
                    break;
                case R.id.text_main_popup_scan:
                    checkPermission();
                    break;
                case R.id.text_main_popup_search:
                    intent.setClass(context, SearchActivity.class);
                    context.startActivity(intent);
                    break;
            }
        }
    };

    public void getDate() {

    }

    public void setDate(Weather weatherDate) {
        if (flg) {
            // Non-null data swaps the GIF for the static background, shows temperaturePic and the
            // condition icon, fills the texts and clears flg.
            if (weatherDate != null) {
                image_bg.setVisibility(View.VISIBLE);
                gifView.setVisibility(View.GONE);
                gifView.setBackgroundResource(R.mipmap.main_popup_bg1);
                temperaturePic.setVisibility(View.VISIBLE);
                weather.setVisibility(View.VISIBLE);
                flg = false;
                temperature.setText(weatherDate.getTemp());
                // The range reads low then high, so 12 and 20 give "12℃～20℃".
                temperatureRange.setText(weatherDate.getL_tmp() + "℃～" + weatherDate.getH_tmp() + "℃");
                date.setText(weatherDate.getDate() + " " + weatherDate.getWeekday());
                location.setText(weatherDate.getCity());
                detail.setText(weatherDate.getWeather());
                // A null condition string reaching setPicture would make its string switch throw a
                // NullPointerException.
                setPicture(weatherDate.getWeather());
            } else {
                // Null data shows the GIF and hides temperaturePic and the icon but leaves flg
                // true, so a later non-null call can still fill the panel.
                gifView.setVisibility(View.VISIBLE);
                image_bg.setVisibility(View.GONE);
                temperaturePic.setVisibility(View.GONE);
                weather.setVisibility(View.GONE);
            }
        }
    }

    public void setPicture(String weatherName) {
        // Matches the exact condition text; 多云 and 阴 share the cloudy icon, and any unmatched text
        // hides the icon view instead.
        switch (weatherName) {
            case "晴":
                weather.setImageResource(R.mipmap.sunny);
                break;
            case "多云":
                weather.setImageResource(R.mipmap.cloudy);
                break;
            case "小雨":
                weather.setImageResource(R.mipmap.spit);
                break;
            case "中雨":
                weather.setImageResource(R.mipmap.rain);
                break;
            case "大雨":
                weather.setImageResource(R.mipmap.heavy_rain);
                break;
            case "阵雨":
                weather.setImageResource(R.mipmap.shower);
                break;
            case "阴":
                weather.setImageResource(R.mipmap.cloudy);
                break;
            case "大风":
                weather.setImageResource(R.mipmap.high_wind);
                break;
            case "雷电":
                weather.setImageResource(R.mipmap.thunder);
                break;
            case "雾":
                weather.setImageResource(R.mipmap.fog);
                break;
            case "雪":
                weather.setImageResource(R.mipmap.snow);
                break;
            default:
                weather.setVisibility(View.GONE);
                break;
        }
    }

    public void intent() {
        // Request code 1005 comes back to the hosting Activity's onActivityResult, which must
        // check for it to receive the scan result.
        Intent i = new Intent(context, CaptureActivity.class);
        ((Activity) context).startActivityForResult(i, 1005);
    }

    public void checkPermission() {
        // With CAMERA granted the scanner opens at once. Otherwise permission is requested with
        // code 6002 and nothing opens here; any follow-up falls to the Activity's
        // permission-result callback for that code.
        if (AppUtils.hasPermission(context, Manifest.permission.CAMERA)) {
            intent();
        } else {
            AppUtils.requestPermission((Activity) context, Manifest.permission.CAMERA, 6002);
        }
    }
}
