/*
 * Gives typed access to the views of the item_room_content layout: a CardView root with five
 * ImageViews, a LinearLayout and two TextViews. inflate builds the views and passes the root to
 * bind. bind looks up the eight children by id in a fixed order and constructs the holder only
 * once all are found. A missing child stops the lookups there and raises a NullPointerException
 * whose message carries that id's resource name.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class ItemRoomContentBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final ImageView ivBody;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivMcs;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  public ItemRoomContentBinding(@NonNull CardView rootView, @NonNull ImageView ivAlert,
      @NonNull ImageView ivBody, @NonNull ImageView ivLight, @NonNull ImageView ivMcs,
      @NonNull ImageView ivMenu, @NonNull LinearLayout llName, @NonNull TextView tvName,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivAlert = ivAlert;
    this.ivBody = ivBody;
    this.ivLight = ivLight;
    this.ivMcs = ivMcs;
    this.ivMenu = ivMenu;
    this.llName = llName;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the CardView itself; with true LayoutInflater
    // would return parent. parent is still passed so the layout params come from it.
    View root = inflater.inflate(R.layout.item_room_content, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomContentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Ids mix snake case and camelCase, for example iv_alert and ivLight, while the locals are
      // all camelCase.
      id = R.id.iv_alert;
      ImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.iv_body;
      ImageView ivBody = ViewBindings.findChildViewById(rootView, id);
      if (ivBody == null) {
        break missingId;
      }

      id = R.id.ivLight;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.iv_mcs;
      ImageView ivMcs = ViewBindings.findChildViewById(rootView, id);
      if (ivMcs == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // Casting to CardView last means a wrong root type fails only after all eight children are
      // found.
      return new ItemRoomContentBinding((CardView) rootView, ivAlert, ivBody, ivLight, ivMcs, ivMenu,
          llName, tvName, tvNum);
    }
    // If iv_mcs is missing, for example, id holds R.id.iv_mcs here and the message ends in
    // ":id/iv_mcs".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
