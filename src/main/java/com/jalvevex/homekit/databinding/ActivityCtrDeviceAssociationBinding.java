/*
 * Holds typed references to the views of one screen layout: a LinearLayout root, a RecyclerView
 * and a nested title binding. Both inflate overloads end in bind, and bind can also be called on a
 * view that was already inflated. bind looks up each required child by id and builds an instance
 * only when all of them are present. The final fields are set once in the constructor, so an
 * instance stays tied to the view tree it was bound from.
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

public final class ActivityCtrDeviceAssociationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView mRvDevice;

    @NonNull
    public final LayoutTitleNormalBinding title;

    public ActivityCtrDeviceAssociationBinding(@NonNull LinearLayout rootView,
                                               @NonNull RecyclerView mRvDevice, @NonNull LayoutTitleNormalBinding title) {
        this.rootView = rootView;
        this.mRvDevice = mRvDevice;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the returned root is detached and the caller
     * must place it in a hierarchy.
     */
    @NonNull
    public static ActivityCtrDeviceAssociationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCtrDeviceAssociationBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and parent only supplies layout parameters;
        // attaching is done by hand below. When attachToParent is true, parent must not be null or
        // addView throws a NullPointerException; the view is added before bind runs, so it stays
        // attached even if bind then throws.
        View root = inflater.inflate(R.layout.activity_ctr_device_association, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCtrDeviceAssociationBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id is reported below.
        int id;
        missingId:
        {
            id = R.id.mRvDevice;
            RecyclerView mRvDevice = ViewBindings.findChildViewById(rootView, id);
            if (mRvDevice == null) {
                break missingId;
            }

            id = R.id.title;
            View title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

            // The cast requires the layout's root element to be a LinearLayout; any other root
            // type fails here with a ClassCastException.
            return new ActivityCtrDeviceAssociationBinding((LinearLayout) rootView, mRvDevice,
                    binding_title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
