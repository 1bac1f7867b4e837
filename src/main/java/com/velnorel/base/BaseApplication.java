package com.velnorel.base;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up the image loader and the Volley request queue, each once per process.
 */
public class BaseApplication extends Application {

    private static RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
        synchronized (BaseApplication.class) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }
        }
    }

    /**
     * The process's queue; null until the application has been created.
     */
    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
