/*
 * Reads screen size, density and status bar height once and caches them in static fields for the
 * rest of the process. Each display getter checks its field against the -1 sentinel and, on a
 * miss, calls realGetScreenSize, which fills all six display fields from the application
 * WindowManager. The status bar height has its own cache and needs an Activity. Every
 * setFullScreen overload ends in the Window variant, with a default color of 0, which is
 * Color.TRANSPARENT.
 */
package com.jalvevex.homekit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalvevex.homekit.App;

import java.lang.reflect.Field;

public class ScreenUtils {

    /**
     * -1 means not read yet; real sizes and densities are never negative.
     */
    private static int sScreenWidth = -1;
    private static int sScreenHeight = -1;

    private static int sScreenRealWidth = -1;
    private static int sScreenRealHeight = -1;

    private static float sDensity = -1;
    private static int sDensityDpi = -1;

    public static int getScreenWidth() {
        if (sScreenWidth == -1) {
            realGetScreenSize();
        }

        return sScreenWidth;
    }

    public static int getScreenHeight() {
        if (sScreenHeight == -1) {
            realGetScreenSize();
        }

        return sScreenHeight;
    }

    public static int getScreenRealWidth() {
        if (sScreenRealWidth == -1) {
            realGetScreenSize();
        }

        return sScreenRealWidth;
    }

    public static int getScreenRealHeight() {
        if (sScreenRealHeight == -1) {
            realGetScreenSize();
        }

        return sScreenRealHeight;
    }

    /**
     * Exact float comparison works because -1 is only ever replaced by a real density.
     */
    public static float getDensity() {
        if (sDensity == -1) {
            realGetScreenSize();
        }

        return sDensity;
    }

    public static int getDensityDpi() {
        if (sDensityDpi == -1) {
            realGetScreenSize();
        }

        return sDensityDpi;
    }

    /**
     * Fills every display field at once, so the first getter pays for all.
     */
    private static void realGetScreenSize() {
        WindowManager windowManager = (WindowManager) App.getInstance().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        sScreenWidth = dm.widthPixels;
        sScreenHeight = dm.heightPixels;
        sDensity = dm.density;
        sDensityDpi = dm.densityDpi;

        DisplayMetrics dm2 = new DisplayMetrics();
        // getRealMetrics covers the whole physical display, so these can exceed sScreenWidth and
        // sScreenHeight.
        windowManager.getDefaultDisplay().getRealMetrics(dm2);
        sScreenRealWidth = dm2.widthPixels;
        sScreenRealHeight = dm2.heightPixels;
    }

    private static int sStatusBarSize = -1;

    /**
     * Returns -1 when an exception stopped every lookup; that case is retried next call, while a
     * cached 0 is not.
     */
    public static int getStatusBarSize(final Activity activity) {
        if (sStatusBarSize == -1) {
            realGetStatusBarSize(activity);
        }
        return sStatusBarSize;
    }

    private static void realGetStatusBarSize(final Activity activity) {
        if (sStatusBarSize == -1) {
            try {
                int resourceId;
                Resources resources = activity.getResources();
                // An id of 0 means the platform dimen was not found, which triggers the reflection
                // fallback.
                resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId <= 0) {
                    // Fall back to the internal resource class via reflection
                    Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                    Object object = clazz.newInstance();
                    Field field = clazz.getField("status_bar_height");
                    resourceId = Integer.parseInt(field.get(object).toString());
                }
                if (resourceId > 0) {
                    sStatusBarSize = resources.getDimensionPixelSize(resourceId);
                }
                // Last resort: the top of the window's visible frame; if that is also 0, 0 is
                // cached.
                if (sStatusBarSize <= 0) {
                    Rect rect = new Rect();
                    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                    sStatusBarSize = rect.top;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setFullScreen(Activity activity) {
        setFullScreen(activity.getWindow(), 0);
    }

    public static void setFullScreen(Activity activity, int color) {
        setFullScreen(activity.getWindow(), color);
    }

    public static void setFullScreen(Window window) {
        setFullScreen(window, 0);
    }

    public static void setFullScreen(Window window, int color) {
        // 布局延伸到状态栏下方
        View decorView = window.getDecorView();
        // Together these let content draw under the status bar without relayout when system bars
        // show or hide.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE//0x00000100
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN//0x00000400
        );
        // 设置状态栏颜色
        window.setStatusBarColor(color);
    }
}
