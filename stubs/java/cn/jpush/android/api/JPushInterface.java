// Stand-in for the JPush SDK's JPushInterface: there is no push server; setAliasAndTags answers through
// its callback, where one is given, with the result code a run sets (setAliasResult), and not at all until
// one is set.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    private static Integer aliasResult;

    public static void setAliasResult(Integer code) {
        aliasResult = code;
    }

    public static void init(Context context) {
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        if (aliasResult != null && callback != null) {
            callback.gotResult(aliasResult, alias, tags);
        }
    }
}
