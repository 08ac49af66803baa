/*
 * Binds a selectable footer row made of a LinearLayout root, a selection image and a text view.
 * inflate builds the layout and hands its root to bind. bind checks the image and text children in
 * order and exposes the root twice, as rootView and as parent. If either child is absent, it
 * throws a NullPointerException naming the missing id.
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

public final class ItemAutomationSelectFooterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final LinearLayout parent;

    @NonNull
    public final TextView tv;

    public ItemAutomationSelectFooterBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivSelect, @NonNull LinearLayout parent, @NonNull TextView tv) {
        this.rootView = rootView;
        this.ivSelect = ivSelect;
        this.parent = parent;
        this.tv = tv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAutomationSelectFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching gives the root parent's layout parameters;
        // attaching is then done once by addView.
        View root = inflater.inflate(R.layout.item_automation_select_footer, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAutomationSelectFooterBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // iv_select is checked first, so when both children are absent the message names
            // iv_select, not tv.
            id = R.id.iv_select;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            // The root is used as parent directly, because findChildViewById only searches inside
            // the children and would never return the root.
            LinearLayout parent = (LinearLayout) rootView;

            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; the root must be a LinearLayout or the cast
            // throws ClassCastException.
            return new ItemAutomationSelectFooterBinding((LinearLayout) rootView, ivSelect, parent,
                    tv);
        }
        // The numeric id at the break is turned into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
