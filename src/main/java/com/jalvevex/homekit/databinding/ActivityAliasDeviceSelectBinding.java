/*
 * Inflates or wraps the activity_alias_device_select layout and keeps typed references to its
 * mRecyclerView, its mTvSure text view and its nested title binding beside the root LinearLayout.
 * Both inflate methods create the tree and finish in bind. bind looks the IDs up in a fixed order
 * and builds the object only when all of them are found; otherwise it throws, naming the first
 * missing ID.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class ActivityAliasDeviceSelectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final TextView mTvSure;

    @NonNull
    public final LayoutTitleNormalBinding title;

    public ActivityAliasDeviceSelectBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView mRecyclerView, @NonNull TextView mTvSure,
            @NonNull LayoutTitleNormalBinding title) {
        this.rootView = rootView;
        this.mRecyclerView = mRecyclerView;
        this.mTvSure = mTvSure;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAliasDeviceSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAliasDeviceSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root from it, but
        // attaching is done separately by addView; a true attachToParent therefore requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_alias_device_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAliasDeviceSelectBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so when a null result breaks out of this block it
        // still holds the ID that failed. For example, a layout lacking mTvSure passes the
        // mRecyclerView lookup, leaves id at R.id.mTvSure, and the message names that resource.
        missingId: {
            id = R.id.mRecyclerView;
            RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) {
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
            LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

            // The cast requires the layout's top-level element to be a LinearLayout; any other
            // root class throws ClassCastException here.
            return new ActivityAliasDeviceSelectBinding((LinearLayout) rootView, mRecyclerView,
                    mTvSure, binding_title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
