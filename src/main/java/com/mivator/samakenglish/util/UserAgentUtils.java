/*
 * Builds a JSON user-agent description with fixed browser and engine fields, putting the SDK
 * version in as the os version and adding the device model.
 */
package com.mivator.samakenglish.util;

import com.blankj.utilcode.util.DeviceUtils;

public class UserAgentUtils {

    public static String getUserAgent() {
        return "{\"ua\":\"\",\"browser\":{\"name\":\"WebKit\",\"version\":\"602.4.6\",\"major\":\"602\"},\"engine\":{\"version\":\"602.4.6\",\"name\":\"WebKit\"},\"os\":{\"name\":\"android\",\"version\":\"" + DeviceUtils.getSDKVersionCode() + "\"},\"device\":{\"model\":\"" + DeviceUtils.getModel() + "\",\"vendor\":\"Android\",\"type\":\"tablet\"},\"cpu\":{}}";
    }
}
