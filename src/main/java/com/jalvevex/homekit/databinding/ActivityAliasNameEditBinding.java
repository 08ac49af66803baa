/*
 * Gives typed access to three parts of the activity_alias_name_edit layout, the mEtName edit
 * field, the mTvSure text view and the nested title binding, with the root LinearLayout returned
 * from getRoot. inflate creates the tree and defers to bind. bind checks the three IDs in that
 * order and constructs the object only if all are found; otherwise it throws with the first
 * missing ID's resource name.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class ActivityAliasNameEditBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText mEtName;

    @NonNull
    public final TextView mTvSure;

    @NonNull
    public final LayoutTitleNormalBinding title;

    public ActivityAliasNameEditBinding(@NonNull LinearLayout rootView, @NonNull EditText mEtName,
            @NonNull TextView mTvSure, @NonNull LayoutTitleNormalBinding title) {
        this.rootView = rootView;
        this.mEtName = mEtName;
        this.mTvSure = mTvSure;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAliasNameEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAliasNameEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params for the root come from parent when one is passed, yet the view is attached
        // only by the addView call when attachToParent is true, which then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_alias_name_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAliasNameEditBinding bind(@NonNull View rootView) {
        int id;
        // On a break, id still holds the last ID tried; for example, a layout lacking mTvSure
        // fails after mEtName succeeds, with id equal to R.id.mTvSure.
        missingId: {
            id = R.id.mEtName;
            EditText mEtName = ViewBindings.findChildViewById(rootView, id);
            if (mEtName == null) {
                break missingId;
            }

            id = R.id.mTvSure;
            TextView mTvSure = ViewBindings.findChildViewById(rootView, id);
            if (mTvSure == null) {
                break missingId;
            }

            id = R.id.title;
            View title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

            // rootView must be a LinearLayout at runtime, or this cast throws ClassCastException.
            return new ActivityAliasNameEditBinding((LinearLayout) rootView, mEtName, mTvSure,
                    binding_title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
