package com.jalvevex.homekit.view.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvevex.homekit.view.scroll.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 竖直滚轮，当前项停在中间，滚动停下时总是对齐到一项
 * <p>
 * The padding above and below is set to half the free height, so the first and the last item
 * can also stop in the middle.
 */
public class DiscreteScrollView extends RecyclerView {

    /**
     * Told of the item in the middle: after the user's scroll settles on a new item, and after the
     * layout that follows scrollToPosition.
     */
    public interface OnItemChangedListener {
        void onCurrentItemChanged(@Nullable ViewHolder viewHolder, int adapterPosition);
    }

    private final List<OnItemChangedListener> mItemChangedListeners = new ArrayList<>();
    private final WheelLayoutManager mLayoutManager;
    private final WheelSnapHelper mSnapHelper = new WheelSnapHelper();

    private DiscreteScrollItemTransformer mItemTransformer;
    private int mClampTransformProgressAfter = 1;
    private int mOffscreenItems = 0;
    private boolean mMultiScroll = false;
    private boolean mSlideOnFling = false;
    private int mSlideOnFlingThreshold = 0;

    private int mCurrentItem = 0;
    /**
     * Set by scrollToPosition; the listeners hear of the item once it is laid out.
     */
    private boolean mNotifyAfterLayout = false;
    private int mItemHeight = 0;

    public DiscreteScrollView(@NonNull Context context) {
        this(context, null);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLayoutManager = new WheelLayoutManager(context);
        setLayoutManager(mLayoutManager);
        // Items above and below the middle are drawn in the padding
        setClipToPadding(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        mSnapHelper.attachToRecyclerView(this);
    }

    /**
     * 一次滑动可越过多项
     */
    public void setMultiScroll(boolean multiScroll) {
        mMultiScroll = multiScroll;
    }

    /**
     * 快速滑动时按速度滑过多项
     */
    public void setSlideOnFling(boolean slideOnFling) {
        mSlideOnFling = slideOnFling;
    }

    /**
     * Flings slower than this (pixels per second) stop on the nearest item.
     */
    public void setSlideOnFlingThreshold(int threshold) {
        mSlideOnFlingThreshold = threshold;
    }

    public int getClampTransformProgressAfter() {
        return mClampTransformProgressAfter;
    }

    /**
     * Items further than this many items from the middle are transformed as if they were this
     * far.
     */
    public void setClampTransformProgressAfter(int itemCount) {
        mClampTransformProgressAfter = itemCount;
        transformItems();
    }

    public DiscreteScrollItemTransformer getItemTransformer() {
        return mItemTransformer;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        mItemTransformer = transformer;
        transformItems();
    }

    public int getOffscreenItems() {
        return mOffscreenItems;
    }

    /**
     * 可见区域外额外布局的条数
     */
    public void setOffscreenItems(int items) {
        mOffscreenItems = items;
        requestLayout();
    }

    public void addOnItemChangedListener(@NonNull OnItemChangedListener listener) {
        mItemChangedListeners.add(listener);
    }

    /**
     * Adapter position of the item in the middle.
     */
    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Puts the item at position in the middle at once; getCurrentItem returns it from now on.
     */
    @Override
    public void scrollToPosition(int position) {
        stopScroll();
        mCurrentItem = position;
        mNotifyAfterLayout = true;
        // Offset 0 from the top padding is the middle
        mLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() > 0) {
            int itemHeight = getChildAt(0).getHeight();
            int top = Math.max(0, (getHeight() - itemHeight) / 2);
            int bottom = Math.max(0, getHeight() - itemHeight - top);
            if (itemHeight != mItemHeight || top != getPaddingTop() || bottom != getPaddingBottom()) {
                mItemHeight = itemHeight;
                setPadding(getPaddingLeft(), top, getPaddingRight(), bottom);
                // The items kept their places: lay out again with the current one in the middle
                mLayoutManager.scrollToPositionWithOffset(mCurrentItem, 0);
                super.onLayout(changed, l, t, r, b);
            }
        }
        transformItems();
        if (mNotifyAfterLayout && getChildCount() > 0) {
            mNotifyAfterLayout = false;
            notifyCurrentItemChanged();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        transformItems();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            View center = mSnapHelper.findSnapView(mLayoutManager);
            if (center != null) {
                int position = getChildAdapterPosition(center);
                if (position != NO_POSITION && position != mCurrentItem) {
                    mCurrentItem = position;
                    notifyCurrentItemChanged();
                }
            }
        }
    }

    private void notifyCurrentItemChanged() {
        ViewHolder holder = findViewHolderForAdapterPosition(mCurrentItem);
        for (OnItemChangedListener listener : new ArrayList<>(mItemChangedListeners)) {
            listener.onCurrentItemChanged(holder, mCurrentItem);
        }
    }

    /**
     * Each child's distance from the middle in item heights: 0 in the middle, negative above.
     */
    private void transformItems() {
        if (mItemTransformer == null) {
            return;
        }
        float center = getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int height = child.getHeight();
            float position = height == 0 ? 0f : (child.getTop() + height / 2f - center) / height;
            position = Math.max(-mClampTransformProgressAfter, Math.min(mClampTransformProgressAfter, position));
            mItemTransformer.transformItem(child, position);
        }
    }

    private class WheelLayoutManager extends LinearLayoutManager {
        WheelLayoutManager(Context context) {
            super(context, VERTICAL, false);
        }

        @Override
        protected void calculateExtraLayoutSpace(@NonNull State state, @NonNull int[] extraLayoutSpace) {
            super.calculateExtraLayoutSpace(state, extraLayoutSpace);
            int extra = mOffscreenItems * mItemHeight;
            extraLayoutSpace[0] = Math.max(extraLayoutSpace[0], extra);
            extraLayoutSpace[1] = Math.max(extraLayoutSpace[1], extra);
        }
    }

    private class WheelSnapHelper extends LinearSnapHelper {
        @Override
        public int findTargetSnapPosition(LayoutManager layoutManager, int velocityX, int velocityY) {
            View snapView = findSnapView(layoutManager);
            if (snapView == null) {
                return NO_POSITION;
            }
            int nearest = layoutManager.getPosition(snapView);
            if (!mSlideOnFling || Math.abs(velocityY) < mSlideOnFlingThreshold) {
                return nearest;
            }
            int target = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            if (target == NO_POSITION) {
                return nearest;
            }
            // Without multi scroll a fling moves one item at most
            if (!mMultiScroll) {
                target = Math.max(nearest - 1, Math.min(nearest + 1, target));
            }
            return target;
        }
    }
}
