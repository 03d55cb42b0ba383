/*
 * Loads a URI into an ImageView through the Universal Image Loader singleton. Each public method
 * builds a configuration with a WeakMemoryCache and the current defaultOptions, and rebuilds
 * defaultOptions through buildImageLoaderOptions. It passes the request to the loader only after
 * the connectivity checks succeed. The static option fields are shared by all methods, so
 * whichever call ran last decides what the next one sees. Three methods cast the context to
 * BaseActivity and pass its tools as the loading listener.
 */
package com.melmevia.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.regou123.R;
import com.melmevia.base.BaseActivity;

/**
 * Every method reconfigures the shared ImageLoader instance and rebuilds defaultOptions. It loads only
 * while a network is connected, and only over wifi when isWifi is true.
 */
public final class ImageDisplayHelper {

    /**
     * Placeholder, caching and scaling settings, reassigned on every call by
     * buildImageLoaderOptions.
     */
    private static DisplayImageOptions defaultOptions;
    /**
     * Used by displayImageClearCache and displayImageWithFallback in place of defaultOptions.
     */
    private static DisplayImageOptions fallbackOptions;

    public static void displayImage(Context context, String uri,
                                    ImageView imageView, boolean isWifi) {
        // The config reads defaultOptions before this call rebuilds them, so it carries the
        // options left by the previous call.
        final ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(defaultOptions).memoryCacheExtraOptions(720, 1280)
                .memoryCache(new WeakMemoryCache()).build();
        ImageLoader.getInstance().init(config);
        buildImageLoaderOptions(R.drawable.moren,
                R.drawable.moren);
        // Requires an Activity that extends BaseActivity; any other Context fails this cast with a
        // ClassCastException.
        final BaseActivity mBaseActivity = (BaseActivity) context;
        if (CommonUtils.NetworkUtils.isConnected(context) == true) {
            // When a check fails the ImageView is left untouched, so it keeps whatever it showed
            // before.
            if (!isWifi)
                ImageLoader.getInstance()
                        .displayImage(
                                uri,
                                imageView, defaultOptions,
                                mBaseActivity.tools);
            else {
                // display at wifi mode only if connected in wifi mode
                if (CommonUtils.NetworkUtils.isWifiConnected(context) == true) {

                    ImageLoader.getInstance()
                            .displayImage(
                                    uri,
                                    imageView, defaultOptions,
                                    mBaseActivity.tools);
                }
            }
        }
    }

    /**
     * Same as displayImage but with a 240 by 400 size limit for the memory cache, and it returns
     * the loader singleton.
     */
    public static ImageLoader displayImageWithLoader(Context context, String uri,
                                             ImageView imageView, boolean isWifi) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).memoryCacheExtraOptions(240,
                400).defaultDisplayImageOptions(defaultOptions)
                .memoryCache(new WeakMemoryCache()).build();
        ImageLoader mImageLoader = ImageLoader.getInstance();
        mImageLoader.init(config);
        buildImageLoaderOptions(R.drawable.moren,
                R.drawable.moren);
        final BaseActivity mBaseActivity = (BaseActivity) context;
        if (CommonUtils.NetworkUtils.isConnected(context) == true) {
            if (!isWifi)
                ImageLoader.getInstance()
                        .displayImage(
                                uri,
                                imageView, defaultOptions,
                                mBaseActivity.tools);
            else {
                // display at wifi mode only if connected in wifi mode
                if (CommonUtils.NetworkUtils.isWifiConnected(context) == true) {

                    ImageLoader.getInstance()
                            .displayImage(
                                    uri,
                                    imageView, defaultOptions,
                                    mBaseActivity.tools);
                }
            }
        }
        return mImageLoader;
    }

    /**
     * Like displayImageWithLoader, but it displays with fallbackOptions and can first empty the
     * caches, so the image must be loaded again.
     */
    public static void displayImageClearCache(Context context, String uri,
                                              ImageView imageView, boolean isWifi, boolean isClear) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).memoryCacheExtraOptions(240,
                400).defaultDisplayImageOptions(defaultOptions)
                .memoryCache(new WeakMemoryCache()).build();
        buildImageLoaderOptions(R.drawable.moren,
                R.drawable.moren);
        ImageLoader.getInstance().init(config);
        // The caches are emptied only when isClear is false, and both the disc and the disk
        // variants are called.
        if (!isClear) {
            ImageLoader.getInstance().clearDiscCache();
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().clearDiskCache();

        }
        final BaseActivity mBaseActivity = (BaseActivity) context;
        if (CommonUtils.NetworkUtils.isConnected(context) == true) {
            if (!isWifi)
                ImageLoader.getInstance()
                        .displayImage(
                                uri,
                                imageView, fallbackOptions,
                                mBaseActivity.tools);
            else {
                // display at wifi mode only if connected in wifi mode
                if (CommonUtils.NetworkUtils.isWifiConnected(context) == true) {

                    ImageLoader.getInstance()
                            .displayImage(
                                    uri,
                                    imageView, fallbackOptions,
                                    mBaseActivity.tools);
                }
            }
        }
    }

    /**
     * Needs no BaseActivity: it displays with fallbackOptions and no loading listener, and its
     * config sets no size limit for the memory cache.
     */
    public static ImageLoader displayImageWithFallback(Context context, String uri,
                                               ImageView imageView, boolean isWifi) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(
                defaultOptions).memoryCache(new WeakMemoryCache()).build();
        buildImageLoaderOptions(R.drawable.moren,
                R.drawable.moren);
        ImageLoader mImageLoader = ImageLoader.getInstance();
        mImageLoader.init(config);
        if (CommonUtils.NetworkUtils.isConnected(context) == true) {
            if (!isWifi)
                ImageLoader.getInstance().displayImage(uri,
                        imageView, fallbackOptions);
            else {
                // display at wifi mode only if connected in wifi mode
                if (CommonUtils.NetworkUtils.isWifiConnected(context) == true) {
                    ImageLoader.getInstance().displayImage(uri,
                            imageView, fallbackOptions);
                }
            }
        }
        return mImageLoader;
    }

    /**
     * Uses emptyResId as the placeholder while loading, for an empty URI and on failure. Results
     * are cached in memory and on disk, decoded as RGB_565, scaled exactly to the target and
     * rotated from EXIF data.
     */
    private static void buildImageLoaderOptions(int emptyResId, int failResId) {
        defaultOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(emptyResId).showImageForEmptyUri(
                        emptyResId).showImageOnFail(
                        emptyResId).cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY).considerExifParams(true)
                .build();
    }
}
