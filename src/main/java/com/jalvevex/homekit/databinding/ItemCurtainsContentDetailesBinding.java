/*
 * Binds a curtain detail row whose LinearLayout root holds a down image, a close text and an open
 * text. inflate builds the layout and passes its root to bind. bind checks ivDown, tvClose and
 * tvOpen in order and exposes the root twice, as rootView and as llRoot. If any child is absent,
 * bind throws a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class ItemCurtainsContentDetailesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivDown;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvOpen;

    public ItemCurtainsContentDetailesBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivDown, @NonNull LinearLayout llRoot, @NonNull TextView tvClose,
            @NonNull TextView tvOpen) {
        this.rootView = rootView;
        this.ivDown = ivDown;
        this.llRoot = llRoot;
        this.tvClose = tvClose;
        this.tvOpen = tvOpen;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCurtainsContentDetailesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only for layout parameters; the view is attached by the explicit
        // addView when requested.
        View root = inflater.inflate(R.layout.item_curtains_content_detailes, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCurtainsContentDetailesBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // ivDown is checked first, so when several children are absent the message names
            // ivDown; id is overwritten before each later lookup.
            id = R.id.ivDown;
            ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
            if (ivDown == null) {
                break missingId;
            }

            // The root serves as llRoot by cast rather than lookup, since findChildViewById
            // searches only inside the children; a root that is not a LinearLayout throws
            // ClassCastException here.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.tvClose;
            TextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tvOpen;
            TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvOpen == null) {
                break missingId;
            }

            // Reached only when ivDown, tvClose and tvOpen were all found.
            return new ItemCurtainsContentDetailesBinding((LinearLayout) rootView, ivDown, llRoot,
                    tvClose, tvOpen);
        }
        // Converts the id left by the break into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
