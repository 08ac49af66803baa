/*
 * Binds an editing screen whose LinearLayout root holds an ImageView, a nested LinearLayout, a
 * RecyclerView, two TextViews and a title binding. The inflate overloads create the view tree and
 * always finish in bind. bind finds the six children in a fixed order and returns an instance only
 * when all are present, otherwise it throws, naming the first missing id. The instance keeps final
 * references and no other state, so each field type must match the class of the view with that id
 * in the layout.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class ActivityDeviceActionEditBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView mIvAdd;

    /**
     * This is a LinearLayout nested inside the root, distinct from rootView; it is found by id
     * like the other children.
     */
    @NonNull
    public final LinearLayout mLlActionDevice;

    @NonNull
    public final RecyclerView mRvDevice;

    @NonNull
    public final TextView mTvAction;

    @NonNull
    public final TextView mTvSure;

    @NonNull
    public final LayoutTitleNormalBinding title;

    /**
     * The parameter order matches the constructor call in bind; mTvAction and mTvSure share a
     * type, so swapping them would still compile.
     */
    public ActivityDeviceActionEditBinding(@NonNull LinearLayout rootView,
                                           @NonNull ImageView mIvAdd, @NonNull LinearLayout mLlActionDevice,
                                           @NonNull RecyclerView mRvDevice, @NonNull TextView mTvAction,
                                           @NonNull TextView mTvSure, @NonNull LayoutTitleNormalBinding title) {
        this.rootView = rootView;
        this.mIvAdd = mIvAdd;
        this.mLlActionDevice = mLlActionDevice;
        this.mRvDevice = mRvDevice;
        this.mTvAction = mTvAction;
        this.mTvSure = mTvSure;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceActionEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller must add getRoot() to a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceActionEditBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation; a null parent with attachToParent true throws
        // a NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_device_action_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceActionEditBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id is reported below.
        int id;
        missingId:
        {
            id = R.id.mIvAdd;
            // Each lookup searches below rootView and casts to the declared type, so a view of
            // another class with this id throws a ClassCastException.
            ImageView mIvAdd = ViewBindings.findChildViewById(rootView, id);
            if (mIvAdd == null) {
                break missingId;
            }

            id = R.id.mLlActionDevice;
            // This finds a LinearLayout below the root, never the root itself, even though both
            // share the type.
            LinearLayout mLlActionDevice = ViewBindings.findChildViewById(rootView, id);
            if (mLlActionDevice == null) {
                break missingId;
            }

            id = R.id.mRvDevice;
            RecyclerView mRvDevice = ViewBindings.findChildViewById(rootView, id);
            if (mRvDevice == null) {
                break missingId;
            }

            id = R.id.mTvAction;
            TextView mTvAction = ViewBindings.findChildViewById(rootView, id);
            if (mTvAction == null) {
                break missingId;
            }

            id = R.id.mTvSure;
            TextView mTvSure = ViewBindings.findChildViewById(rootView, id);
            if (mTvSure == null) {
                break missingId;
            }

            id = R.id.title;
            View title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The nested title binding is built only after all six lookups succeed.
            LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

            // The cast requires the layout's root element to be a LinearLayout; the root is passed
            // first, then the children in constructor order.
            return new ActivityDeviceActionEditBinding((LinearLayout) rootView, mIvAdd,
                    mLlActionDevice, mRvDevice, mTvAction, mTvSure, binding_title);
        }
        // id holds the last id assigned; for example, if mIvAdd, mLlActionDevice and mRvDevice are
        // found but mTvAction is not, the message names mTvAction, and mTvSure and title are never
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
