/*
 * Fades the top and bottom edges of a RecyclerView's content by drawing it into an offscreen layer
 * and masking that layer with gradients. onDraw builds the gradients once and opens the layer
 * before children draw; onDrawOver masks with DST_IN and restores it, so both calls must run as a
 * pair in that order.
 */
package com.jalvevex.homekit.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.Xfermode;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvevex.homekit.utils.Utils;

/**
 * Describe: 给RecyclerView顶部和底部绘制渐隐效果
 */
public class AirModeItemDecoration extends RecyclerView.ItemDecoration {
    public final Paint paint;
    public final Xfermode xfermode;
    public final float topShadowHeight;
    public final float bottomShadowHeight;
    public LinearGradient topGradient;
    public LinearGradient bottomGradient;
    public int layerId;

    {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps existing pixels scaled by source alpha: transparent erases content, opaque
        // red keeps it.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        topShadowHeight = Utils.dp2px(45);
        bottomShadowHeight = Utils.dp2px(13);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Built on first draw only, so the bottom gradient keeps the parent height from that
        // moment.
        if (null == topGradient || null == bottomGradient) {
            // With stops 0, 0.66 and 1 over 45dp, roughly the top 29.7dp is cleared and content
            // fades in over the last 15.3dp.
            topGradient = new LinearGradient(
                    0f, 0f, 0f, topShadowHeight,
                    new int[]{Color.TRANSPARENT, Color.TRANSPARENT, Color.RED},
                    new float[]{0f, 0.66f, 1f},
                    Shader.TileMode.CLAMP);

            bottomGradient = new LinearGradient(
                    0, parent.getHeight() - bottomShadowHeight, 0, parent.getHeight(),
                    new int[]{Color.RED, Color.TRANSPARENT},
                    null,
                    Shader.TileMode.CLAMP);
        }
        // The layer isolates the list content so DST_IN cannot erase the window behind the
        // RecyclerView.
        layerId = c.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        paint.setXfermode(xfermode);

        paint.setShader(topGradient);
        c.drawRect(0, 0, parent.getWidth(), topShadowHeight, paint);

        paint.setShader(bottomGradient);
        c.drawRect(0, parent.getHeight() - bottomShadowHeight, parent.getWidth(),
                parent.getHeight(), paint);

        paint.setXfermode(null);
        c.restoreToCount(layerId);
    }

}
