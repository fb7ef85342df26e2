// Stand-in for the JPush SDK's JPushInterface: no push server; setting an alias always succeeds.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    private static final int SUCCESS = 0;

    public static void init(Context context) {
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(SUCCESS, alias, tags);
        }
    }
}
