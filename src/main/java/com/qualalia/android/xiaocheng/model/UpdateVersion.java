/*
 * A version update reply with the download url, a name and info text. It is a different class from
 * util.UpdateVersion, which DownloadService uses.
 */
package com.qualalia.android.xiaocheng.model;

public class UpdateVersion {

    private String update_url;
    private String name;
    private String info;

    public String getUpdate_url() {
        return update_url;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }
}
