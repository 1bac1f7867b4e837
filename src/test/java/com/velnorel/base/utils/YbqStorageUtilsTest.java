/*
 * Switches Robolectric's external storage state and checks where YbqStorageUtils puts the app
 * folder and its three subfolders.
 */
package com.velnorel.base.utils;

import android.app.Application;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static com.velnorel.base.utils.YbqStorageUtils.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's folders, on external storage or, without a writable one, in the cache dir.
 */
@RunWith(RobolectricTestRunner.class)
public class YbqStorageUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Expects the base folder followed by tmp/share, tmp/crop and download under it, in that
     * order, and expects the three subfolders to exist once the getters have run.
     */
    private void assertFoldersUnder(File base) {
        assertEquals(base + " " + base + "/tmp/share " + base + "/tmp/crop " + base + "/download", getYbqDir(app)
                + " " + getShareTempDir(app) + " " + getCropTempDir(app) + " " + getDownloadedDir(app));
        assertTrue(getShareTempDir(app).isDirectory() && getCropTempDir(app).isDirectory()
                && getDownloadedDir(app).isDirectory());
    }

    @Test
    public void foldersLiveUnderHebeiOnExternalStorage() {
        // With mounted external storage, the base is a hebei folder on that storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertFoldersUnder(new File(Environment.getExternalStorageDirectory(), "hebei"));
    }

    @Test
    public void withoutWritableExternalStorageFoldersFallBackToCache() {
        // Removed storage and read-only storage both fall back to the app's cache dir.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertFoldersUnder(app.getCacheDir());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        assertFoldersUnder(app.getCacheDir());
    }
}
