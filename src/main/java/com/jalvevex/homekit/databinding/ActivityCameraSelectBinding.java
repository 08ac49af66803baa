/*
 * Wraps the activity_camera_select layout, which holds a list of cameras, a confirm TextView and a
 * title bar. inflate creates the tree and hands its root to bind. bind resolves the three children
 * by ID in order and throws on the first one it cannot find. Callers attach an adapter and
 * listeners through the public final fields.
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

public final class ActivityCameraSelectBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   /**
    * Only the view is held; its adapter and layout manager are not set here.
    */
   @NonNull
   public final RecyclerView mRvCamera;

   @NonNull
   public final TextView mTvSure;

   @NonNull
   public final LayoutTitleNormalBinding title;

   public ActivityCameraSelectBinding(@NonNull LinearLayout rootView,
       @NonNull RecyclerView mRvCamera, @NonNull TextView mTvSure,
       @NonNull LayoutTitleNormalBinding title) {
     this.rootView = rootView;
     this.mRvCamera = mRvCamera;
     this.mTvSure = mTvSure;
     this.title = title;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ActivityCameraSelectBinding inflate(@NonNull LayoutInflater inflater) {
     // No parent, so the XML root's layout_ attributes are dropped during inflation.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityCameraSelectBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // parent, when given, is used only to build layout params, and attaching is left to the next
     // step.
     View root = inflater.inflate(R.layout.activity_camera_select, parent, false);
     if (attachToParent) {
       // A null parent with attachToParent true throws a NullPointerException here.
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivityCameraSelectBinding bind(@NonNull View rootView) {
     int id;
     // A null result from any lookup jumps past the return to the throw; id keeps the ID that
     // failed.
     missingId: {
       id = R.id.mRvCamera;
       RecyclerView mRvCamera = ViewBindings.findChildViewById(rootView, id);
       if (mRvCamera == null) {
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

       // The root must be a LinearLayout, or this cast throws ClassCastException.
       return new ActivityCameraSelectBinding((LinearLayout) rootView, mRvCamera, mTvSure,
           binding_title);
     }
     // Runs only after a break, e.g. "Missing required view with ID: com.jalvevex.homekit:id/mTvSure".
     String missingId = rootView.getResources().getResourceName(id);
     // A NullPointerException instead of a null result keeps the @NonNull contract of bind.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
