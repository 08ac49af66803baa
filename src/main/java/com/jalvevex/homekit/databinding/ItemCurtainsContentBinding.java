/*
 * Binds a curtain list row with an icon, a menu image, a name text and a status text inside a
 * RelativeLayout root. inflate builds the layout from the resource and passes its root to bind.
 * bind checks ivIcon, ivMenu, tvName and tvStatus in that order. It throws a NullPointerException
 * naming the first absent id, or else builds the binding around the root.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class ItemCurtainsContentBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivMenu;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvStatus;

    public ItemCurtainsContentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
            @NonNull ImageView ivMenu, @NonNull TextView tvName, @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivMenu = ivMenu;
        this.tvName = tvName;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCurtainsContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root parent's layout parameters,
        // while attaching is left to the single addView below.
        View root = inflater.inflate(R.layout.item_curtains_content, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCurtainsContentBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // Lookups run in the order written, and each overwrites id first; with ivIcon and ivMenu
        // found but tvName absent, the break leaves the tvName id for the message.
        missingId: {
            id = R.id.ivIcon;
            // findChildViewById searches inside the root's children only, so an id set on the root
            // itself is not matched.
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ivMenu;
            ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
            if (ivMenu == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; the cast throws ClassCastException if
            // the root is not a RelativeLayout.
            return new ItemCurtainsContentBinding((RelativeLayout) rootView, ivIcon, ivMenu, tvName,
                    tvStatus);
        }
        // The id left by the break is turned into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
