package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class ActivityHouseMemberManageBinding implements ViewBinding {
  /**
   * This is the same object getRoot returns; the cast in bind requires the layout's root to be a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivHouseArrow;

  @NonNull
  public final ImageView ivIconHouse;

  @NonNull
  public final ImageView ivIconIP;

  @NonNull
  public final ImageView ivIconMember;

  @NonNull
  public final ImageView ivIconPhone;

  @NonNull
  public final ImageView ivIpArrow;

  @NonNull
  public final ImageView ivMemberAdd;

  @NonNull
  public final ImageView ivPhoneArrow;

  /**
   * Typed as a plain View, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View line;

  /**
   * bind assigns the lookup result to this ConstraintLayout type. The view under this id must
   * therefore be a ConstraintLayout, or that assignment throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llPhone;

  @NonNull
  public final LinearLayout llWarningPhone;

  @NonNull
  public final LinearLayout llWarningPwd;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView mTvAdd;

  /**
   * This is a nested binding, not a View: bind wraps the view found under the title id with
   * LayoutTitleNormalBinding.bind.
   */
  @NonNull
  public final LayoutTitleNormalBinding title;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvIpTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvWarningPhone;

  @NonNull
  public final TextView tvmemberTitle;

  /**
   * Stores the given references as they are, with no lookup or check. bind is the path that
   * ensures each one came from the same inflated tree.
   */
  public ActivityHouseMemberManageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHouseArrow, @NonNull ImageView ivIconHouse,
      @NonNull ImageView ivIconIP, @NonNull ImageView ivIconMember, @NonNull ImageView ivIconPhone,
      @NonNull ImageView ivIpArrow, @NonNull ImageView ivMemberAdd, @NonNull ImageView ivPhoneArrow,
      @NonNull View line, @NonNull ConstraintLayout llPhone, @NonNull LinearLayout llWarningPhone,
      @NonNull LinearLayout llWarningPwd, @NonNull RecyclerView mRecyclerView,
      @NonNull TextView mTvAdd, @NonNull LayoutTitleNormalBinding title, @NonNull TextView tvIp,
      @NonNull TextView tvIpTitle, @NonNull TextView tvName, @NonNull TextView tvNameTitle,
      @NonNull TextView tvPhone, @NonNull TextView tvPhoneTitle, @NonNull TextView tvWarningPhone,
      @NonNull TextView tvmemberTitle) {
    this.rootView = rootView;
    this.ivHouseArrow = ivHouseArrow;
    this.ivIconHouse = ivIconHouse;
    this.ivIconIP = ivIconIP;
    this.ivIconMember = ivIconMember;
    this.ivIconPhone = ivIconPhone;
    this.ivIpArrow = ivIpArrow;
    this.ivMemberAdd = ivMemberAdd;
    this.ivPhoneArrow = ivPhoneArrow;
    this.line = line;
    this.llPhone = llPhone;
    this.llWarningPhone = llWarningPhone;
    this.llWarningPwd = llWarningPwd;
    this.mRecyclerView = mRecyclerView;
    this.mTvAdd = mTvAdd;
    this.title = title;
    this.tvIp = tvIp;
    this.tvIpTitle = tvIpTitle;
    this.tvName = tvName;
    this.tvNameTitle = tvNameTitle;
    this.tvPhone = tvPhone;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvWarningPhone = tvWarningPhone;
    this.tvmemberTitle = tvmemberTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHouseMemberManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params on the XML root are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHouseMemberManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout params while the add is done by hand below.
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_house_member_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHouseMemberManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each miss breaks out with id holding the failing id. Lookups run in the order below and stop
    // at the first miss: if ivIconIP and tvName were both absent, id would be R.id.ivIconIP and
    // tvName would never be searched.
    missingId: {
      id = R.id.ivHouseArrow;
      ImageView ivHouseArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivHouseArrow == null) {
        break missingId;
      }

      id = R.id.ivIconHouse;
      ImageView ivIconHouse = ViewBindings.findChildViewById(rootView, id);
      if (ivIconHouse == null) {
        break missingId;
      }

      id = R.id.ivIconIP;
      ImageView ivIconIP = ViewBindings.findChildViewById(rootView, id);
      if (ivIconIP == null) {
        break missingId;
      }

      id = R.id.ivIconMember;
      ImageView ivIconMember = ViewBindings.findChildViewById(rootView, id);
      if (ivIconMember == null) {
        break missingId;
      }

      id = R.id.ivIconPhone;
      ImageView ivIconPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPhone == null) {
        break missingId;
      }

      id = R.id.ivIpArrow;
      ImageView ivIpArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivIpArrow == null) {
        break missingId;
      }

      id = R.id.ivMemberAdd;
      ImageView ivMemberAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberAdd == null) {
        break missingId;
      }

      id = R.id.ivPhoneArrow;
      ImageView ivPhoneArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneArrow == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llPhone;
      ConstraintLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.llWarningPhone;
      LinearLayout llWarningPhone = ViewBindings.findChildViewById(rootView, id);
      if (llWarningPhone == null) {
        break missingId;
      }

      id = R.id.llWarningPwd;
      LinearLayout llWarningPwd = ViewBindings.findChildViewById(rootView, id);
      if (llWarningPwd == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mTvAdd;
      TextView mTvAdd = ViewBindings.findChildViewById(rootView, id);
      if (mTvAdd == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title binding is created before the later text views are looked up. So any exception
      // from the nested bind is thrown before a missing tvIp or later view would be reported.
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      id = R.id.tvIp;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tvIpTitle;
      TextView tvIpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIpTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameTitle;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPhoneTitle;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tvWarningPhone;
      TextView tvWarningPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningPhone == null) {
        break missingId;
      }

      id = R.id.tvmemberTitle;
      TextView tvmemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvmemberTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The argument order must match the constructor's
      // parameter order, and the root cast throws ClassCastException for a root that is not a
      // LinearLayout.
      return new ActivityHouseMemberManageBinding((LinearLayout) rootView, ivHouseArrow, ivIconHouse,
          ivIconIP, ivIconMember, ivIconPhone, ivIpArrow, ivMemberAdd, ivPhoneArrow, line, llPhone,
          llWarningPhone, llWarningPwd, mRecyclerView, mTvAdd, binding_title, tvIp, tvIpTitle, tvName,
          tvNameTitle, tvPhone, tvPhoneTitle, tvWarningPhone, tvmemberTitle);
    }
    // id now holds the failed lookup. getResourceName turns it into a package:id/entry string, for
    // example one ending in id/tvIp when tvIp was the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
