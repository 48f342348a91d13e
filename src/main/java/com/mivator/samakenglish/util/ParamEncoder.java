/*
 * Converts request parameter maps to JSON text with fastjson, and parses socket message text back
 * into JSON objects.
 */
package com.mivator.samakenglish.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * 请求参数与socket消息的JSON转换
 */
public class ParamEncoder {

    public static String encode(Map<String, Object> params) {
        return JSON.toJSONString(params);
    }

    /**
     * Returns null when the text is not a JSON object.
     */
    public static JSONObject toJsonObject(String text) {
        try {
            return JSON.parseObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getString(JSONObject json, String key) {
        // json must not be null; a missing key gives null.
        return json.getString(key);
    }
}
