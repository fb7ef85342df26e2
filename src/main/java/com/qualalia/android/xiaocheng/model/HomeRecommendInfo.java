/*
 * Home recommendation reply holding news entries, topic posts, ads and the time of this fetch.
 * Topic posts reuse SubIndexListInfo.ListBean and ads reuse HomeBanner through empty subclasses,
 * so they parse with the same fields. Any list missing from the JSON is left null by Gson, so
 * callers check before iterating.
 */
package com.qualalia.android.xiaocheng.model;

import com.qualalia.android.xiaocheng.HomeBanner;

import java.util.List;

public class HomeRecommendInfo {

    private List<NewsListBean> news_list;
    private List<SubListBean> sub_list;
    private List<AdBean> ad;
    /**
     * The fetch time stays as the server's text.
     */
    private String last_get_time;

    public List<NewsListBean> getNews_list() {
        return news_list;
    }

    public List<SubListBean> getSub_list() {
        return sub_list;
    }

    public List<AdBean> getAd() {
        return ad;
    }

    public String getLast_get_time() {
        return last_get_time;
    }

    public static class NewsListBean {

        private String news_id;
        /**
         * "0" for one picture, "1" for the picture list, else none.
         */
        private String is_figure;
        /**
         * is_hot is text here, like is_figure, while News keeps both as ints. Code shared between
         * the two types must therefore convert, for example comparing is_figure to "0" here but to
         * 0 in News.
         */
        private String is_hot;
        private String pic;
        private String title;
        private String type_name;
        private String click_count;
        private String dateline;
        /**
         * Reuses News.PicListBean, so each item carries a single url.
         */
        private List<News.PicListBean> pic_list;

        public String getNews_id() {
            return news_id;
        }

        public String getIs_figure() {
            return is_figure;
        }

        public String getIs_hot() {
            return is_hot;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public String getType_name() {
            return type_name;
        }

        public String getClick_count() {
            return click_count;
        }

        public String getDateline() {
            return dateline;
        }

        public List<News.PicListBean> getPic_list() {
            return pic_list;
        }
    }

    /**
     * Empty subclass that gives topic posts their own type while keeping every field of ListBean.
     */
    public static class SubListBean extends SubIndexListInfo.ListBean {
    }

    /**
     * Each ad is a HomeBanner with the same three fields. A List<AdBean> is still not a
     * List<HomeBanner>, so passing one to DbService.saveHomeBanner needs a copy or cast.
     */
    public static class AdBean extends HomeBanner {
    }
}
