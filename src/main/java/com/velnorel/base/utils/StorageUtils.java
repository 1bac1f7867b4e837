package com.velnorel.base.utils;

import android.os.Environment;

public class StorageUtils {

    private StorageUtils() {
    }

    /**
     * Whether the primary external storage is mounted. With requireWritable a read-only mount does
     * not count.
     */
    public static boolean hasExternalStorage(boolean requireWritable) {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return !requireWritable && Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }
}
