package com.dradario.rhy.CX.v3.util;

/**
 * The backend's address and paths; each request goes to getServer() + path.
 */
public class UrlsConstant {
    public static final String SET_SHOP_ATTRIBUTE = "shop/setAttribute";
    public static final String GET_ALLAREALIST_URL = "area/list";
    public static final String GET_ALLCITY_URL = "area/allCity";
    public static final String GET_HOME_DATA_URL = "home/index";
    public static final String SET_SHP_CLASS = "shop/setClass";
    public static final String GET_NORMAL_TYPE_URL = "shop/classList";
    public static final String GET_NORMAL_LEI_URL = "shop/categoryList";
    public static final String GOODSLIST_OF_CATEGORY = "goods/listByCategory";
    public static final String GET_SHOP_DETAIL = "shop/detail";

    /**
     * The system property "cx.server", read at each request; this machine by default.
     */
    public static String getServer() {
        return System.getProperty("cx.server", "http://127.0.0.1:8089/");
    }
}
