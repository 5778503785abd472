package com.dradario.rhy.CX.v3.util.Baidu;

import java.util.Locale;

/**
 * Readable Chinese texts for a route's time and length.
 */
public class AMapUtil {

    /** 1小时5分钟 from an hour on, 12分钟 from a minute on, else 40秒. */
    public static String getFriendlyTime(int seconds) {
        if (seconds >= 3600) {
            return seconds / 3600 + "小时" + seconds % 3600 / 60 + "分钟";
        }
        if (seconds >= 60) {
            return seconds / 60 + "分钟";
        }
        return seconds + "秒";
    }

    /** 800米 under a kilometre, else kilometres with one decimal: 1.2公里. */
    public static String getFriendlyLength(int metres) {
        if (metres < 1000) {
            return metres + "米";
        }
        return String.format(Locale.US, "%.1f公里", metres / 1000.0);
    }
}
