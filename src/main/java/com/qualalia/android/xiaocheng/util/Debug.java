/*
 * Walks a trimmed string in steps of 4000 characters, with the last piece running from the final
 * offset to the end. For 9000 characters the pieces start at 0, 4000 and 8000.
 */
package com.qualalia.android.xiaocheng.util;

public class Debug {

    public static void show(String log){
        int init = 4 * 1000;  //每段的字符数
        String allStr = log.trim();
        int index = 0;
        while (index < allStr.length()){
            if(allStr.length() <= index+init){
                String newStr = allStr.substring(index);
            }else{
                String newStr = allStr.substring(index,index+init);
            }
            index+=init;
        }
    }
}
