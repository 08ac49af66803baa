/*
 * Binds a visitor-sensor select header whose root view is its single text view. bind guards
 * against a null root and casts it, then stores the one object as both rootView and tv for callers
 * of inflate or bind.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvevex.homekit.R;

public final class ItemAutomationVisitorSensorSelectHeaderBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView tv;

    public ItemAutomationVisitorSensorSelectHeaderBinding(@NonNull TextView rootView,
            @NonNull TextView tv) {
        this.rootView = rootView;
        this.tv = tv;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAutomationVisitorSensorSelectHeaderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with parent for layout parameters but without attaching, so the explicit
        // addView is the only attach and needs parent non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_automation_visitor_sensor_select_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAutomationVisitorSensorSelectHeaderBinding bind(@NonNull View rootView) {
        // A null root throws here with the message rootView; otherwise the casts would let null
        // through into both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of another class throws ClassCastException.
        TextView tv = (TextView) rootView;

        return new ItemAutomationVisitorSensorSelectHeaderBinding((TextView) rootView, tv);
    }
}
