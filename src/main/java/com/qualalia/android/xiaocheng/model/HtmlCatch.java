package com.qualalia.android.xiaocheng.model;

/**
 * Nothing reads this list yet, so no field is kept.
 */
public class HtmlCatch {
}
