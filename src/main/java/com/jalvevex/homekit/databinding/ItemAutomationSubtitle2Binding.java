/*
 * Binds a subtitle row with an edit image and edit text inside a LinearLayout root. inflate builds
 * the layout and passes its root to bind. bind checks iv_edit, then tv_edit, and exposes the root
 * twice, as rootView and as llRoot. If either child is absent, bind throws a NullPointerException
 * naming the missing id.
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

public final class ItemAutomationSubtitle2Binding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final TextView tvEdit;

    public ItemAutomationSubtitle2Binding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivEdit, @NonNull LinearLayout llRoot, @NonNull TextView tvEdit) {
        this.rootView = rootView;
        this.ivEdit = ivEdit;
        this.llRoot = llRoot;
        this.tvEdit = tvEdit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAutomationSubtitle2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching yields parent's layout parameters; attaching
        // is done once below.
        View root = inflater.inflate(R.layout.item_automation_subtitle2, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAutomationSubtitle2Binding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // iv_edit is checked before tv_edit, so if both are absent the exception names
            // iv_edit.
            id = R.id.iv_edit;
            ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }

            // The root is used as llRoot by cast rather than lookup, since findChildViewById
            // searches only inside the children.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.tv_edit;
            TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            // Reached only when both children are found; the root must be a LinearLayout or the
            // earlier cast throws ClassCastException.
            return new ItemAutomationSubtitle2Binding((LinearLayout) rootView, ivEdit, llRoot,
                    tvEdit);
        }
        // Converts the id left by the break into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
