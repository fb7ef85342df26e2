package com.qualalia.android.xiaocheng.model;

/**
 * The reply to a profile edit. The screen only needs to know that it succeeded, so no field is
 * read.
 */
public class EditUserInfo {
}
