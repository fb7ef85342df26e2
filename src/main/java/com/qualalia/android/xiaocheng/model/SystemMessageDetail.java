package com.qualalia.android.xiaocheng.model;

/**
 * A system notice in full; it has the fields of a list entry.
 */
public class SystemMessageDetail extends SystemMessage {
}
