/*
 * Parses an ad link and opens the matching screen. If the first slash-separated segment is
 * "xiaochenglink", a native screen is chosen by the second segment and its id is read from a
 * "key=value" third segment. Any other non-null path opens WebActivity with the whole path as its
 * url. A malformed in-app link returns without starting anything, and flg only affects web links.
 */
package com.qualalia.android.xiaocheng.util;

import android.content.Context;
import android.content.Intent;

import com.qualalia.android.xiaocheng.view.activity.base.WebActivity;
import com.qualalia.android.xiaocheng.view.activity.home.WelfareEventDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.jqb.AdDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.jqb.AnswerDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.jqb.ArticleDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.jqb.MiaoshaDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.jqb.TaskDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.lifeShow.LifeShowDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.news.NewsDetailActivity;
import com.qualalia.android.xiaocheng.view.activity.topic.PostsDetailActivity;

/**
 * Ad跳转
 */
public class AdUtil {

    /**
     * 广告页面跳转
     *
     * @param context
     * @param path
     * @param flg     为1时在网页中标记为生活秀
     */
    public static void clickAd(Context context, String path,int flg) {
        Intent intent = null;
        // A null path does nothing.
        if (path != null) {
            intent = new Intent();
            // Example: "xiaochenglink/zixun/id=42" splits into ["xiaochenglink", "zixun",
            // "id=42"], so NewsDetailActivity opens with id "42".
            String[] paths = path.split("/");
            String id = null;
            if ("xiaochenglink".equals(paths[0])) {  //在本app中打开的页面
                // With fewer than three segments there is no id part, so the link is dropped
                // before paths[2] could be indexed out of range.
                if (paths.length < 3) {
                    return;
                }
                if ("zixun".equals(paths[1])) {  //咨询
                    id = valueOf(paths[2]);
                    intent.setClass(context, NewsDetailActivity.class);
                } else if ("welfare".equals(paths[1])) {  //福利
                    id = valueOf(paths[2]);
                    intent.setClass(context, WelfareEventDetailActivity.class);
                } else if ("subject".equals(paths[1])) {  //小组
                    id = valueOf(paths[2]);
                    intent.setClass(context, PostsDetailActivity.class);
                } else if ("lifeshow".equals(paths[1])) {  //生活秀
                    id = valueOf(paths[2]);
                    intent.setClass(context, LifeShowDetailActivity.class);
                } else if ("task".equals(paths[1])) {    //精趣部落
                    // Task links join two pairs with "&", e.g. "id=7&type=6": the id becomes "7"
                    // and 6 selects TaskDetailActivity with flg 1. Only the values after "=" are
                    // read, so the key names are never checked.
                    String[] params = paths[2].split("&");
                    if (params.length < 2) {
                        return;
                    }
                    id = valueOf(params[0]);
                    int ad_type;
                    try {
                        // valueOf can return null, and Integer.parseInt(null) also throws
                        // NumberFormatException, so a missing value aborts here too.
                        ad_type = Integer.parseInt(valueOf(params[1]));
                    } catch (NumberFormatException e) {
                        return;
                    }
                    switch (ad_type) {
                        case 1:
                        case 2:
                            intent.setClass(context, AdDetailActivity.class);
                            break;
                        case 3:
                            intent.setClass(context, AnswerDetailActivity.class);
                            break;
                        case 4:
                            intent.setClass(context, ArticleDetailActivity.class);
                            break;
                        case 5:
                            intent.setClass(context, MiaoshaDetailActivity.class);
                            break;
                        case 6:
                            intent.setClass(context, TaskDetailActivity.class);
                            intent.putExtra("flg", 1);
                            break;
                        case 7:
                            intent.setClass(context, TaskDetailActivity.class);
                            intent.putExtra("flg", 2);
                            break;
                        // An ad_type outside 1 to 7 opens nothing.
                        default:
                            return;
                    }
                } else {
                    return;
                }
                // Catches a pair with no "=" value, such as "id" or "id=", for which valueOf gives
                // null.
                if (id == null) {
                    return;
                }
                // The id always goes out as a String extra.
                intent.putExtra("id", id);
            } else {     //在webview中打开的页面
                // The path is passed unchanged, whatever scheme it has.
                intent.setClass(context, WebActivity.class);
                intent.putExtra("url", path);
                if(flg==1){
                    intent.putExtra("lifeshow",1);
                }
            }
            // Started with the caller's context as given; no task flags are added.
            context.startActivity(intent);
        }
    }

    /**
     * Returns the text after the first "=" of a pair, or null when there is none. "a=b=c" gives
     * "b", and "id=" gives null because split drops trailing empty strings.
     */
    private static String valueOf(String pair) {
        String[] kv = pair.split("=");
        return kv.length > 1 ? kv[1] : null;
    }
}
