// Stand-in for QuickSDK (README).
package com.quicksdk.entity;

public class OrderInfo {
    public String cpOrderID;

    public void setCpOrderID(String v) { cpOrderID = v; }
    /**
     * These setters drop values, unlike QuickSDK's.
     */
    public void setGoodsName(String v) {}
    public void setCount(int v) {}
    public void setAmount(double v) {}
    public void setGoodsID(String v) {}
    public void setGoodsDesc(String v) {}
    public void setExtrasParams(String v) {}
}
