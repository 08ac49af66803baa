/*
 * Wraps the activity_controller_edit layout, whose required children are a category TextView,
 * three text inputs, a confirm TextView and a title bar. inflate creates the tree and passes its
 * root to bind. bind looks up each child by ID in declaration order and throws on the first that
 * is absent. Callers use the fields to fill and read the form, and getRoot as the content view.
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

public final class ActivityControllerEditBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   /**
    * Typed as a TextView, not an EditText, so only TextView members are available on it through
    * this field.
    */
   @NonNull
   public final TextView mEtCate;

   @NonNull
   public final EditText mEtDesc;

   @NonNull
   public final EditText mEtIp;

   @NonNull
   public final EditText mEtPort;

   @NonNull
   public final TextView mTvSure;

   /**
    * A nested binding object for the title bar, not a View.
    */
   @NonNull
   public final LayoutTitleNormalBinding title;

   public ActivityControllerEditBinding(@NonNull LinearLayout rootView, @NonNull TextView mEtCate,
       @NonNull EditText mEtDesc, @NonNull EditText mEtIp, @NonNull EditText mEtPort,
       @NonNull TextView mTvSure, @NonNull LayoutTitleNormalBinding title) {
     this.rootView = rootView;
     this.mEtCate = mEtCate;
     this.mEtDesc = mEtDesc;
     this.mEtIp = mEtIp;
     this.mEtPort = mEtPort;
     this.mTvSure = mTvSure;
     this.title = title;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ActivityControllerEditBinding inflate(@NonNull LayoutInflater inflater) {
     // No parent is given, so the XML root's layout_ attributes are ignored.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityControllerEditBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // attachToRoot is always false here; a non-null parent only supplies layout params.
     View root = inflater.inflate(R.layout.activity_controller_edit, parent, false);
     if (attachToParent) {
       // Throws a NullPointerException when attachToParent is true but parent is null.
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivityControllerEditBinding bind(@NonNull View rootView) {
     // Tracks the ID of the lookup in progress, so after a failure it names the missing view.
     int id;
     missingId: {
       id = R.id.mEtCate;
       // The lookup order decides which ID is reported when several views are missing; here
       // mEtCate is checked first.
       TextView mEtCate = ViewBindings.findChildViewById(rootView, id);
       if (mEtCate == null) {
         break missingId;
       }

       id = R.id.mEtDesc;
       EditText mEtDesc = ViewBindings.findChildViewById(rootView, id);
       if (mEtDesc == null) {
         break missingId;
       }

       id = R.id.mEtIp;
       EditText mEtIp = ViewBindings.findChildViewById(rootView, id);
       if (mEtIp == null) {
         break missingId;
       }

       id = R.id.mEtPort;
       EditText mEtPort = ViewBindings.findChildViewById(rootView, id);
       if (mEtPort == null) {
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

       // Reached only when all six lookups succeeded; the cast throws ClassCastException unless
       // the root is a LinearLayout.
       return new ActivityControllerEditBinding((LinearLayout) rootView, mEtCate, mEtDesc, mEtIp,
           mEtPort, mTvSure, binding_title);
     }
     // A layout without mEtPort, for example, gives "Missing required view with ID:
     // com.jalvevex.homekit:id/mEtPort".
     String missingId = rootView.getResources().getResourceName(id);
     // NullPointerException rather than null keeps the @NonNull return of bind.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
