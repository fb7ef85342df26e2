// Stand-in for the Hyphenate chat SDK's EMError: the error codes this app reads.
package com.hyphenate;

public class EMError {
    public static final int USER_ALREADY_EXIST = 203;
}
