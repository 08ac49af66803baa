/*
 * Wraps the activity_coordinate layout, whose required children are a RoomCoordinateView, a list
 * and a title bar. inflate creates the tree and hands its root to bind. bind finds the three
 * children by ID in that order and stops with an exception at the first that is missing. Callers
 * drive the custom view and the list through the public final fields.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;
import com.jalvevex.homekit.view.RoomCoordinateView;

public final class ActivityCoordinateBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   /**
    * Typed as RoomCoordinateView, so the lookup in bind fails with ClassCastException if the view
    * with this ID has a different class.
    */
   @NonNull
   public final RoomCoordinateView mCoordinateView;

   @NonNull
   public final RecyclerView mRecyclerView;

   /**
    * A nested binding object for the title bar, not a View.
    */
   @NonNull
   public final LayoutTitleNormalBinding title;

   public ActivityCoordinateBinding(@NonNull LinearLayout rootView,
       @NonNull RoomCoordinateView mCoordinateView, @NonNull RecyclerView mRecyclerView,
       @NonNull LayoutTitleNormalBinding title) {
     this.rootView = rootView;
     this.mCoordinateView = mCoordinateView;
     this.mRecyclerView = mRecyclerView;
     this.title = title;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ActivityCoordinateBinding inflate(@NonNull LayoutInflater inflater) {
     // No parent, so the XML root's layout_ attributes are ignored during inflation.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityCoordinateBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The parent is passed only for layout params; with attachToParent true and a null parent,
     // the add below throws a NullPointerException.
     View root = inflater.inflate(R.layout.activity_coordinate, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivityCoordinateBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       // id is set before each lookup so that the failure message names the first missing view;
       // the custom view is checked first.
       id = R.id.mCoordinateView;
       RoomCoordinateView mCoordinateView = ViewBindings.findChildViewById(rootView, id);
       if (mCoordinateView == null) {
         break missingId;
       }

       id = R.id.mRecyclerView;
       RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
       if (mRecyclerView == null) {
         break missingId;
       }

       id = R.id.title;
       View title = ViewBindings.findChildViewById(rootView, id);
       if (title == null) {
         break missingId;
       }
       // The nested binding is built only after the title view is found.
       LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

       // Requires a LinearLayout root; any other root throws ClassCastException here.
       return new ActivityCoordinateBinding((LinearLayout) rootView, mCoordinateView, mRecyclerView,
           binding_title);
     }
     // A missing list, for example, gives "Missing required view with ID:
     // com.jalvevex.homekit:id/mRecyclerView".
     String missingId = rootView.getResources().getResourceName(id);
     // Throwing keeps bind from ever returning null.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
