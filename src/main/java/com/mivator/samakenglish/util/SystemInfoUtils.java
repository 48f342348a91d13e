/*
 * Reports available RAM and the total size of the data partition, both in whole megabytes rounded
 * down.
 */
package com.mivator.samakenglish.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class SystemInfoUtils {

    /**
     * 获取剩余内存大小
     *
     * @param context 上下文
     * @return 剩余内存大小，单位：mb
     */
    public static long getAvailableMemoryMb(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        if (null != activityManager) {
            activityManager.getMemoryInfo(memoryInfo);
            // availMem is in bytes; dividing by 1048576 truncates, e.g. 1572864 bytes gives 1.
            return memoryInfo.availMem / (1024 * 1024);
        } else {
            // 0 is returned when the activity service is unavailable.
            return 0;
        }
    }

    /**
     * 获取存储器空间总大小
     *
     * @return mb
     */
    public static long getStorageTotalMb() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        // Block size times block count gives the partition's total bytes, read with the long
        // getters.
        long count = stat.getBlockCountLong();
        // mb
        return bytesToMb(blockSize * count);
    }

    public static long bytesToMb(long bytes) {
        // Two integer divisions, each truncating toward zero.
        return (bytes / 1024) / 1024;
    }

}
