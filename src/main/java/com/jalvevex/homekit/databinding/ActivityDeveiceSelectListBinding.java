/*
 * Binds a selection-style screen: a RecyclerView, a TextView and a nested title binding under a
 * LinearLayout root. Either inflate overload creates the views and passes them to bind, and bind
 * can also be called directly on a view inflated elsewhere. bind checks the three children in a
 * fixed order and builds an instance only when every one is present. Otherwise it throws, naming
 * the first missing id.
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

public final class ActivityDeveiceSelectListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView mRvDevice;

    @NonNull
    public final TextView mTvSure;

    @NonNull
    public final LayoutTitleNormalBinding title;

    /**
     * The parameters follow the order of the lookups in bind; each must be the view found for its
     * id.
     */
    public ActivityDeveiceSelectListBinding(@NonNull LinearLayout rootView,
                                            @NonNull RecyclerView mRvDevice, @NonNull TextView mTvSure,
                                            @NonNull LayoutTitleNormalBinding title) {
        this.rootView = rootView;
        this.mRvDevice = mRvDevice;
        this.mTvSure = mTvSure;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeveiceSelectListBinding inflate(@NonNull LayoutInflater inflater) {
        // The result is detached and carries no layout parameters from a parent, so the caller
        // must add getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeveiceSelectListBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes layout parameters during inflation; attaching happens by hand
        // afterwards and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_deveice_select_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeveiceSelectListBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id is reported below.
        int id;
        missingId:
        {
            id = R.id.mRvDevice;
            // The search covers the descendants of rootView, and the result is cast to the
            // declared type; a view with this id but another class throws a ClassCastException.
            RecyclerView mRvDevice = ViewBindings.findChildViewById(rootView, id);
            if (mRvDevice == null) {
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
            // Wrapping the title view in its own binding happens only after all three lookups
            // succeed, so any exception it throws comes after the missing-id checks.
            LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

            // The root element of the layout must be a LinearLayout or this cast throws a
            // ClassCastException.
            return new ActivityDeveiceSelectListBinding((LinearLayout) rootView, mRvDevice, mTvSure,
                    binding_title);
        }
        // id holds the id that failed; for example, if mRvDevice is found but mTvSure is not, the
        // message names mTvSure and title is never searched for.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
