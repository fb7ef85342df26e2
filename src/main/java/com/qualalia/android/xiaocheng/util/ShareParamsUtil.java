/*
 * Builds the ShareParams for one share. Sina Weibo gets only text and an image; every other
 * platform gets a title, link, comment, text and site name.
 */
package com.qualalia.android.xiaocheng.util;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;

public class ShareParamsUtil {

    public static Platform.ShareParams setParams(String title, String imageUrl,
                                                 String url, String content, Platform platform) {
        Platform.ShareParams sp = new Platform.ShareParams();
        if (platform.getName().equals(SinaWeibo.NAME)) {
            // No separate link field is set for Weibo, so the URL is added after the title inside
            // the text.
            sp.setText(title + " " + url);
            sp.setImageUrl(imageUrl);
        } else {
            sp.setTitle(title);
            sp.setImageUrl(imageUrl);
            sp.setComment(content);
            sp.setTitleUrl(url); // 标题的超链接
            sp.setText(content);
            sp.setUrl(url);
            sp.setSiteUrl(url);
            sp.setSite("城市生活");
        }
        return sp;
    }

}
