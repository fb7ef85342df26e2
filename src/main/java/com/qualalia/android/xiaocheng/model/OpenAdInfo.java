package com.qualalia.android.xiaocheng.model;

/**
 * Nothing reads this reply yet, so no field is kept.
 */
public class OpenAdInfo {
}
