/*
 * Declares a public class with no declared fields or methods.
 */
package com.qualalia.android.xiaocheng.view.adapter.user;

public class ConnectionAdapter {
}
