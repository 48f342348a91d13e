package com.mivator.samakenglish;

/**
 * Server addresses and keys. Each is a setting: a system property of the same name, else this
 * machine.
 */
public class AppConfig {
    // 接口地址，须以"/"结尾
    public static String baseUrl = System.getProperty("baseUrl", "http://localhost:8080/");
    // 测试模式的接口地址
    public static String courseBaseUrl = System.getProperty("courseBaseUrl", baseUrl);
    // 教室socket地址
    public static String wsUrl = System.getProperty("wsUrl", "http://localhost:8081");
    // 声网频道密钥
    public static String clientSecret = System.getProperty("clientSecret", "");
}
