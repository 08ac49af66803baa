/*
 * Binds the activity_alias_quick_edit layout, holding the mEtName field, two LinearLayouts, the
 * mScrollView container, three TextViews and the nested title binding beside the root
 * LinearLayout. Both inflate variants build the tree from that layout and finish in bind. bind
 * resolves the eight IDs in declaration order, casts each result to its field type, and calls the
 * constructor only when none is missing. A missing ID ends the lookups and raises a
 * NullPointerException whose message carries the resource name of that ID.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class ActivityAliasQuickEditBinding implements ViewBinding {
    /**
     * Fields are final and set only by the constructor, which bind calls after all eight lookups
     * return non-null, so a binding from bind or inflate has no null fields.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText mEtName;

    @NonNull
    public final LinearLayout mLlContainer;

    @NonNull
    public final LinearLayout mLlType;

    @NonNull
    public final ScrollView mScrollView;

    @NonNull
    public final TextView mTvAdd;

    @NonNull
    public final TextView mTvSure;

    @NonNull
    public final TextView mTvType;

    @NonNull
    public final LayoutTitleNormalBinding title;

    public ActivityAliasQuickEditBinding(@NonNull LinearLayout rootView, @NonNull EditText mEtName,
            @NonNull LinearLayout mLlContainer, @NonNull LinearLayout mLlType,
            @NonNull ScrollView mScrollView, @NonNull TextView mTvAdd, @NonNull TextView mTvSure,
            @NonNull TextView mTvType, @NonNull LayoutTitleNormalBinding title) {
        this.rootView = rootView;
        this.mEtName = mEtName;
        this.mLlContainer = mLlContainer;
        this.mLlType = mLlType;
        this.mScrollView = mScrollView;
        this.mTvAdd = mTvAdd;
        this.mTvSure = mTvSure;
        this.mTvType = mTvType;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAliasQuickEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAliasQuickEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with a false attach flag gives the root parent-based layout params
        // without attaching it; attaching happens only in the addView call below.
        View root = inflater.inflate(R.layout.activity_alias_quick_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAliasQuickEditBinding bind(@NonNull View rootView) {
        int id;
        // The label lets any failed lookup jump past the return to the error path with id still
        // set; for example, a missing mScrollView stops after three successful lookups with id
        // equal to R.id.mScrollView.
        missingId: {
            id = R.id.mEtName;
            EditText mEtName = ViewBindings.findChildViewById(rootView, id);
            if (mEtName == null) {
                break missingId;
            }

            id = R.id.mLlContainer;
            LinearLayout mLlContainer = ViewBindings.findChildViewById(rootView, id);
            if (mLlContainer == null) {
                break missingId;
            }

            id = R.id.mLlType;
            LinearLayout mLlType = ViewBindings.findChildViewById(rootView, id);
            if (mLlType == null) {
                break missingId;
            }

            id = R.id.mScrollView;
            ScrollView mScrollView = ViewBindings.findChildViewById(rootView, id);
            if (mScrollView == null) {
                break missingId;
            }

            id = R.id.mTvAdd;
            TextView mTvAdd = ViewBindings.findChildViewById(rootView, id);
            if (mTvAdd == null) {
                break missingId;
            }

            id = R.id.mTvSure;
            TextView mTvSure = ViewBindings.findChildViewById(rootView, id);
            if (mTvSure == null) {
                break missingId;
            }

            id = R.id.mTvType;
            TextView mTvType = ViewBindings.findChildViewById(rootView, id);
            if (mTvType == null) {
                break missingId;
            }

            id = R.id.title;
            View title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The title view is wrapped by LayoutTitleNormalBinding.bind, so the title field holds
            // that binding rather than the raw view.
            LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

            return new ActivityAliasQuickEditBinding((LinearLayout) rootView, mEtName, mLlContainer,
                    mLlType, mScrollView, mTvAdd, mTvSure, mTvType, binding_title);
        }
        // getResourceName maps the integer ID to its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
