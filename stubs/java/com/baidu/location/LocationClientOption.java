// Stand-in for the Baidu location SDK's LocationClientOption (no setting changes the fix the stand-in client reports).
package com.baidu.location;

public class LocationClientOption {

    public void setIsNeedAddress(boolean needAddress) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }
}
