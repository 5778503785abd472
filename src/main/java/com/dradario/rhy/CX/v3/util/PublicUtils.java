package com.dradario.rhy.CX.v3.util;

import android.content.Context;

import com.dradario.rhy.CX.MyApplication;
import com.dradario.rhy.CX.v3.util.Event.LoginEvent;

import de.greenrobot.event.EventBus;

public class PublicUtils {
    private static PublicUtils instance;
    /**
     * The current shop, whose goods CommodityFragment shows.
     */
    public static String shopid;

    public static PublicUtils getInstance() {
        if (instance == null) {
            instance = new PublicUtils();
        }
        return instance;
    }

    /**
     * Ends the stored login (status -91): the user's info is removed and LoginEvent(false) posted.
     */
    public static void reLogin(Context context) {
        MyApplication.sp.edit().remove("userInfo").commit();
        EventBus.getDefault().post(new LoginEvent(false));
    }
}
