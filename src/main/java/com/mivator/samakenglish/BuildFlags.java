package com.mivator.samakenglish;

/**
 * Build switches.
 */
public class BuildFlags {
    // 为true时始终使用正式地址
    public static boolean enabled = false;
}
