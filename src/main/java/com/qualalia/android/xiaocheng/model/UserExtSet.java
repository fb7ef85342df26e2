package com.qualalia.android.xiaocheng.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices offered for each profile item. The screen sends the 1-based index of the chosen text
 * back to the server.
 */
public class UserExtSet {

    /**
     * The entry at index 0 is sent as 1, so each list must stay in the server's order.
     */
    private List<String> trade;
    private List<String> earnings;
    private List<String> education;
    /**
     * An ArrayList, because it is handed on with putStringArrayListExtra.
     */
    private ArrayList<String> interest;

    public List<String> getTrade() {
        return trade;
    }

    public List<String> getEarnings() {
        return earnings;
    }

    public List<String> getEducation() {
        return education;
    }

    public ArrayList<String> getInterest() {
        return interest;
    }
}
