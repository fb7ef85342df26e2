/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.qualalia.android.xiaocheng.model;

public class FriendsLifeShowList {
}
