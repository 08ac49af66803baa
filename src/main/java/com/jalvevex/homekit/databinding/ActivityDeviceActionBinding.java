/*
 * Binds a screen layout that holds a single RecyclerView and a nested title binding under a
 * LinearLayout root. Inflating always goes through bind, which finds both children by id and
 * returns an instance only when both exist. Otherwise it throws a NullPointerException naming the
 * missing id.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class ActivityDeviceActionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView mRvAction;

    @NonNull
    public final LayoutTitleNormalBinding title;

    /**
     * Both views must come from the same inflated tree as rootView; bind is the only place shown
     * that guarantees this.
     */
    public ActivityDeviceActionBinding(@NonNull LinearLayout rootView,
                                       @NonNull RecyclerView mRvAction, @NonNull LayoutTitleNormalBinding title) {
        this.rootView = rootView;
        this.mRvAction = mRvAction;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceActionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is detached and has no parent-derived
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceActionBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; when attachToParent is true, parent must not be null, and
        // the root is added to it before bind checks the children.
        View root = inflater.inflate(R.layout.activity_device_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceActionBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id is reported below.
        int id;
        missingId:
        {
            id = R.id.mRvAction;
            // Only the descendants of rootView are searched, and a view with this id but another
            // class throws a ClassCastException at this assignment.
            RecyclerView mRvAction = ViewBindings.findChildViewById(rootView, id);
            if (mRvAction == null) {
                break missingId;
            }

            id = R.id.title;
            View title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

            // The cast needs the layout's root element to be a LinearLayout.
            return new ActivityDeviceActionBinding((LinearLayout) rootView, mRvAction, binding_title);
        }
        // When mRvAction is missing, title is never looked up, so the message always names the
        // first absent id in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
