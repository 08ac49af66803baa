/*
 * Gives typed access to the views of one automation list item, so callers do not look each child
 * up again. inflate builds the view tree from the layout resource and passes its root to bind.
 * bind finds the card, two images, the content container, the menu layout and three text views in
 * a fixed order. If one is absent, it throws a NullPointerException naming the first missing id;
 * if all are present, it builds the binding around the FrameLayout root.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;
import com.jalvevex.homekit.view.RightMenuLayout;

public final class ItemAutomationBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final CardView card;

    public final ImageView iv;

    public final ImageView ivDelete;

    public final LinearLayout llContent;

    public final RightMenuLayout menuLayout;

    public final TextView tvContent;

    public final TextView tvDelete;

    public final TextView tvTitle;

    /**
     * Stores the views without checking them, so bind is the route that has checked every one for
     * null first.
     */
    public ItemAutomationBinding(FrameLayout rootView, CardView card, ImageView iv,
            ImageView ivDelete, LinearLayout llContent, RightMenuLayout menuLayout,
            TextView tvContent, TextView tvDelete, TextView tvTitle) {
        this.rootView = rootView;
        this.card = card;
        this.iv = iv;
        this.ivDelete = ivDelete;
        this.llContent = llContent;
        this.menuLayout = menuLayout;
        this.tvContent = tvContent;
        this.tvDelete = tvDelete;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAutomationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the inflater take layout parameters from
        // parent; attaching is left to the explicit addView below so it happens once.
        View root = inflater.inflate(R.layout.item_automation, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true, because addView is
            // called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAutomationBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // Lookups run in the order written, so only the first absent view is reported; with card
        // found and iv absent, the break leaves id holding the iv id.
        missingId: {
            id = R.id.card;
            // findChildViewById searches inside rootView's children, so an id carried by rootView
            // itself is not matched.
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.ivDelete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.menu_layout;
            RightMenuLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
            if (menuLayout == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed; the cast throws ClassCastException if
            // the root is not a FrameLayout.
            return new ItemAutomationBinding((FrameLayout) rootView, card, iv, ivDelete, llContent,
                    menuLayout, tvContent, tvDelete, tvTitle);
        }
        // Turns the numeric id into its resource name, so the exception text says which child the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
