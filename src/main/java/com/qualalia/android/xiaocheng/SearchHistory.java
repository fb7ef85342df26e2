/*
 * One search-history entry holding a single string. DbService deletes entries by matching this
 * object's JSON.
 */
package com.qualalia.android.xiaocheng;

/**
 * 搜索历史
 */
public class SearchHistory {
    private String history;

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }
}
