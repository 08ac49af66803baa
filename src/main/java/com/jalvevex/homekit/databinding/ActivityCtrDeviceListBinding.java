/*
 * Gives typed access to a screen layout with a RecyclerView, two TextViews and a nested title
 * binding under a LinearLayout root. Control always flows from inflate into bind, which looks up
 * the four children in a fixed order and either returns a complete instance or throws. The
 * instance only holds references and keeps no other state, so the layout's ids and view types must
 * match the field types declared here.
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

public final class ActivityCtrDeviceListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView mRv;

    @NonNull
    public final LayoutTitleNormalBinding title;

    @NonNull
    public final TextView tvCate;

    @NonNull
    public final TextView tvCtrName;

    /**
     * Each argument must be the view found for its matching id; tvCate and tvCtrName share a type,
     * so swapping them would still compile.
     */
    public ActivityCtrDeviceListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView mRv,
                                        @NonNull LayoutTitleNormalBinding title, @NonNull TextView tvCate,
                                        @NonNull TextView tvCtrName) {
        this.rootView = rootView;
        this.mRv = mRv;
        this.title = title;
        this.tvCate = tvCate;
        this.tvCtrName = tvCtrName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCtrDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCtrDeviceListBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView afterwards means parent, when given, only
        // provides layout parameters during inflation; a null parent with attachToParent true
        // throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_ctr_device_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCtrDeviceListBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id is reported below.
        int id;
        missingId:
        {
            id = R.id.mRv;
            // findChildViewById searches below rootView, not rootView itself, and the result is
            // cast to the declared type, so a view with this id but another class throws a
            // ClassCastException instead of breaking out.
            RecyclerView mRv = ViewBindings.findChildViewById(rootView, id);
            if (mRv == null) {
                break missingId;
            }

            id = R.id.title;
            View title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The nested title binding is built right after its view is found, so any exception
            // from that bind stops the lookup before tvCate is checked.
            LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

            id = R.id.tvCate;
            TextView tvCate = ViewBindings.findChildViewById(rootView, id);
            if (tvCate == null) {
                break missingId;
            }

            id = R.id.tvCtrName;
            TextView tvCtrName = ViewBindings.findChildViewById(rootView, id);
            if (tvCtrName == null) {
                break missingId;
            }

            // The root cast only succeeds when the layout's top element is a LinearLayout.
            return new ActivityCtrDeviceListBinding((LinearLayout) rootView, mRv, binding_title,
                    tvCate, tvCtrName);
        }
        // id still holds the last id assigned before the break; for example, if mRv and title are
        // found but tvCate is not, the message names tvCate, because tvCtrName is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
