/*
 * Works out the app's file locations and creates the directories on demand. The base is a "hebei"
 * folder under external storage when StorageUtils reports it, or the app's cache directory when it
 * does not. The tmp, share, crop and download getters each rebuild the path from the base, so each
 * call runs the checks again.
 */
package com.velnorel.base.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class YbqStorageUtils {

    public static File getYbqDir(Context context) {
        File baseDir;
        if (StorageUtils.hasExternalStorage(true))
        {
        	baseDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hebei");
        	// mkdirs is called when the path is missing or is a plain file; the cache-directory
        	// branch gets no such check.
        	if (!baseDir.exists() || baseDir.isFile())
        	{
            	baseDir.mkdirs();
        	}
        }
        else
        {
        	baseDir = context.getCacheDir();
        }
        return baseDir;
    }

    public static File getTempDir(Context context) {
        File dir = new File(getYbqDir(context), "tmp");
        if (!dir.exists() || dir.isFile()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getShareTempDir(Context context) {
        // This chains through getTempDir and getYbqDir, so one call can create the base folder,
        // "tmp" and "share" in turn.
        File dir = new File(getTempDir(context), "share");
        if (!dir.exists() || dir.isFile()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getCropTempDir(Context context) {
        File dir = new File(getTempDir(context), "crop");
        if (!dir.exists() || dir.isFile()) {
            dir.mkdirs();
        }
        return dir;
    }
    
    public static File getDownloadedDir(Context context) {
        File dir = new File(getYbqDir(context), "download");
        if (!dir.exists() || dir.isFile()) {
            dir.mkdirs();
        }
        return dir;
    }
}
