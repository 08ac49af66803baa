/*
 * Binds a visitor-sensor grid cell whose root is a SquareConstraintLayout containing an icon, a
 * selection image and a label. inflate builds the layout and passes its root to bind. bind exposes
 * the root twice, as rootView and as clParent, then checks iv, iv_select and tv in that order. If
 * any child is absent, bind throws a NullPointerException naming the first missing id.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;
import com.jalvevex.homekit.view.SquareConstraintLayout;

public final class ItemAutomationVisitorSensorSelectNormalBinding implements ViewBinding {
    @NonNull
    public final SquareConstraintLayout rootView;

    @NonNull
    public final SquareConstraintLayout clParent;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final TextView tv;

    public ItemAutomationVisitorSensorSelectNormalBinding(
            @NonNull SquareConstraintLayout rootView, @NonNull SquareConstraintLayout clParent,
            @NonNull ImageView iv, @NonNull ImageView ivSelect, @NonNull TextView tv) {
        this.rootView = rootView;
        this.clParent = clParent;
        this.iv = iv;
        this.ivSelect = ivSelect;
        this.tv = tv;
    }

    @Override
    @NonNull
    public SquareConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAutomationVisitorSensorSelectNormalBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent provides layout parameters only; attaching is done by the addView below.
        View root = inflater.inflate(R.layout.item_automation_visitor_sensor_select_normal, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAutomationVisitorSensorSelectNormalBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // The root is cast before any lookup, so a root of another class throws
            // ClassCastException before any child is searched; findChildViewById would not return
            // the root itself.
            SquareConstraintLayout clParent = (SquareConstraintLayout) rootView;

            // id is set before each search, so the break leaves it on the failing view; with iv
            // and iv_select present but tv absent, the message names tv.
            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.iv_select;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            // Runs only once all three children have been found.
            return new ItemAutomationVisitorSensorSelectNormalBinding(
                    (SquareConstraintLayout) rootView, clParent, iv, ivSelect, tv);
        }
        // The numeric id becomes a resource name so the exception text identifies the child the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
