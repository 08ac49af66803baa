/*
 * Binds the room fragment layout, R.layout.fragment_room, to typed fields. inflate creates the
 * tree and passes it to bind. bind looks up the floor indicator, background image, refresh layout,
 * list, title header and background view in that order, stopping at the first missing ID and
 * throwing with its resource name. The container field needs no lookup, so it is never the view
 * reported missing.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;
import com.jalvevex.homekit.view.MainTitleHeaderView;
import com.jalvevex.homekit.view.RoomFloorIndicatorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 房间子Fragment
 */
public final class FragmentRoomBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RoomFloorIndicatorView mFloorIndicator;

    @NonNull
    public final ImageView mIvBg;

    /**
     * Holds the same object as rootView, since bind assigns the root to both; changes made through
     * one are seen through the other.
     */
    @NonNull
    public final FrameLayout mLlContainer;

    /**
     * Typed as the library's SmartRefreshLayout directly, so the layout element with this ID must
     * be that class or a subclass.
     */
    @NonNull
    public final SmartRefreshLayout mRefreshRoom;

    @NonNull
    public final RecyclerView mRvRoom;

    @NonNull
    public final MainTitleHeaderView mTitleHeaderView;

    @NonNull
    public final View mViewBg;

    public FragmentRoomBinding(@NonNull FrameLayout rootView,
            @NonNull RoomFloorIndicatorView mFloorIndicator, @NonNull ImageView mIvBg,
            @NonNull FrameLayout mLlContainer, @NonNull SmartRefreshLayout mRefreshRoom,
            @NonNull RecyclerView mRvRoom, @NonNull MainTitleHeaderView mTitleHeaderView,
            @NonNull View mViewBg) {
        this.rootView = rootView;
        this.mFloorIndicator = mFloorIndicator;
        this.mIvBg = mIvBg;
        this.mLlContainer = mLlContainer;
        this.mRefreshRoom = mRefreshRoom;
        this.mRvRoom = mRvRoom;
        this.mTitleHeaderView = mTitleHeaderView;
        this.mViewBg = mViewBg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives parent only to derive layout parameters. The view joins parent
        // through addView, and only when attachToParent is true, so parent may be null otherwise.
        View root = inflater.inflate(R.layout.fragment_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRoomBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.mFloorIndicator;
            RoomFloorIndicatorView mFloorIndicator = ViewBindings.findChildViewById(rootView, id);
            if (mFloorIndicator == null) {
                break missingId;
            }

            id = R.id.mIvBg;
            ImageView mIvBg = ViewBindings.findChildViewById(rootView, id);
            if (mIvBg == null) {
                break missingId;
            }

            // The root layout itself doubles as the container view
            FrameLayout mLlContainer = (FrameLayout) rootView;

            // id still holds R.id.mIvBg through the container step, but nothing can break there,
            // so it is overwritten here before the next check.
            id = R.id.mRefreshRoom;
            SmartRefreshLayout mRefreshRoom = ViewBindings.findChildViewById(rootView, id);
            if (mRefreshRoom == null) {
                break missingId;
            }

            id = R.id.mRvRoom;
            RecyclerView mRvRoom = ViewBindings.findChildViewById(rootView, id);
            if (mRvRoom == null) {
                break missingId;
            }

            id = R.id.mTitleHeaderView;
            MainTitleHeaderView mTitleHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (mTitleHeaderView == null) {
                break missingId;
            }

            id = R.id.mViewBg;
            View mViewBg = ViewBindings.findChildViewById(rootView, id);
            if (mViewBg == null) {
                break missingId;
            }

            return new FragmentRoomBinding((FrameLayout) rootView, mFloorIndicator, mIvBg,
                    mLlContainer, mRefreshRoom, mRvRoom, mTitleHeaderView, mViewBg);
        }
        // For example, if mRvRoom is absent, id was set to R.id.mRvRoom just before the break, so
        // its resource name, ending in id/mRvRoom, goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
