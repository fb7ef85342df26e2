// Stand-in for ShareSDK's ShareSDK: platforms by name, the accounts a run sets, the last share.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();
    private static final Map<String, PlatformDb> accounts = new HashMap<>();
    private static String lastSharePlatform;
    private static Platform.ShareParams lastShareParams;

    public static void initSDK(Context context, String appKey) {
    }

    public static void setPlatformDevInfo(String name, HashMap<String, Object> devInfo) {
    }

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }

    /**
     * Sets the account that authorizing on the platform named {@code platform} signs in with; a null
     * userId leaves the platform without one. Any earlier authorization there ends.
     */
    public static synchronized void setAccount(String platform, String userId, String userName,
                                               String userGender, String userIcon) {
        if (userId == null) {
            accounts.remove(platform);
        } else {
            accounts.put(platform, new PlatformDb(userId, userName, userGender, userIcon));
        }
        getPlatform(platform).removeAccount(true);
    }

    static synchronized PlatformDb account(String platform) {
        return accounts.get(platform);
    }

    static synchronized void shared(Platform platform, Platform.ShareParams params) {
        lastSharePlatform = platform.getName();
        lastShareParams = params;
    }

    /** Name of the platform that shared last, or null. */
    public static synchronized String getLastSharePlatform() {
        return lastSharePlatform;
    }

    /** What was shared last (keys text, imageUrl, title, comment, titleUrl, url, siteUrl, site, shareType), or null. */
    public static synchronized Platform.ShareParams getLastShareParams() {
        return lastShareParams;
    }
}
