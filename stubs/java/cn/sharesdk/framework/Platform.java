// Stand-in for ShareSDK's Platform: shares at once, authorizes with the account a run set.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;
    private PlatformDb db = new PlatformDb(null, null, null, null);

    public static class ShareParams extends HashMap<String, Object> {
        public void setText(String text) {
            put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            put("imageUrl", imageUrl);
        }

        public void setTitle(String title) {
            put("title", title);
        }

        public void setComment(String comment) {
            put("comment", comment);
        }

        public void setTitleUrl(String titleUrl) {
            put("titleUrl", titleUrl);
        }

        public void setUrl(String url) {
            put("url", url);
        }

        public void setSiteUrl(String siteUrl) {
            put("siteUrl", siteUrl);
        }

        public void setSite(String site) {
            put("site", site);
        }

        public void setShareType(int shareType) {
            put("shareType", shareType);
        }
    }

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored in this stub; in ShareSDK, true makes authorizing skip the platform's own app and
     * use its web page.
     */
    public void SSOSetting(boolean disableSSO) {
    }

    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void removeAccount(boolean removeCookie) {
        db = new PlatformDb(null, null, null, null);
    }

    public void authorize() {
        answer(ACTION_AUTHORIZING, null);
    }

    public void showUser(String userId) {
        answer(ACTION_USER_INFOR, userId);
    }

    /**
     * Sends nothing in this stub and reports success at once, unlike ShareSDK, which posts to the
     * platform first.
     */
    public void share(ShareParams params) {
        ShareSDK.shared(this, params);
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    private void answer(int action, String userId) {
        PlatformDb account = ShareSDK.account(name);
        if (account != null && (userId == null || userId.equals(account.getUserId()))) {
            db = account;
            if (listener != null) {
                listener.onComplete(this, action, new HashMap<String, Object>());
            }
        } else if (listener != null) {
            listener.onError(this, action, new IllegalStateException("no " + name + " account"));
        }
    }
}
