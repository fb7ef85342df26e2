/*
 * One search keyword, held as the single string word.
 */
package com.qualalia.android.xiaocheng.model;

public class SearchKeyWord {

    private String word;

    public String getWord() {
        return word;
    }
}
