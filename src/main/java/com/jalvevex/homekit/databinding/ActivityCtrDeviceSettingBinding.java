/*
 * Binds a form-style screen layout with sixteen required children: four EditTexts, three
 * RecyclerViews, eight TextViews and a nested title binding, all under a LinearLayout root.
 * inflate always hands its root to bind, which checks each child in declaration order and returns
 * an instance only when every lookup succeeds. Otherwise it throws a NullPointerException naming
 * the first id it could not find. The instance keeps final references only, so a caller reading
 * the text fields gets the live views and not copies of their contents.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class ActivityCtrDeviceSettingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText editAdr;

    @NonNull
    public final EditText editAliasName;

    @NonNull
    public final EditText editAliasType;

    @NonNull
    public final EditText editCurtainTime;

    /**
     * Despite its name, llJson is typed as a RecyclerView, so the view with this id in the layout
     * must be a RecyclerView or bind fails with a ClassCastException.
     */
    @NonNull
    public final RecyclerView llJson;

    @NonNull
    public final TextView mTvNext;

    @NonNull
    public final RecyclerView rvCode;

    @NonNull
    public final RecyclerView rvDeviceInfo;

    @NonNull
    public final LayoutTitleNormalBinding title;

    @NonNull
    public final TextView tvAddDevice;

    @NonNull
    public final TextView tvCate;

    @NonNull
    public final TextView tvChangeJson;

    @NonNull
    public final TextView tvCtrName;

    @NonNull
    public final TextView tvRead;

    @NonNull
    public final TextView tvRoom;

    @NonNull
    public final TextView tvWrite;

    /**
     * The parameter order must match the constructor call at the end of bind. Runs of same-typed
     * parameters, such as the four EditTexts or the eight TextViews, would still compile if two
     * were swapped, and each field would then silently point at the wrong view.
     */
    public ActivityCtrDeviceSettingBinding(@NonNull LinearLayout rootView, @NonNull EditText editAdr,
                                           @NonNull EditText editAliasName, @NonNull EditText editAliasType,
                                           @NonNull EditText editCurtainTime, @NonNull RecyclerView llJson,
                                           @NonNull TextView mTvNext, @NonNull RecyclerView rvCode,
                                           @NonNull RecyclerView rvDeviceInfo, @NonNull LayoutTitleNormalBinding title,
                                           @NonNull TextView tvAddDevice, @NonNull TextView tvCate,
                                           @NonNull TextView tvChangeJson, @NonNull TextView tvCtrName,
                                           @NonNull TextView tvRead, @NonNull TextView tvRoom,
                                           @NonNull TextView tvWrite) {
        this.rootView = rootView;
        this.editAdr = editAdr;
        this.editAliasName = editAliasName;
        this.editAliasType = editAliasType;
        this.editCurtainTime = editCurtainTime;
        this.llJson = llJson;
        this.mTvNext = mTvNext;
        this.rvCode = rvCode;
        this.rvDeviceInfo = rvDeviceInfo;
        this.title = title;
        this.tvAddDevice = tvAddDevice;
        this.tvCate = tvCate;
        this.tvChangeJson = tvChangeJson;
        this.tvCtrName = tvCtrName;
        this.tvRead = tvRead;
        this.tvRoom = tvRoom;
        this.tvWrite = tvWrite;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCtrDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCtrDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches on its own; when attachToParent is true, parent must not be
        // null, and the root is added before any child lookup, so it stays in parent even if bind
        // then throws.
        View root = inflater.inflate(R.layout.activity_ctr_device_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs up to sixteen id lookups in a fixed order, and later lookups run only if earlier ones
     * succeed. The returned object's fields are exactly the views found here.
     */
    @NonNull
    public static ActivityCtrDeviceSettingBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id is reported below.
        int id;
        missingId:
        {
            id = R.id.editAdr;
            // Each lookup searches only the descendants of rootView and casts to the declared
            // type, so a view with this id but a different class throws a ClassCastException
            // instead of reaching the missing-id path.
            EditText editAdr = ViewBindings.findChildViewById(rootView, id);
            if (editAdr == null) {
                break missingId;
            }

            id = R.id.editAliasName;
            EditText editAliasName = ViewBindings.findChildViewById(rootView, id);
            if (editAliasName == null) {
                break missingId;
            }

            id = R.id.editAliasType;
            EditText editAliasType = ViewBindings.findChildViewById(rootView, id);
            if (editAliasType == null) {
                break missingId;
            }

            id = R.id.editCurtainTime;
            EditText editCurtainTime = ViewBindings.findChildViewById(rootView, id);
            if (editCurtainTime == null) {
                break missingId;
            }

            id = R.id.llJson;
            // The lookup target is a RecyclerView even though the id reads like a layout, which
            // matches the field type declared above.
            RecyclerView llJson = ViewBindings.findChildViewById(rootView, id);
            if (llJson == null) {
                break missingId;
            }

            id = R.id.mTvNext;
            TextView mTvNext = ViewBindings.findChildViewById(rootView, id);
            if (mTvNext == null) {
                break missingId;
            }

            id = R.id.rvCode;
            RecyclerView rvCode = ViewBindings.findChildViewById(rootView, id);
            if (rvCode == null) {
                break missingId;
            }

            id = R.id.rvDeviceInfo;
            RecyclerView rvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
            if (rvDeviceInfo == null) {
                break missingId;
            }

            id = R.id.title;
            View title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The title view is wrapped in its own binding before the lookups continue, so any
            // exception from that nested bind stops the process before tvAddDevice is checked.
            LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

            id = R.id.tvAddDevice;
            TextView tvAddDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvAddDevice == null) {
                break missingId;
            }

            id = R.id.tvCate;
            TextView tvCate = ViewBindings.findChildViewById(rootView, id);
            if (tvCate == null) {
                break missingId;
            }

            id = R.id.tvChangeJson;
            TextView tvChangeJson = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeJson == null) {
                break missingId;
            }

            id = R.id.tvCtrName;
            TextView tvCtrName = ViewBindings.findChildViewById(rootView, id);
            if (tvCtrName == null) {
                break missingId;
            }

            id = R.id.tvRead;
            TextView tvRead = ViewBindings.findChildViewById(rootView, id);
            if (tvRead == null) {
                break missingId;
            }

            id = R.id.tvRoom;
            TextView tvRoom = ViewBindings.findChildViewById(rootView, id);
            if (tvRoom == null) {
                break missingId;
            }

            id = R.id.tvWrite;
            TextView tvWrite = ViewBindings.findChildViewById(rootView, id);
            if (tvWrite == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a LinearLayout; the arguments
            // follow the constructor's parameter order exactly.
            return new ActivityCtrDeviceSettingBinding((LinearLayout) rootView, editAdr, editAliasName,
                    editAliasType, editCurtainTime, llJson, mTvNext, rvCode, rvDeviceInfo,
                    binding_title, tvAddDevice, tvCate, tvChangeJson, tvCtrName, tvRead, tvRoom,
                    tvWrite);
        }
        // The break leaves id at the last id assigned; for example, if all children up to tvRead
        // are found but tvRoom is not, the message names tvRoom, and tvWrite is never checked. The
        // local string may share its name with the block label because Java keeps labels in a
        // separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
