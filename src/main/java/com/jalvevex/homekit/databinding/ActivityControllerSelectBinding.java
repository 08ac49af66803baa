/*
 * Wraps the activity_controller_select layout, which holds a list of controllers, a confirm
 * TextView and a title bar. inflate creates the tree and hands its root to bind. bind resolves the
 * three children by ID in order and throws on the first that is missing. Callers wire the list and
 * the confirm view through the public final fields.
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

public final class ActivityControllerSelectBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final RecyclerView mRvController;

   /**
    * A TextView, so click handling is set through TextView members rather than a Button type.
    */
   @NonNull
   public final TextView mTvSure;

   @NonNull
   public final LayoutTitleNormalBinding title;

   public ActivityControllerSelectBinding(@NonNull LinearLayout rootView,
       @NonNull RecyclerView mRvController, @NonNull TextView mTvSure,
       @NonNull LayoutTitleNormalBinding title) {
     this.rootView = rootView;
     this.mRvController = mRvController;
     this.mTvSure = mTvSure;
     this.title = title;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ActivityControllerSelectBinding inflate(@NonNull LayoutInflater inflater) {
     // With no parent, the XML root's layout_ attributes are not applied.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityControllerSelectBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // parent only provides layout params; adding the view is done in the next step, so parent
     // must be non-null when attachToParent is true.
     View root = inflater.inflate(R.layout.activity_controller_select, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivityControllerSelectBinding bind(@NonNull View rootView) {
     int id;
     // Any null lookup breaks to the throw after the block; the return inside it is the only
     // success path.
     missingId: {
       id = R.id.mRvController;
       RecyclerView mRvController = ViewBindings.findChildViewById(rootView, id);
       if (mRvController == null) {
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

       // The cast throws ClassCastException if the layout's root is not a LinearLayout.
       return new ActivityControllerSelectBinding((LinearLayout) rootView, mRvController, mTvSure,
           binding_title);
     }
     // A layout without mTvSure, for example, gives "Missing required view with ID:
     // com.jalvevex.homekit:id/mTvSure".
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
