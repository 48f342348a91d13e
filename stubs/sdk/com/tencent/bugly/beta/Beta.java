// Stand-in for Tencent Bugly's Beta (upgrade service) settings.
package com.tencent.bugly.beta;

public class Beta {

    public static boolean enableNotification = true;
}
