package com.dradario.rhy.CX.v3.util;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class JsonUtil {

    /**
     * Parses a JSON array into beans with fastjson; null, "" and "[]" give an empty list.
     */
    public static <T> ArrayList<T> json2beans(String json, Class<T> clazz) {
        ArrayList<T> beans = new ArrayList<T>();
        if (json == null || json.trim().length() == 0) {
            return beans;
        }
        List<T> list = JSON.parseArray(json, clazz);
        if (list != null) {
            beans.addAll(list);
        }
        return beans;
    }
}
