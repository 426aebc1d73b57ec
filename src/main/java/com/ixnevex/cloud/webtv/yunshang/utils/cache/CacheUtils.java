/*
 * Reports and clears the app's cache. getCacheSize and clear cover the same two places: the
 * internal cache directory, and the external cache directory only while external storage is
 * mounted. getCacheSize sums file lengths with sizeOf and turns the total into text with format;
 * clear empties both directories with delete.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.cache;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * The size of the app's caches (internal and external) and clearing them.
 */
public class CacheUtils {
    private static final CacheUtils INSTANCE = new CacheUtils();

    public static CacheUtils getInstance() {
        return INSTANCE;
    }

    /** The caches' total size, as "0B", "12.3KB", "4.5MB" or "1.2GB". */
    public String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null, and sizeOf counts null as 0.
            size += sizeOf(context.getExternalCacheDir());
        }
        return format(size);
    }

    public void clear(Context context) {
        delete(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            delete(context.getExternalCacheDir());
        }
    }

    /**
     * Adds up file lengths recursively. A missing path counts 0, and so does a directory whose
     * listing fails (listFiles returns null).
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /** Deletes what the directory holds, keeping the directory itself. */
    private static void delete(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Empties a child directory first, because File.delete removes only empty
                // directories; for a plain file this call returns at once.
                delete(child);
                child.delete();
            }
        }
    }

    private static String format(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size;
        int unit = -1;
        // Divides by 1024 until the value drops under 1024 or GB is reached. For example, 1536
        // becomes 1.5 and gives "1.5KB", while 2^41 bytes stays in GB as "2048.0GB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.CHINA, "%.1f%s", value, units[unit]);
    }
}
