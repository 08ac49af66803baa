/*
 * Binds a selectable grid cell whose root is a SquareConstraintLayout holding an icon, a selection
 * image and a label. inflate builds the layout and passes its root to bind. bind checks iv,
 * iv_select and tv in that order and exposes the root twice, as rootView and as parent. If any
 * child is absent, bind throws a NullPointerException naming the first missing id.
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

public final class ItemAutomationSelectNormalBinding implements ViewBinding {
    @NonNull
    public final SquareConstraintLayout rootView;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final SquareConstraintLayout parent;

    @NonNull
    public final TextView tv;

    public ItemAutomationSelectNormalBinding(@NonNull SquareConstraintLayout rootView,
            @NonNull ImageView iv, @NonNull ImageView ivSelect,
            @NonNull SquareConstraintLayout parent, @NonNull TextView tv) {
        this.rootView = rootView;
        this.iv = iv;
        this.ivSelect = ivSelect;
        this.parent = parent;
        this.tv = tv;
    }

    @Override
    @NonNull
    public SquareConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAutomationSelectNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with parent only for layout parameters; the view is attached by the explicit
        // addView when requested.
        View root = inflater.inflate(R.layout.item_automation_select_normal, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAutomationSelectNormalBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // Because id is overwritten before each lookup, the break leaves it on the failing view;
        // with iv found and iv_select absent, the message names iv_select.
        missingId: {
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

            // The root is taken as parent by cast rather than lookup, since findChildViewById
            // looks only inside the children and cannot return the root.
            SquareConstraintLayout parent = (SquareConstraintLayout) rootView;

            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            // Runs only when all three lookups succeed; a root of another class would already have
            // thrown ClassCastException at the cast above.
            return new ItemAutomationSelectNormalBinding((SquareConstraintLayout) rootView, iv,
                    ivSelect, parent, tv);
        }
        // The resource name, not the raw number, goes into the exception text so the absent child
        // can be identified.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
