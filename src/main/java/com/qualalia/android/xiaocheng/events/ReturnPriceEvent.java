/*
 * Carries three strings, fixed at construction, and hands them back as one text.
 */
package com.qualalia.android.xiaocheng.events;

public class ReturnPriceEvent {
    private String mMsg1;
    private String mMsg2;
    private String mMsg3;

    public ReturnPriceEvent(String msg1,String msg2,String msg3){
        mMsg1 = msg1;
        mMsg2 = msg2;
        mMsg3 = msg3;
    }

    /**
     * Joins the parts in order with commas, so "100","200","3" gives "100,200,3"; a null part
     * appears as "null", and a comma inside a part makes splitting ambiguous.
     */
    public String getMsg(){
        return mMsg1+","+mMsg2+","+mMsg3;
    }
}
