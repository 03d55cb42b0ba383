package com.melmevia.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.e.a.a.b.a.h;
import com.e.a.b.c_2;
import com.e.a.b.d_2;
import com.e.a.b.e_2;
import com.regou123.R;
import com.melmevia.base.BaseActivity;

/**
 * Every method reconfigures the shared d_2 instance and rebuilds defaultOptions. It loads only
 * while a network is connected, and only over wifi when isWifi is true.
 */
public final class ImageDisplayHelper {

    private static c_2 defaultOptions;
    private static c_2 fallbackOptions;

    public static void displayImage(Context context, String uri,
                                    ImageView imageView, boolean isWifi) {
        // On the first call defaultOptions is still null here, because buildImageLoaderOptions
        // only assigns it a few lines below.
        final e_2 config = new e_2.a_2(context)
                .a(defaultOptions).a(720, 1280)
                .a(new h()).c();
        d_2.a().a(config);
        buildImageLoaderOptions(R.drawable.moren,
                R.drawable.moren);
        // The context must be a BaseActivity, or this cast throws ClassCastException. Its tools
        // field is passed to every load.
        final BaseActivity mBaseActivity = (BaseActivity) context;
        // When offline nothing is requested, and the ImageView keeps whatever it showed before.
        if (CommonUtils.NetworkUtils.isConnected(context) == true) {
            if (!isWifi)
                d_2.a()
                        .a(
                                uri,
                                imageView, defaultOptions,
                                mBaseActivity.tools);
            else {
                // display at wifi mode only if connected in wifi mode
                if (CommonUtils.NetworkUtils.isWifiConnected(context) == true) {

                    d_2.a()
                            .a(
                                    uri,
                                    imageView, defaultOptions,
                                    mBaseActivity.tools);
                }
            }
        }
    }

    /**
     * This matches displayImage but uses 240x400 in the config, and it returns the shared loader.
     */
    public static d_2 displayImageWithLoader(Context context, String uri,
                                             ImageView imageView, boolean isWifi) {
        e_2 config = new e_2.a_2(context).a(240,
                400).a(defaultOptions)
                .a(new h()).c();
        d_2 mImageLoader = d_2.a();
        mImageLoader.a(config);
        buildImageLoaderOptions(R.drawable.moren,
                R.drawable.moren);
        final BaseActivity mBaseActivity = (BaseActivity) context;
        if (CommonUtils.NetworkUtils.isConnected(context) == true) {
            if (!isWifi)
                d_2.a()
                        .a(
                                uri,
                                imageView, defaultOptions,
                                mBaseActivity.tools);
            else {
                // display at wifi mode only if connected in wifi mode
                if (CommonUtils.NetworkUtils.isWifiConnected(context) == true) {

                    d_2.a()
                            .a(
                                    uri,
                                    imageView, defaultOptions,
                                    mBaseActivity.tools);
                }
            }
        }
        return mImageLoader;
    }

    /**
     * This uses fallbackOptions for the load instead of defaultOptions.
     */
    public static void displayImageClearCache(Context context, String uri,
                                              ImageView imageView, boolean isWifi, boolean isClear) {
        e_2 config = new e_2.a_2(context).a(240,
                400).a(defaultOptions)
                .a(new h()).c();
        buildImageLoaderOptions(R.drawable.moren,
                R.drawable.moren);
        d_2.a().a(config);
        // The three extra loader calls run when isClear is false, not when it is true.
        if (!isClear) {
            d_2.a().g();
            d_2.a().d();
            d_2.a().h();

        }
        final BaseActivity mBaseActivity = (BaseActivity) context;
        if (CommonUtils.NetworkUtils.isConnected(context) == true) {
            if (!isWifi)
                d_2.a()
                        .a(
                                uri,
                                imageView, fallbackOptions,
                                mBaseActivity.tools);
            else {
                // display at wifi mode only if connected in wifi mode
                if (CommonUtils.NetworkUtils.isWifiConnected(context) == true) {

                    d_2.a()
                            .a(
                                    uri,
                                    imageView, fallbackOptions,
                                    mBaseActivity.tools);
                }
            }
        }
    }

    /**
     * This needs no BaseActivity cast, so any Context works. The loads pass no tools argument.
     */
    public static d_2 displayImageWithFallback(Context context, String uri,
                                               ImageView imageView, boolean isWifi) {
        e_2 config = new e_2.a_2(context).a(
                defaultOptions).a(new h()).c();
        buildImageLoaderOptions(R.drawable.moren,
                R.drawable.moren);
        d_2 mImageLoader = d_2.a();
        mImageLoader.a(config);
        if (CommonUtils.NetworkUtils.isConnected(context) == true) {
            if (!isWifi)
                d_2.a().a(uri,
                        imageView, fallbackOptions);
            else {
                // display at wifi mode only if connected in wifi mode
                if (CommonUtils.NetworkUtils.isWifiConnected(context) == true) {
                    d_2.a().a(uri,
                            imageView, fallbackOptions);
                }
            }
        }
        return mImageLoader;
    }

    /**
     * This replaces the static defaultOptions on each call, and the display calls read it only
     * after this runs.
     */
    private static void buildImageLoaderOptions(int emptyResId, int failResId) {
        defaultOptions = new c_2.a_2()
                .b(emptyResId).c(
                        emptyResId).d(
                        emptyResId).b(true)
                .a(Bitmap.Config.RGB_565).d(true)
                .a(com.e.a.b.a.d_2.EXACTLY).e(true)
                .d();
    }
}
