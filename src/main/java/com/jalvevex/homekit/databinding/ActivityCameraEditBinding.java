/*
 * Wraps the activity_camera_edit layout, whose required children are five text inputs, a confirm
 * TextView and a title bar. inflate creates the view tree and passes its root to bind. bind finds
 * each child by ID in declaration order and either builds the object or throws on the first ID it
 * cannot find. Callers read and write the inputs through the public final fields and use getRoot
 * as the screen's content view.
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

public final class ActivityCameraEditBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final EditText mEtAccount;

   @NonNull
   public final EditText mEtAddress;

   @NonNull
   public final EditText mEtIp;

   @NonNull
   public final EditText mEtName;

   @NonNull
   public final EditText mEtPassword;

   /**
    * Declared as a TextView, so only TextView members, such as click listeners, are available on
    * it through this field.
    */
   @NonNull
   public final TextView mTvSure;

   /**
    * A nested binding object for the title bar, not a View.
    */
   @NonNull
   public final LayoutTitleNormalBinding title;

   public ActivityCameraEditBinding(@NonNull LinearLayout rootView, @NonNull EditText mEtAccount,
       @NonNull EditText mEtAddress, @NonNull EditText mEtIp, @NonNull EditText mEtName,
       @NonNull EditText mEtPassword, @NonNull TextView mTvSure,
       @NonNull LayoutTitleNormalBinding title) {
     this.rootView = rootView;
     this.mEtAccount = mEtAccount;
     this.mEtAddress = mEtAddress;
     this.mEtIp = mEtIp;
     this.mEtName = mEtName;
     this.mEtPassword = mEtPassword;
     this.mTvSure = mTvSure;
     this.title = title;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   /**
    * Same as the three-argument form with no parent and no attach; the root's layout_ attributes
    * from XML are therefore not applied.
    */
   @NonNull
   public static ActivityCameraEditBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityCameraEditBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // A non-null parent only supplies layout params here; attachToRoot is false because attaching
     // is handled by the following step.
     View root = inflater.inflate(R.layout.activity_camera_edit, parent, false);
     if (attachToParent) {
       // A true attachToParent with a null parent fails here with a NullPointerException.
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivityCameraEditBinding bind(@NonNull View rootView) {
     int id;
     // The labeled block turns each null lookup into a jump to the throw; the order of the lookups
     // decides which ID is reported when several are missing.
     missingId: {
       id = R.id.mEtAccount;
       EditText mEtAccount = ViewBindings.findChildViewById(rootView, id);
       if (mEtAccount == null) {
         break missingId;
       }

       id = R.id.mEtAddress;
       EditText mEtAddress = ViewBindings.findChildViewById(rootView, id);
       if (mEtAddress == null) {
         break missingId;
       }

       id = R.id.mEtIp;
       EditText mEtIp = ViewBindings.findChildViewById(rootView, id);
       if (mEtIp == null) {
         break missingId;
       }

       id = R.id.mEtName;
       EditText mEtName = ViewBindings.findChildViewById(rootView, id);
       if (mEtName == null) {
         break missingId;
       }

       id = R.id.mEtPassword;
       EditText mEtPassword = ViewBindings.findChildViewById(rootView, id);
       if (mEtPassword == null) {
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
       // The nested binding is created as soon as the title view is found, before the object is
       // returned.
       LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

       // ClassCastException here if the layout's root element is not a LinearLayout.
       return new ActivityCameraEditBinding((LinearLayout) rootView, mEtAccount, mEtAddress, mEtIp,
           mEtName, mEtPassword, mTvSure, binding_title);
     }
     // id still holds the failed lookup, so a layout without mEtIp yields "Missing required view
     // with ID: com.jalvevex.homekit:id/mEtIp".
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
