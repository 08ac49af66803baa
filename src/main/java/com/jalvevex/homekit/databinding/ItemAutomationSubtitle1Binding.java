/*
 * Binds a subtitle layout whose only exposed view is its LinearLayout root. inflate builds it from
 * the layout resource, and bind checks the root for null and casts it; no child views are looked
 * up.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvevex.homekit.R;

public final class ItemAutomationSubtitle1Binding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ItemAutomationSubtitle1Binding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAutomationSubtitle1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout parameters only; attaching is done below, which needs parent
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_automation_subtitle1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAutomationSubtitle1Binding bind(@NonNull View rootView) {
        // A null root throws with the message rootView, because the cast alone would accept null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws ClassCastException.
        return new ItemAutomationSubtitle1Binding((LinearLayout) rootView);
    }
}
