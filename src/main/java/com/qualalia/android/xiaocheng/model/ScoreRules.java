package com.qualalia.android.xiaocheng.model;

/**
 * Nothing reads the rules yet, so no field is kept.
 */
public class ScoreRules {
}
