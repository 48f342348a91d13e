/*
 * Converts between maps, JSON text and typed objects with Gson, routing every Gson call through
 * NBSGsonInstrumentation, and rewrites a wss scheme to https.
 */
package com.mivator.samakenglish.util;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.mivator.samakenglish.custom.ParameterizedTypeImpl;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONObject;

/**
 * JsonUtils
 * json的转换工具类
 */
@NBSInstrumented
public class JsonUtils {

    public static JSONObject mapToJsonObject(Map map) {
        return new JSONObject(map);
    }

    /**
     * clazz is wrapped in a ParameterizedTypeImpl built from clazz and a one-element array of
     * clazz, and a new Gson is made on every call.
     */
    public static <T> T fromJson(Class<T> clazz, String strJson) {
        Type actionParameterized = new ParameterizedTypeImpl(
                clazz, new Class[] { clazz });
        Gson gson =new Gson();
        return NBSGsonInstrumentation.fromJson(gson, strJson, actionParameterized);
    }

    /**
     * The map is turned into JSON text first, so Gson maps its keys onto clazz fields on the way
     * back.
     */
    public static <T> T mapToBean(Class<T> clazz, Map map) {
        Gson gson =new Gson();
        String strMap = NBSGsonInstrumentation.toJson(gson, map);

        Type actionParameterized = new ParameterizedTypeImpl(
                clazz, new Class[] { clazz });

        return NBSGsonInstrumentation.fromJson(gson, strMap, actionParameterized);
    }

    public static String toHttpsUrl(String wsUrl) {
        String httpsUrl = wsUrl;
        // Only a leading "wss" triggers it, and only that first "wss", the scheme, is replaced.
        if (wsUrl.startsWith("wss")) {
            httpsUrl = httpsUrl.replaceFirst("wss", "https");
        }

        return httpsUrl;
    }
}
