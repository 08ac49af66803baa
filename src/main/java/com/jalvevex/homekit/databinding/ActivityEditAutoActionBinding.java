/*
 * Holds typed references to the views of the activity_edit_auto_action layout so callers can reach
 * them without their own findViewById calls. The usual path is inflate, which inflates the layout
 * and passes its root to bind. bind looks up each required id beneath that root in a fixed order
 * and, only if every lookup succeeds, calls the constructor, which stores each reference in a
 * final field. The first id that cannot be found stops the lookups, and bind throws a
 * NullPointerException naming that id. The title field differs from the rest: it holds a nested
 * LayoutTitleNormalBinding built from the view with id title, not the view itself.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

/**
 * The suppression covers lint findings about nullness annotations and unused members for the whole
 * class; it changes no runtime behavior.
 */
@SuppressWarnings({"NullableProblems", "unused"})
public final class ActivityEditAutoActionBinding implements ViewBinding {
    // Root of the inflated layout and the value getRoot returns. bind produces it by casting the
    // view it was given to LinearLayout, so a root of any other class passes every child lookup
    // and then fails with ClassCastException when the binding is built.
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivActionCamera;

    @NonNull
    public final ImageView ivActionDevice;

    @NonNull
    public final ImageView ivExpand;

    @NonNull
    public final ImageView ivLightness;

    @NonNull
    public final ImageView ivSwitch;

    // line, line1, line3, line4 and line5 are typed as plain View, so their lookups accept a view
    // of any class carrying those ids.
    @NonNull
    public final View line;

    @NonNull
    public final View line1;

    @NonNull
    public final View line3;

    @NonNull
    public final View line4;

    @NonNull
    public final View line5;

    // Typed as TextView whatever its name suggests, because the lookup in bind assigns the found
    // view to a TextView variable. A view of another class under this id causes a
    // ClassCastException, not the missing-id exception.
    @NonNull
    public final TextView llEmptyCamera;

    @NonNull
    public final LinearLayout llExpand;

    @NonNull
    public final LinearLayout llLightTime;

    @NonNull
    public final LinearLayout llLightness;

    // A RelativeLayout despite the ll prefix its neighbours use for LinearLayout fields; the
    // declared type here has to match the class of the view in the layout.
    @NonNull
    public final RelativeLayout llLightnessSetting;

    @NonNull
    public final LinearLayout llNumber;

    @NonNull
    public final LinearLayout llTimeSetting;

    @NonNull
    public final LinearLayout llTrigger;

    @NonNull
    public final TextView mTvNext;

    // The binding only holds the three RecyclerView fields. Nothing in this class sets an adapter
    // or layout manager on them, so they come back exactly as the inflater created them.
    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final RecyclerView rvAction;

    @NonNull
    public final RecyclerView rvUac;

    // sclActionCamera and sclActionDevice are ConstraintLayout containers, matched by type in bind
    // just as the other views are.
    @NonNull
    public final ConstraintLayout sclActionCamera;

    @NonNull
    public final ConstraintLayout sclActionDevice;

    // A nested binding, not a view. bind wraps the view found under id title with
    // LayoutTitleNormalBinding.bind, so that layout's own children are reached through this
    // object.
    @NonNull
    public final LayoutTitleNormalBinding title;

    @NonNull
    public final TextView tvActionCamera;

    @NonNull
    public final TextView tvActionCameraTitle;

    @NonNull
    public final TextView tvActionDevice;

    @NonNull
    public final TextView tvActionDeviceRoom;

    @NonNull
    public final TextView tvActionDeviceStatus;

    @NonNull
    public final TextView tvActionDeviceStatusTitle;

    @NonNull
    public final TextView tvActionUacTitle;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvCountTitle;

    @NonNull
    public final TextView tvExpand;

    @NonNull
    public final TextView tvLightnessDeviceId;

    @NonNull
    public final TextView tvLightnessNumber;

    @NonNull
    public final TextView tvLightnessRoomName;

    @NonNull
    public final TextView tvMusic;

    @NonNull
    public final TextView tvMusicTitle;

    @NonNull
    public final TextView tvNumber;

    @NonNull
    public final TextView tvNumberTitle;

    @NonNull
    public final TextView tvRoomTitle;

    @NonNull
    public final TextView tvRootDateTitle;

    @NonNull
    public final TextView tvSms;

    @NonNull
    public final TextView tvSmsTitle;

    @NonNull
    public final TextView tvSwitchActionDevice;

    @NonNull
    public final TextView tvTimeEnd;

    @NonNull
    public final TextView tvTimeStart;

    @NonNull
    public final TextView tvTitleLightSetting;

    @NonNull
    public final TextView tvTrigger;

    @NonNull
    public final TextView tvVoice;

    @NonNull
    public final TextView tvVoiceTitle;

    @NonNull
    public final TextView tvWarning;

    @NonNull
    public final TextView tvWarningTitle;

    // Stores the given references and checks none of them. The non-null guarantee on every field
    // comes from bind, which only reaches this constructor after each lookup has returned a view.
    // A caller that builds an instance directly takes over that duty.
    public ActivityEditAutoActionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivActionCamera,
                                          @NonNull ImageView ivActionDevice, @NonNull ImageView ivExpand,
                                          @NonNull ImageView ivLightness, @NonNull ImageView ivSwitch,
                                          @NonNull View line, @NonNull View line1, @NonNull View line3,
                                          @NonNull View line4, @NonNull View line5, @NonNull TextView llEmptyCamera,
                                          @NonNull LinearLayout llExpand, @NonNull LinearLayout llLightTime,
                                          @NonNull LinearLayout llLightness,
                                          @NonNull RelativeLayout llLightnessSetting, @NonNull LinearLayout llNumber,
                                          @NonNull LinearLayout llTimeSetting, @NonNull LinearLayout llTrigger,
                                          @NonNull TextView mTvNext, @NonNull RecyclerView rv,
                                          @NonNull RecyclerView rvAction, @NonNull RecyclerView rvUac,
                                          @NonNull ConstraintLayout sclActionCamera,
                                          @NonNull ConstraintLayout sclActionDevice, @NonNull LayoutTitleNormalBinding title,
                                          @NonNull TextView tvActionCamera, @NonNull TextView tvActionCameraTitle,
                                          @NonNull TextView tvActionDevice, @NonNull TextView tvActionDeviceRoom,
                                          @NonNull TextView tvActionDeviceStatus,
                                          @NonNull TextView tvActionDeviceStatusTitle,
                                          @NonNull TextView tvActionUacTitle, @NonNull TextView tvCount,
                                          @NonNull TextView tvCountTitle, @NonNull TextView tvExpand,
                                          @NonNull TextView tvLightnessDeviceId, @NonNull TextView tvLightnessNumber,
                                          @NonNull TextView tvLightnessRoomName, @NonNull TextView tvMusic,
                                          @NonNull TextView tvMusicTitle, @NonNull TextView tvNumber,
                                          @NonNull TextView tvNumberTitle, @NonNull TextView tvRoomTitle,
                                          @NonNull TextView tvRootDateTitle, @NonNull TextView tvSms,
                                          @NonNull TextView tvSmsTitle, @NonNull TextView tvSwitchActionDevice,
                                          @NonNull TextView tvTimeEnd, @NonNull TextView tvTimeStart,
                                          @NonNull TextView tvTitleLightSetting, @NonNull TextView tvTrigger,
                                          @NonNull TextView tvVoice, @NonNull TextView tvVoiceTitle,
                                          @NonNull TextView tvWarning, @NonNull TextView tvWarningTitle) {
        // Each parameter goes to the field of the same name. Because the object is immutable after
        // this point, a view recreated later by the activity is not reflected here, and a fresh
        // binding is needed.
        this.rootView = rootView;
        this.ivActionCamera = ivActionCamera;
        this.ivActionDevice = ivActionDevice;
        this.ivExpand = ivExpand;
        this.ivLightness = ivLightness;
        this.ivSwitch = ivSwitch;
        this.line = line;
        this.line1 = line1;
        this.line3 = line3;
        this.line4 = line4;
        this.line5 = line5;
        this.llEmptyCamera = llEmptyCamera;
        this.llExpand = llExpand;
        this.llLightTime = llLightTime;
        this.llLightness = llLightness;
        this.llLightnessSetting = llLightnessSetting;
        this.llNumber = llNumber;
        this.llTimeSetting = llTimeSetting;
        this.llTrigger = llTrigger;
        this.mTvNext = mTvNext;
        this.rv = rv;
        this.rvAction = rvAction;
        this.rvUac = rvUac;
        this.sclActionCamera = sclActionCamera;
        this.sclActionDevice = sclActionDevice;
        this.title = title;
        this.tvActionCamera = tvActionCamera;
        this.tvActionCameraTitle = tvActionCameraTitle;
        this.tvActionDevice = tvActionDevice;
        this.tvActionDeviceRoom = tvActionDeviceRoom;
        this.tvActionDeviceStatus = tvActionDeviceStatus;
        this.tvActionDeviceStatusTitle = tvActionDeviceStatusTitle;
        this.tvActionUacTitle = tvActionUacTitle;
        this.tvCount = tvCount;
        this.tvCountTitle = tvCountTitle;
        this.tvExpand = tvExpand;
        this.tvLightnessDeviceId = tvLightnessDeviceId;
        this.tvLightnessNumber = tvLightnessNumber;
        this.tvLightnessRoomName = tvLightnessRoomName;
        this.tvMusic = tvMusic;
        this.tvMusicTitle = tvMusicTitle;
        this.tvNumber = tvNumber;
        this.tvNumberTitle = tvNumberTitle;
        this.tvRoomTitle = tvRoomTitle;
        this.tvRootDateTitle = tvRootDateTitle;
        this.tvSms = tvSms;
        this.tvSmsTitle = tvSmsTitle;
        this.tvSwitchActionDevice = tvSwitchActionDevice;
        this.tvTimeEnd = tvTimeEnd;
        this.tvTimeStart = tvTimeStart;
        this.tvTitleLightSetting = tvTitleLightSetting;
        this.tvTrigger = tvTrigger;
        this.tvVoice = tvVoice;
        this.tvVoiceTitle = tvVoiceTitle;
        this.tvWarning = tvWarning;
        this.tvWarningTitle = tvWarningTitle;
    }

    // Fulfils the ViewBinding contract. The result is typed as LinearLayout rather than View
    // because bind has already cast the root.
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    // Convenience form for an activity's own content view. Passing a null parent means the root's
    // layout_* attributes are not resolved against any container, which is what a view later
    // handed to setContentView expects.
    @NonNull
    public static ActivityEditAutoActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // Inflates the layout and optionally adds it to parent before binding. parent is only used for
    // layout parameters and for the addView call below.
    @NonNull
    public static ActivityEditAutoActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when the caller asked to attach.
        // LayoutInflater.inflate returns the parent instead of the new layout root when attaching,
        // and bind needs the layout root itself.
        View root = inflater.inflate(R.layout.activity_edit_auto_action, parent, false);
        // The layout is added by hand after inflation. If attachToParent is true while parent is
        // null, parent.addView throws a NullPointerException before any binding is made.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after the optional addView, so the returned object refers to the same
        // views that are now in the parent.
        return bind(root);
    }

    // Resolves every field from the given root in a fixed order and throws on the first id it
    // cannot find. All fields are set or none are, and no partly built binding is ever returned.
    @NonNull
    public static ActivityEditAutoActionBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so the failure path after it can still read the last
        // id attempted.
        int id;
        // A labelled block used as a single exit for failures: any break missingId skips the rest
        // of the block, including the return, and lands on the code that builds the error message.
        // The label shares its spelling with the String local declared after the block, which Java
        // allows because labels and variables live in separate namespaces.
        missingId:
        {
            id = R.id.ivActionCamera;
            // findChildViewById searches beneath rootView rather than matching rootView itself,
            // and its generic return type is fixed by the variable it is assigned to. If rootView
            // holds no view with this id, the result is null and the check below takes the failure
            // path.
            ImageView ivActionCamera = ViewBindings.findChildViewById(rootView, id);
            if (ivActionCamera == null) {
                break missingId;
            }

            id = R.id.ivActionDevice;
            ImageView ivActionDevice = ViewBindings.findChildViewById(rootView, id);
            if (ivActionDevice == null) {
                break missingId;
            }

            id = R.id.ivExpand;
            ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
            if (ivExpand == null) {
                break missingId;
            }

            id = R.id.ivLightness;
            ImageView ivLightness = ViewBindings.findChildViewById(rootView, id);
            if (ivLightness == null) {
                break missingId;
            }

            id = R.id.ivSwitch;
            ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivSwitch == null) {
                break missingId;
            }

            // Each step follows the same pattern: set id first, then look it up. That order is
            // what makes id name the failing view. If tvExpand is found but tvLightnessDeviceId is
            // not, id holds R.id.tvLightnessDeviceId when the break runs, and later ids such as
            // tvMusic are never searched.
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line3;
            View line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.line4;
            View line4 = ViewBindings.findChildViewById(rootView, id);
            if (line4 == null) {
                break missingId;
            }

            id = R.id.line5;
            View line5 = ViewBindings.findChildViewById(rootView, id);
            if (line5 == null) {
                break missingId;
            }

            // The assignment decides the expected class. A non-TextView under llEmptyCamera throws
            // ClassCastException here, and that escapes the labelled block unchanged.
            id = R.id.llEmptyCamera;
            TextView llEmptyCamera = ViewBindings.findChildViewById(rootView, id);
            if (llEmptyCamera == null) {
                break missingId;
            }

            id = R.id.llExpand;
            LinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
            if (llExpand == null) {
                break missingId;
            }

            id = R.id.llLightTime;
            LinearLayout llLightTime = ViewBindings.findChildViewById(rootView, id);
            if (llLightTime == null) {
                break missingId;
            }

            id = R.id.llLightness;
            LinearLayout llLightness = ViewBindings.findChildViewById(rootView, id);
            if (llLightness == null) {
                break missingId;
            }

            id = R.id.llLightnessSetting;
            // llLightnessSetting must be a RelativeLayout in the layout. If the layout changes the
            // class of this view, this declaration and the field type must change with it.
            RelativeLayout llLightnessSetting = ViewBindings.findChildViewById(rootView, id);
            if (llLightnessSetting == null) {
                break missingId;
            }

            id = R.id.llNumber;
            LinearLayout llNumber = ViewBindings.findChildViewById(rootView, id);
            if (llNumber == null) {
                break missingId;
            }

            id = R.id.llTimeSetting;
            LinearLayout llTimeSetting = ViewBindings.findChildViewById(rootView, id);
            if (llTimeSetting == null) {
                break missingId;
            }

            id = R.id.llTrigger;
            LinearLayout llTrigger = ViewBindings.findChildViewById(rootView, id);
            if (llTrigger == null) {
                break missingId;
            }

            // mTvNext is looked up like any other TextView. The m prefix is only its name in the
            // layout and carries no special handling here.
            id = R.id.mTvNext;
            TextView mTvNext = ViewBindings.findChildViewById(rootView, id);
            if (mTvNext == null) {
                break missingId;
            }

            // rv, rvAction and rvUac are looked up one after another. A missing rvAction stops the
            // search before rvUac is tried, so only the first absent one is reported.
            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.rvAction;
            RecyclerView rvAction = ViewBindings.findChildViewById(rootView, id);
            if (rvAction == null) {
                break missingId;
            }

            id = R.id.rvUac;
            RecyclerView rvUac = ViewBindings.findChildViewById(rootView, id);
            if (rvUac == null) {
                break missingId;
            }

            id = R.id.sclActionCamera;
            ConstraintLayout sclActionCamera = ViewBindings.findChildViewById(rootView, id);
            if (sclActionCamera == null) {
                break missingId;
            }

            id = R.id.sclActionDevice;
            ConstraintLayout sclActionDevice = ViewBindings.findChildViewById(rootView, id);
            if (sclActionDevice == null) {
                break missingId;
            }

            // The title lookup keeps the result as a plain View, because only its presence is
            // checked here. Its class is left to the nested binding's own bind method.
            id = R.id.title;
            View titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // The nested bind runs inside this block, but only a null from the lookup above takes
            // the missing-id path. Any exception thrown by LayoutTitleNormalBinding.bind for its
            // own children propagates straight to the caller.
            LayoutTitleNormalBinding title = LayoutTitleNormalBinding.bind(titleView);

            id = R.id.tvActionCamera;
            TextView tvActionCamera = ViewBindings.findChildViewById(rootView, id);
            if (tvActionCamera == null) {
                break missingId;
            }

            id = R.id.tvActionCameraTitle;
            TextView tvActionCameraTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvActionCameraTitle == null) {
                break missingId;
            }

            id = R.id.tvActionDevice;
            TextView tvActionDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvActionDevice == null) {
                break missingId;
            }

            id = R.id.tvActionDeviceRoom;
            TextView tvActionDeviceRoom = ViewBindings.findChildViewById(rootView, id);
            if (tvActionDeviceRoom == null) {
                break missingId;
            }

            id = R.id.tvActionDeviceStatus;
            TextView tvActionDeviceStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvActionDeviceStatus == null) {
                break missingId;
            }

            id = R.id.tvActionDeviceStatusTitle;
            TextView tvActionDeviceStatusTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvActionDeviceStatusTitle == null) {
                break missingId;
            }

            id = R.id.tvActionUacTitle;
            TextView tvActionUacTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvActionUacTitle == null) {
                break missingId;
            }

            id = R.id.tvCount;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvCountTitle;
            TextView tvCountTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCountTitle == null) {
                break missingId;
            }

            id = R.id.tvExpand;
            TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
            if (tvExpand == null) {
                break missingId;
            }

            id = R.id.tvLightnessDeviceId;
            TextView tvLightnessDeviceId = ViewBindings.findChildViewById(rootView, id);
            if (tvLightnessDeviceId == null) {
                break missingId;
            }

            id = R.id.tvLightnessNumber;
            TextView tvLightnessNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvLightnessNumber == null) {
                break missingId;
            }

            id = R.id.tvLightnessRoomName;
            TextView tvLightnessRoomName = ViewBindings.findChildViewById(rootView, id);
            if (tvLightnessRoomName == null) {
                break missingId;
            }

            id = R.id.tvMusic;
            TextView tvMusic = ViewBindings.findChildViewById(rootView, id);
            if (tvMusic == null) {
                break missingId;
            }

            id = R.id.tvMusicTitle;
            TextView tvMusicTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicTitle == null) {
                break missingId;
            }

            id = R.id.tvNumber;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            id = R.id.tvNumberTitle;
            TextView tvNumberTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNumberTitle == null) {
                break missingId;
            }

            id = R.id.tvRoomTitle;
            TextView tvRoomTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomTitle == null) {
                break missingId;
            }

            id = R.id.tvRootDateTitle;
            TextView tvRootDateTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRootDateTitle == null) {
                break missingId;
            }

            id = R.id.tvSms;
            TextView tvSms = ViewBindings.findChildViewById(rootView, id);
            if (tvSms == null) {
                break missingId;
            }

            id = R.id.tvSmsTitle;
            TextView tvSmsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSmsTitle == null) {
                break missingId;
            }

            id = R.id.tvSwitchActionDevice;
            TextView tvSwitchActionDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchActionDevice == null) {
                break missingId;
            }

            id = R.id.tvTimeEnd;
            TextView tvTimeEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeEnd == null) {
                break missingId;
            }

            id = R.id.tvTimeStart;
            TextView tvTimeStart = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeStart == null) {
                break missingId;
            }

            id = R.id.tvTitleLightSetting;
            TextView tvTitleLightSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleLightSetting == null) {
                break missingId;
            }

            id = R.id.tvTrigger;
            TextView tvTrigger = ViewBindings.findChildViewById(rootView, id);
            if (tvTrigger == null) {
                break missingId;
            }

            id = R.id.tvVoice;
            TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
            if (tvVoice == null) {
                break missingId;
            }

            id = R.id.tvVoiceTitle;
            TextView tvVoiceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceTitle == null) {
                break missingId;
            }

            id = R.id.tvWarning;
            TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
            if (tvWarning == null) {
                break missingId;
            }

            id = R.id.tvWarningTitle;
            TextView tvWarningTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWarningTitle == null) {
                break missingId;
            }

            // Reached only when every lookup has succeeded. The arguments are positional, and many
            // are TextView, so two of them swapped would still compile while binding the wrong
            // views. The order must follow the constructor's parameter list exactly.
            return new ActivityEditAutoActionBinding((LinearLayout) rootView, ivActionCamera, ivActionDevice,
                    ivExpand, ivLightness, ivSwitch, line, line1, line3, line4, line5, llEmptyCamera, llExpand,
                    llLightTime, llLightness, llLightnessSetting, llNumber, llTimeSetting, llTrigger, mTvNext, rv,
                    rvAction, rvUac, sclActionCamera, sclActionDevice, title, tvActionCamera, tvActionCameraTitle,
                    tvActionDevice, tvActionDeviceRoom, tvActionDeviceStatus, tvActionDeviceStatusTitle,
                    tvActionUacTitle, tvCount, tvCountTitle, tvExpand, tvLightnessDeviceId, tvLightnessNumber,
                    tvLightnessRoomName, tvMusic, tvMusicTitle, tvNumber, tvNumberTitle, tvRoomTitle, tvRootDateTitle,
                    tvSms, tvSmsTitle, tvSwitchActionDevice, tvTimeEnd, tvTimeStart, tvTitleLightSetting, tvTrigger,
                    tvVoice, tvVoiceTitle, tvWarning, tvWarningTitle);
        }
        // id is the value assigned just before the failing lookup. getResourceName gives the
        // "package:type/entry" form, so a missing tvTrigger reads "Missing required view with ID:
        // com.jalvevex.homekit:id/tvTrigger". It throws Resources.NotFoundException instead if the id
        // is not in this resource table.
        String missingId = rootView.getResources().getResourceName(id);
        // Every missing view ends here as a NullPointerException whose message carries the
        // resource name of the first id not found. No fields have been assigned and no binding
        // object exists at this point.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
