package com.qualalia.android.xiaocheng.model;

/**
 * Nothing reads this list yet (its path also serves InviteDetail), so no field is kept.
 */
public class FriendsDetailList {
}
