/*
 * Wraps the activity_ctr_device_add layout, whose required children are a scan container, a list,
 * a next TextView, a title bar and a scan-list TextView. inflate creates the tree and hands its
 * root to bind. bind looks each child up by ID in a fixed order and throws on the first that is
 * missing. Callers drive the screen through the public final fields.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class ActivityCtrDeviceAddBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   /**
    * A LinearLayout child, which is separate from rootView.
    */
   @NonNull
   public final LinearLayout llScan;

   @NonNull
   public final RecyclerView mRv;

   @NonNull
   public final TextView mTvNext;

   @NonNull
   public final LayoutTitleNormalBinding title;

   @NonNull
   public final TextView tvScanList;

   public ActivityCtrDeviceAddBinding(@NonNull LinearLayout rootView,
       @NonNull LinearLayout llScan, @NonNull RecyclerView mRv, @NonNull TextView mTvNext,
       @NonNull LayoutTitleNormalBinding title, @NonNull TextView tvScanList) {
     this.rootView = rootView;
     this.llScan = llScan;
     this.mRv = mRv;
     this.mTvNext = mTvNext;
     this.title = title;
     this.tvScanList = tvScanList;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   /**
    * With no parent, the layout_ attributes on the XML root are not applied.
    */
   @NonNull
   public static ActivityCtrDeviceAddBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityCtrDeviceAddBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // A given parent only sets the root's layout params; attachToRoot stays false so that adding
     // the view is handled below.
     View root = inflater.inflate(R.layout.activity_ctr_device_add, parent, false);
     if (attachToParent) {
       // A null parent with attachToParent true throws a NullPointerException here.
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivityCtrDeviceAddBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       // id tracks the lookup in progress; any null result jumps out of the block, so only the
       // first missing ID is ever reported.
       id = R.id.llScan;
       LinearLayout llScan = ViewBindings.findChildViewById(rootView, id);
       if (llScan == null) {
         break missingId;
       }

       id = R.id.mRv;
       RecyclerView mRv = ViewBindings.findChildViewById(rootView, id);
       if (mRv == null) {
         break missingId;
       }

       id = R.id.mTvNext;
       TextView mTvNext = ViewBindings.findChildViewById(rootView, id);
       if (mTvNext == null) {
         break missingId;
       }

       id = R.id.title;
       View title = ViewBindings.findChildViewById(rootView, id);
       if (title == null) {
         break missingId;
       }
       // The nested title binding is built before tvScanList is checked, so it is discarded if
       // that later lookup fails.
       LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

       // Checked after the title, so when both are missing the title's ID is the one reported.
       id = R.id.tvScanList;
       TextView tvScanList = ViewBindings.findChildViewById(rootView, id);
       if (tvScanList == null) {
         break missingId;
       }

       // The cast throws ClassCastException unless the root is a LinearLayout.
       return new ActivityCtrDeviceAddBinding((LinearLayout) rootView, llScan, mRv, mTvNext,
           binding_title, tvScanList);
     }
     // Only reached by a break, e.g. "Missing required view with ID: com.jalvevex.homekit:id/llScan".
     String missingId = rootView.getResources().getResourceName(id);
     // NullPointerException instead of null keeps the @NonNull contract of bind and inflate.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
