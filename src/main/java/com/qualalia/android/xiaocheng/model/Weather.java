/*
 * Holds the weather for one city: condition text, current temperature, low and high, date, weekday
 * and city name. All are strings, so parse any you need as numbers.
 */
package com.qualalia.android.xiaocheng.model;

public class Weather {

    private String weather;
    private String temp;
    private String l_tmp;
    private String h_tmp;
    private String date;
    private String weekday;
    private String city;

    public String getWeather() {
        return weather;
    }

    public String getTemp() {
        return temp;
    }

    public String getL_tmp() {
        return l_tmp;
    }

    public String getH_tmp() {
        return h_tmp;
    }

    public String getDate() {
        return date;
    }

    public String getWeekday() {
        return weekday;
    }

    public String getCity() {
        return city;
    }
}
