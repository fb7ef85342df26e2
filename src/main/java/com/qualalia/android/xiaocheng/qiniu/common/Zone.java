package com.qualalia.android.xiaocheng.qiniu.common;

import com.qiniu.android.common.FixedZone;

/**
 * 七牛存储区域
 */
public final class Zone {
    /** 华东 */
    public static final com.qiniu.android.common.Zone zone0 = FixedZone.zone0;
}
