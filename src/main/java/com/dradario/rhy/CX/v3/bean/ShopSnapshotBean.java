/*
 * Data holder pairing a shop's id with its count of unread messages. The count is an int and stays
 * 0 until it is set.
 */
package com.dradario.rhy.CX.v3.bean;

/**
 * A shop's snapshot with its unread message count.
 */
public class ShopSnapshotBean {
    private String selerId;
    private int unreadMsgCount;

    public String getSelerId() {
        return selerId;
    }

    public void setSelerId(String selerId) {
        this.selerId = selerId;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }
}
