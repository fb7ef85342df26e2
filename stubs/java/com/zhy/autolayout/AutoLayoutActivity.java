// Stand-in for AutoLayout's AutoLayoutActivity: the support FragmentActivity every screen builds on.
package com.zhy.autolayout;

import android.support.v4.app.FragmentActivity;

public class AutoLayoutActivity extends FragmentActivity {
}
