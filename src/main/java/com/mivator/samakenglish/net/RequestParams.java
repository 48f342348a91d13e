/*
 * Collects request fields in a map, adds fixed app and device fields at build time, and returns
 * the string produced by ParamEncoder from the whole map.
 */
package com.mivator.samakenglish.net;

import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.mivator.samakenglish.util.ParamEncoder;

import java.util.HashMap;

/**
 * effect: 网络请求参数
 */

public class RequestParams {

    private HashMap<String, Object> params;

    public RequestParams() {
        params = new HashMap<>();
    }

    public RequestParams put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public String build() {
        // Common fields are added last, so they overwrite caller values under the same keys;
        // put("version", "x") still sends 4.0.2. Calling build twice encodes the same map again.
        addCommonParams(params);
        String data = ParamEncoder.encode(params);
        LogUtils.d("NetRequest", "请求参数：" + data);
        return data;
    }

    private void addCommonParams(HashMap<String, Object> paramMap) {
        if (paramMap == null) {
            return;
        }

        paramMap.put("version", "4.0.2");
        paramMap.put("appVersion", AppUtils.getAppVersionName());
        paramMap.put("deviceType", DeviceUtils.getModel());
        paramMap.put("systemVersion", DeviceUtils.getSDKVersionName());
        // Falls back to the Android ID when Build.SERIAL is null or empty.
        paramMap.put("deviceUUID", ObjectUtils.isEmpty(Build.SERIAL) ? DeviceUtils.getAndroidID() : Build.SERIAL);
        paramMap.put("system", "Android");
        paramMap.put("appType", 1);
    }
}
