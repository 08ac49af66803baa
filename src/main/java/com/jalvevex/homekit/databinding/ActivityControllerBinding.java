/*
 * Wraps the activity_controller layout, which has two required children: a list of controllers and
 * a title bar. inflate creates the tree, then bind finds the list and the title by ID. bind builds
 * the object only if both are found and throws with the first missing ID otherwise.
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

public final class ActivityControllerBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final RecyclerView mRvController;

   @NonNull
   public final LayoutTitleNormalBinding title;

   public ActivityControllerBinding(@NonNull LinearLayout rootView,
       @NonNull RecyclerView mRvController, @NonNull LayoutTitleNormalBinding title) {
     this.rootView = rootView;
     this.mRvController = mRvController;
     this.title = title;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ActivityControllerBinding inflate(@NonNull LayoutInflater inflater) {
     // Inflates with no parent, so the root's layout_ attributes from XML are not applied.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityControllerBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // parent only shapes the root's layout params; the add happens below when attachToParent is
     // true, and throws a NullPointerException if parent is null.
     View root = inflater.inflate(R.layout.activity_controller, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivityControllerBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       // id is set before each lookup so that the throw after the block can name the view that was
       // not found.
       id = R.id.mRvController;
       RecyclerView mRvController = ViewBindings.findChildViewById(rootView, id);
       if (mRvController == null) {
         break missingId;
       }

       id = R.id.title;
       View title = ViewBindings.findChildViewById(rootView, id);
       if (title == null) {
         break missingId;
       }
       LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

       // The root is cast to LinearLayout, and any other root type throws ClassCastException.
       return new ActivityControllerBinding((LinearLayout) rootView, mRvController, binding_title);
     }
     // For a layout without the list, this gives "Missing required view with ID:
     // com.jalvevex.homekit:id/mRvController".
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
