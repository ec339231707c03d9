/*
 * Measures and empties cache folders. deleteFiles and getFolderSize walk directories recursively,
 * and getCacheSize turns the byte total into a one-decimal string with a unit.
 */
package com.mivofen.master.master_android.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小与清除
 */
public class DataCleanUtils {

    public static void cleanInternalCache(Context context) {
        deleteFiles(context.getCacheDir());
    }

    private static void deleteFiles(File directory) {
        File[] files = directory.listFiles();
        // listFiles returns null for a plain file or an unreadable path, and nothing is deleted
        // then.
        if (files == null) {
            return;
        }
        for (File item : files) {
            // Children are deleted first, since File.delete fails on a non-empty directory.
            if (item.isDirectory()) {
                deleteFiles(item);
            }
            item.delete();
        }
    }

    public static String getCacheSize(File file) throws Exception {
        return getFormatSize(getFolderSize(file));
    }

    private static long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        // A plain file has no listing, so its own length is the result.
        if (files == null) {
            return file.length();
        }
        for (File item : files) {
            size += item.isDirectory() ? getFolderSize(item) : item.length();
        }
        return size;
    }

    /**
     * For example, 512 bytes returns 512.0Byte, because a double is concatenated; 1536 bytes
     * divides once, giving 1.5KB.
     */
    private static String getFormatSize(double size) {
        if (size < 1024) {
            return size + "Byte";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int i = -1;
        // i starts at -1, so the first division lands on KB; the bound stops at TB, however large
        // the size.
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        return new BigDecimal(size).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}
