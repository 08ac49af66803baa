/*
 * Keeps typed references to the views of the activity_room_edit layout, so callers reach its
 * inputs, the two selectors, the confirm text and the title bar without repeated lookups. Both
 * inflate overloads build the view tree and pass it to bind, and bind can also wrap a tree built
 * elsewhere. bind looks up all nine required ids in a fixed order, turns the included title view
 * into a nested LayoutTitleNormalBinding, and constructs the binding only when every lookup has
 * succeeded.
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
import com.jalvevex.homekit.view.SelectTextView;

public final class ActivityRoomEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SelectTextView mEtFloor;

  @NonNull
  public final EditText mEtHeight;

  @NonNull
  public final EditText mEtName;

  @NonNull
  public final EditText mEtStartX;

  @NonNull
  public final EditText mEtStartY;

  @NonNull
  public final EditText mEtWidth;

  @NonNull
  public final SelectTextView mTvCategory;

  @NonNull
  public final TextView mTvSure;

  @NonNull
  public final LayoutTitleNormalBinding title;

  public ActivityRoomEditBinding(@NonNull LinearLayout rootView, @NonNull SelectTextView mEtFloor,
      @NonNull EditText mEtHeight, @NonNull EditText mEtName, @NonNull EditText mEtStartX,
      @NonNull EditText mEtStartY, @NonNull EditText mEtWidth, @NonNull SelectTextView mTvCategory,
      @NonNull TextView mTvSure, @NonNull LayoutTitleNormalBinding title) {
    this.rootView = rootView;
    this.mEtFloor = mEtFloor;
    this.mEtHeight = mEtHeight;
    this.mEtName = mEtName;
    this.mEtStartX = mEtStartX;
    this.mEtStartY = mEtStartY;
    this.mEtWidth = mEtWidth;
    this.mTvCategory = mTvCategory;
    this.mTvSure = mTvSure;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so layout_*
    // attributes on the layout's root element are dropped and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater uses parent only to make fitting LayoutParams
    // and attaching happens below. If attachToParent is true, parent must be non-null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_room_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomEditBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.mEtFloor;
      // The lookup returns a generic type, so this assignment casts it. A view of another class
      // under this id throws ClassCastException here instead of producing the missing-view error.
      SelectTextView mEtFloor = ViewBindings.findChildViewById(rootView, id);
      if (mEtFloor == null) {
        break missingId;
      }

      id = R.id.mEtHeight;
      EditText mEtHeight = ViewBindings.findChildViewById(rootView, id);
      if (mEtHeight == null) {
        break missingId;
      }

      id = R.id.mEtName;
      EditText mEtName = ViewBindings.findChildViewById(rootView, id);
      if (mEtName == null) {
        break missingId;
      }

      id = R.id.mEtStartX;
      EditText mEtStartX = ViewBindings.findChildViewById(rootView, id);
      if (mEtStartX == null) {
        break missingId;
      }

      id = R.id.mEtStartY;
      EditText mEtStartY = ViewBindings.findChildViewById(rootView, id);
      if (mEtStartY == null) {
        break missingId;
      }

      id = R.id.mEtWidth;
      EditText mEtWidth = ViewBindings.findChildViewById(rootView, id);
      if (mEtWidth == null) {
        break missingId;
      }

      id = R.id.mTvCategory;
      SelectTextView mTvCategory = ViewBindings.findChildViewById(rootView, id);
      if (mTvCategory == null) {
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
      // The include is found as a plain View and handed to the title layout's own bind, which
      // produces the nested binding kept in title.
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      // This line is reached only after all nine lookups succeed. The cast throws
      // ClassCastException unless the given root is a LinearLayout, so bind needs the layout's
      // root element itself.
      return new ActivityRoomEditBinding((LinearLayout) rootView, mEtFloor, mEtHeight, mEtName,
          mEtStartX, mEtStartY, mEtWidth, mTvCategory, mTvSure, binding_title);
    }
    // Only the first absent id in lookup order is reported. If mEtHeight and mTvSure were both
    // missing, id would still hold R.id.mEtHeight, giving a name of the form package:id/mEtHeight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
