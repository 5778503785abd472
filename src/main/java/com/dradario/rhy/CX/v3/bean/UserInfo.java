/*
 * Holds the signed-in user's site phone, which MyApplication.getUserInfo parses from the JSON kept
 * in preferences.
 */
package com.dradario.rhy.CX.v3.bean;

/**
 * The signed-in user's info.
 */
public class UserInfo {
    private String sitePhone;

    public String getSitePhone() {
        return sitePhone;
    }

    public void setSitePhone(String sitePhone) {
        this.sitePhone = sitePhone;
    }
}
