/*
 * Builds the object that exposes every required child of the activity_alias_edit layout as a
 * public final field: 39 child references plus the root LinearLayout. Callers either use one of
 * the two inflate methods, which create the view tree and pass its root to bind, or call bind
 * directly on a tree that already exists. bind walks the IDs in a fixed sequence, with each lookup
 * typed by the variable it lands in, and hands the results positionally to the constructor. The
 * first ID that yields no view stops the walk and becomes a NullPointerException carrying that
 * ID's resource name. The title entry is a nested binding rather than a plain view.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;
import com.jalvevex.homekit.view.SelectTextView;

public final class ActivityAliasEditBinding implements ViewBinding {
    /**
     * Root of the inflated tree, also returned by getRoot; bind obtains it by casting the view it
     * was given, so it is the same object the caller passed in.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Every field is assigned once in the constructor. bind constructs the object only after all
     * lookups return non-null, so none of these fields is null when reached through inflate or
     * bind.
     */
    @NonNull
    public final ImageView ivSceneBg;

    @NonNull
    public final LinearLayout llScene;

    /**
     * The four EditText fields are matched to distinct IDs; mEtNum and the TextView mTvNum are
     * separate views with separate IDs, so reading text from one says nothing about the other.
     */
    @NonNull
    public final EditText mEtAddress;

    @NonNull
    public final EditText mEtCurtainTime;

    @NonNull
    public final EditText mEtName;

    @NonNull
    public final EditText mEtNum;

    /**
     * The nine mLine fields are declared as plain View, so the lookup accepts any view class under
     * those IDs; only their presence is checked, not their type.
     */
    @NonNull
    public final View mLineAddress;

    @NonNull
    public final View mLineBrand;

    @NonNull
    public final View mLineCurtainTime;

    @NonNull
    public final View mLineCurtainsType;

    @NonNull
    public final View mLineDevice;

    @NonNull
    public final View mLineLightType;

    @NonNull
    public final View mLineNum;

    @NonNull
    public final View mLineRemote;

    @NonNull
    public final View mLineScene;

    /**
     * mLlContainer must be a LinearLayout in the layout. The assignment in bind casts the found
     * view to that type, so making it another ViewGroup class there would fail with
     * ClassCastException at bind time.
     */
    @NonNull
    public final LinearLayout mLlContainer;

    /**
     * mRvMode is only a RecyclerView reference; this class attaches no adapter or layout manager,
     * so whoever uses it has to supply both before any items are shown.
     */
    @NonNull
    public final RecyclerView mRvMode;

    @NonNull
    public final TextView mTvAddressPrefix;

    /**
     * Eight fields use SelectTextView from the app's view package; the layout must declare that
     * class or a subclass under these IDs for the typed lookups in bind to succeed.
     */
    @NonNull
    public final SelectTextView mTvBrand;

    @NonNull
    public final TextView mTvBrandPrefix;

    @NonNull
    public final SelectTextView mTvController;

    @NonNull
    public final TextView mTvControllerPrefix;

    @NonNull
    public final TextView mTvCurtainTimePrefix;

    @NonNull
    public final SelectTextView mTvCurtainsType;

    @NonNull
    public final TextView mTvCurtainsTypePrefix;

    @NonNull
    public final SelectTextView mTvDevice;

    @NonNull
    public final TextView mTvDevicePrefix;

    @NonNull
    public final SelectTextView mTvLightType;

    @NonNull
    public final TextView mTvLightTypePrefix;

    @NonNull
    public final TextView mTvNum;

    @NonNull
    public final SelectTextView mTvRemote;

    @NonNull
    public final TextView mTvRemotePrefix;

    @NonNull
    public final SelectTextView mTvScene;

    @NonNull
    public final TextView mTvScenePrefix;

    @NonNull
    public final SelectTextView mTvType;

    /**
     * title holds a LayoutTitleNormalBinding, made by passing the view found under R.id.title to
     * that class's bind method, rather than the raw view.
     */
    @NonNull
    public final LayoutTitleNormalBinding title;

    @NonNull
    public final TextView tvScenePic;

    /**
     * tvSure is looked up under R.id.tv_sure, unlike the fields whose names match their IDs;
     * renaming that ID in the layout means editing the lookup in bind, not this field.
     */
    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvTest;

    /**
     * Arguments are positional and many share a type (View, TextView, SelectTextView), so
     * reordering parameters here or in the call at the end of bind still compiles but silently
     * swaps references; keep both lists in the same order.
     */
    public ActivityAliasEditBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSceneBg,
            @NonNull LinearLayout llScene, @NonNull EditText mEtAddress,
            @NonNull EditText mEtCurtainTime, @NonNull EditText mEtName, @NonNull EditText mEtNum,
            @NonNull View mLineAddress, @NonNull View mLineBrand, @NonNull View mLineCurtainTime,
            @NonNull View mLineCurtainsType, @NonNull View mLineDevice,
            @NonNull View mLineLightType, @NonNull View mLineNum, @NonNull View mLineRemote,
            @NonNull View mLineScene, @NonNull LinearLayout mLlContainer,
            @NonNull RecyclerView mRvMode, @NonNull TextView mTvAddressPrefix,
            @NonNull SelectTextView mTvBrand, @NonNull TextView mTvBrandPrefix,
            @NonNull SelectTextView mTvController, @NonNull TextView mTvControllerPrefix,
            @NonNull TextView mTvCurtainTimePrefix, @NonNull SelectTextView mTvCurtainsType,
            @NonNull TextView mTvCurtainsTypePrefix, @NonNull SelectTextView mTvDevice,
            @NonNull TextView mTvDevicePrefix, @NonNull SelectTextView mTvLightType,
            @NonNull TextView mTvLightTypePrefix, @NonNull TextView mTvNum,
            @NonNull SelectTextView mTvRemote, @NonNull TextView mTvRemotePrefix,
            @NonNull SelectTextView mTvScene, @NonNull TextView mTvScenePrefix,
            @NonNull SelectTextView mTvType, @NonNull LayoutTitleNormalBinding title,
            @NonNull TextView tvScenePic, @NonNull TextView tvSure, @NonNull TextView tvTest) {
        this.rootView = rootView;
        this.ivSceneBg = ivSceneBg;
        this.llScene = llScene;
        this.mEtAddress = mEtAddress;
        this.mEtCurtainTime = mEtCurtainTime;
        this.mEtName = mEtName;
        this.mEtNum = mEtNum;
        this.mLineAddress = mLineAddress;
        this.mLineBrand = mLineBrand;
        this.mLineCurtainTime = mLineCurtainTime;
        this.mLineCurtainsType = mLineCurtainsType;
        this.mLineDevice = mLineDevice;
        this.mLineLightType = mLineLightType;
        this.mLineNum = mLineNum;
        this.mLineRemote = mLineRemote;
        this.mLineScene = mLineScene;
        this.mLlContainer = mLlContainer;
        this.mRvMode = mRvMode;
        this.mTvAddressPrefix = mTvAddressPrefix;
        this.mTvBrand = mTvBrand;
        this.mTvBrandPrefix = mTvBrandPrefix;
        this.mTvController = mTvController;
        this.mTvControllerPrefix = mTvControllerPrefix;
        this.mTvCurtainTimePrefix = mTvCurtainTimePrefix;
        this.mTvCurtainsType = mTvCurtainsType;
        this.mTvCurtainsTypePrefix = mTvCurtainsTypePrefix;
        this.mTvDevice = mTvDevice;
        this.mTvDevicePrefix = mTvDevicePrefix;
        this.mTvLightType = mTvLightType;
        this.mTvLightTypePrefix = mTvLightTypePrefix;
        this.mTvNum = mTvNum;
        this.mTvRemote = mTvRemote;
        this.mTvRemotePrefix = mTvRemotePrefix;
        this.mTvScene = mTvScene;
        this.mTvScenePrefix = mTvScenePrefix;
        this.mTvType = mTvType;
        this.title = title;
        this.tvScenePic = tvScenePic;
        this.tvSure = tvSure;
        this.tvTest = tvTest;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout and returns the stored root unchanged on
     * every call.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a parent
     * and must be placed by the caller.
     */
    @NonNull
    public static ActivityAliasEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAliasEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the real parent but a false attach flag lets the parent supply layout
        // params for the root's layout attributes, while attaching is left to the explicit addView
        // below; a true attachToParent therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_alias_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAliasEditBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is a single-exit guard: each lookup stores its ID in id first, and any
        // null result breaks out with id naming that view. The return is reached only once all 39
        // lookups succeed.
        missingId: {
            id = R.id.ivSceneBg;
            // findChildViewById is generic, so its result is cast to the declared variable type on
            // assignment; a view of the wrong class under this ID throws ClassCastException here
            // rather than producing null.
            ImageView ivSceneBg = ViewBindings.findChildViewById(rootView, id);
            if (ivSceneBg == null) {
                break missingId;
            }

            id = R.id.llScene;
            LinearLayout llScene = ViewBindings.findChildViewById(rootView, id);
            if (llScene == null) {
                break missingId;
            }

            id = R.id.mEtAddress;
            EditText mEtAddress = ViewBindings.findChildViewById(rootView, id);
            if (mEtAddress == null) {
                break missingId;
            }

            id = R.id.mEtCurtainTime;
            EditText mEtCurtainTime = ViewBindings.findChildViewById(rootView, id);
            if (mEtCurtainTime == null) {
                break missingId;
            }

            id = R.id.mEtName;
            EditText mEtName = ViewBindings.findChildViewById(rootView, id);
            if (mEtName == null) {
                break missingId;
            }

            id = R.id.mEtNum;
            EditText mEtNum = ViewBindings.findChildViewById(rootView, id);
            if (mEtNum == null) {
                break missingId;
            }

            id = R.id.mLineAddress;
            View mLineAddress = ViewBindings.findChildViewById(rootView, id);
            if (mLineAddress == null) {
                break missingId;
            }

            id = R.id.mLineBrand;
            View mLineBrand = ViewBindings.findChildViewById(rootView, id);
            if (mLineBrand == null) {
                break missingId;
            }

            id = R.id.mLineCurtainTime;
            View mLineCurtainTime = ViewBindings.findChildViewById(rootView, id);
            if (mLineCurtainTime == null) {
                break missingId;
            }

            id = R.id.mLineCurtainsType;
            View mLineCurtainsType = ViewBindings.findChildViewById(rootView, id);
            if (mLineCurtainsType == null) {
                break missingId;
            }

            id = R.id.mLineDevice;
            View mLineDevice = ViewBindings.findChildViewById(rootView, id);
            if (mLineDevice == null) {
                break missingId;
            }

            id = R.id.mLineLightType;
            View mLineLightType = ViewBindings.findChildViewById(rootView, id);
            if (mLineLightType == null) {
                break missingId;
            }

            id = R.id.mLineNum;
            View mLineNum = ViewBindings.findChildViewById(rootView, id);
            if (mLineNum == null) {
                break missingId;
            }

            id = R.id.mLineRemote;
            View mLineRemote = ViewBindings.findChildViewById(rootView, id);
            if (mLineRemote == null) {
                break missingId;
            }

            id = R.id.mLineScene;
            View mLineScene = ViewBindings.findChildViewById(rootView, id);
            if (mLineScene == null) {
                break missingId;
            }

            id = R.id.mLlContainer;
            LinearLayout mLlContainer = ViewBindings.findChildViewById(rootView, id);
            if (mLlContainer == null) {
                break missingId;
            }

            id = R.id.mRvMode;
            RecyclerView mRvMode = ViewBindings.findChildViewById(rootView, id);
            if (mRvMode == null) {
                break missingId;
            }

            id = R.id.mTvAddressPrefix;
            TextView mTvAddressPrefix = ViewBindings.findChildViewById(rootView, id);
            if (mTvAddressPrefix == null) {
                break missingId;
            }

            id = R.id.mTvBrand;
            // For example, if the layout had no view with ID mTvBrand, every lookup above would
            // pass and id would now equal R.id.mTvBrand. The break would then skip the remaining
            // lookups and the constructor, and the exception message would end with the resource
            // name of mTvBrand.
            SelectTextView mTvBrand = ViewBindings.findChildViewById(rootView, id);
            if (mTvBrand == null) {
                break missingId;
            }

            id = R.id.mTvBrandPrefix;
            TextView mTvBrandPrefix = ViewBindings.findChildViewById(rootView, id);
            if (mTvBrandPrefix == null) {
                break missingId;
            }

            id = R.id.mTvController;
            SelectTextView mTvController = ViewBindings.findChildViewById(rootView, id);
            if (mTvController == null) {
                break missingId;
            }

            id = R.id.mTvControllerPrefix;
            TextView mTvControllerPrefix = ViewBindings.findChildViewById(rootView, id);
            if (mTvControllerPrefix == null) {
                break missingId;
            }

            id = R.id.mTvCurtainTimePrefix;
            TextView mTvCurtainTimePrefix = ViewBindings.findChildViewById(rootView, id);
            if (mTvCurtainTimePrefix == null) {
                break missingId;
            }

            id = R.id.mTvCurtainsType;
            SelectTextView mTvCurtainsType = ViewBindings.findChildViewById(rootView, id);
            if (mTvCurtainsType == null) {
                break missingId;
            }

            id = R.id.mTvCurtainsTypePrefix;
            TextView mTvCurtainsTypePrefix = ViewBindings.findChildViewById(rootView, id);
            if (mTvCurtainsTypePrefix == null) {
                break missingId;
            }

            id = R.id.mTvDevice;
            SelectTextView mTvDevice = ViewBindings.findChildViewById(rootView, id);
            if (mTvDevice == null) {
                break missingId;
            }

            id = R.id.mTvDevicePrefix;
            TextView mTvDevicePrefix = ViewBindings.findChildViewById(rootView, id);
            if (mTvDevicePrefix == null) {
                break missingId;
            }

            id = R.id.mTvLightType;
            SelectTextView mTvLightType = ViewBindings.findChildViewById(rootView, id);
            if (mTvLightType == null) {
                break missingId;
            }

            id = R.id.mTvLightTypePrefix;
            TextView mTvLightTypePrefix = ViewBindings.findChildViewById(rootView, id);
            if (mTvLightTypePrefix == null) {
                break missingId;
            }

            id = R.id.mTvNum;
            TextView mTvNum = ViewBindings.findChildViewById(rootView, id);
            if (mTvNum == null) {
                break missingId;
            }

            id = R.id.mTvRemote;
            SelectTextView mTvRemote = ViewBindings.findChildViewById(rootView, id);
            if (mTvRemote == null) {
                break missingId;
            }

            id = R.id.mTvRemotePrefix;
            TextView mTvRemotePrefix = ViewBindings.findChildViewById(rootView, id);
            if (mTvRemotePrefix == null) {
                break missingId;
            }

            id = R.id.mTvScene;
            SelectTextView mTvScene = ViewBindings.findChildViewById(rootView, id);
            if (mTvScene == null) {
                break missingId;
            }

            id = R.id.mTvScenePrefix;
            TextView mTvScenePrefix = ViewBindings.findChildViewById(rootView, id);
            if (mTvScenePrefix == null) {
                break missingId;
            }

            id = R.id.mTvType;
            SelectTextView mTvType = ViewBindings.findChildViewById(rootView, id);
            if (mTvType == null) {
                break missingId;
            }

            id = R.id.title;
            View title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The nested binding is built as soon as the title view is found, before the remaining
            // lookups; if a later ID is missing, this object is dropped along with the other
            // partial results.
            LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

            id = R.id.tvScenePic;
            TextView tvScenePic = ViewBindings.findChildViewById(rootView, id);
            if (tvScenePic == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.tvTest;
            TextView tvTest = ViewBindings.findChildViewById(rootView, id);
            if (tvTest == null) {
                break missingId;
            }

            // Casting the root to LinearLayout requires the layout's top-level element to be a
            // LinearLayout; this is the only check on the root, since it is never looked up by ID.
            return new ActivityAliasEditBinding((LinearLayout) rootView, ivSceneBg, llScene,
                    mEtAddress, mEtCurtainTime, mEtName, mEtNum, mLineAddress, mLineBrand,
                    mLineCurtainTime, mLineCurtainsType, mLineDevice, mLineLightType, mLineNum,
                    mLineRemote, mLineScene, mLlContainer, mRvMode, mTvAddressPrefix, mTvBrand,
                    mTvBrandPrefix, mTvController, mTvControllerPrefix, mTvCurtainTimePrefix,
                    mTvCurtainsType, mTvCurtainsTypePrefix, mTvDevice, mTvDevicePrefix,
                    mTvLightType, mTvLightTypePrefix, mTvNum, mTvRemote, mTvRemotePrefix, mTvScene,
                    mTvScenePrefix, mTvType, binding_title, tvScenePic, tvSure, tvTest);
        }
        // Reached only through a break; getResourceName turns the numeric ID into its
        // package:type/entry form, so the error names the missing view rather than an opaque
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
