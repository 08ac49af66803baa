/*
 * Turns the layout R.layout.fragment_setting into an object whose fields point straight at its
 * views. Either inflate method inflates that layout and passes the new root to bind. bind looks up
 * each id under that root in a fixed order and, if all are found, passes them to the constructor,
 * which stores them in final fields. If any lookup fails, bind throws, giving the resource name of
 * the first id it could not find. Each successful bind call returns a new object, and getRoot
 * hands back the outer LinearLayout.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

/**
 * Instances only hold references: every field is final and set once in the constructor, so a
 * binding keeps pointing at the same views for its whole life.
 */
public final class FragmentSettingBinding implements ViewBinding {
  /**
   * The root of the inflated layout, which is the same object passed to bind and cast to
   * LinearLayout there; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by id under rootView, so it is a separate view from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout llSetting;

  /**
   * Held as a plain View, so bind accepts any widget type under this id and callers get no
   * widget-specific methods without a cast.
   */
  @NonNull
  public final View lyTitle;

  /**
   * This and the LinearLayout fields after it, up to mLlarea, are each filled from the id of the
   * same name in bind.
   */
  @NonNull
  public final LinearLayout mLlAction;

  @NonNull
  public final LinearLayout mLlActionLog;

  @NonNull
  public final LinearLayout mLlAuthorized;

  @NonNull
  public final LinearLayout mLlCamera;

  @NonNull
  public final LinearLayout mLlController;

  @NonNull
  public final LinearLayout mLlCoordinate;

  @NonNull
  public final LinearLayout mLlDevice;

  @NonNull
  public final LinearLayout mLlDeviceRead;

  @NonNull
  public final LinearLayout mLlDoorBell;

  @NonNull
  public final LinearLayout mLlFamily;

  @NonNull
  public final LinearLayout mLlHouse;

  @NonNull
  public final LinearLayout mLlMessage;

  @NonNull
  public final LinearLayout mLlMqtt;

  @NonNull
  public final LinearLayout mLlPersonnelTrend;

  @NonNull
  public final LinearLayout mLlPhone;

  @NonNull
  public final LinearLayout mLlPlanTask;

  @NonNull
  public final LinearLayout mLlPlatform;

  @NonNull
  public final LinearLayout mLlPrivacyPolicy;

  @NonNull
  public final LinearLayout mLlQrcode;

  @NonNull
  public final LinearLayout mLlScene;

  @NonNull
  public final LinearLayout mLlSensorTrigger;

  @NonNull
  public final LinearLayout mLlServer;

  @NonNull
  public final LinearLayout mLlServiceManager;

  @NonNull
  public final LinearLayout mLlServiceStatus;

  @NonNull
  public final LinearLayout mLlUac;

  @NonNull
  public final LinearLayout mLlUacTask;

  @NonNull
  public final LinearLayout mLlWarningRecord;

  @NonNull
  public final LinearLayout mLlZigBee;

  @NonNull
  public final LinearLayout mLlarea;

  /**
   * The TextView fields from here on are filled the same way, and the cast to TextView happens
   * when bind assigns each lookup result.
   */
  @NonNull
  public final TextView mTvMqtt;

  @NonNull
  public final TextView mTvName;

  @NonNull
  public final TextView mTvPhone;

  @NonNull
  public final TextView mTvPhoneTitle;

  @NonNull
  public final TextView mTvPlatform;

  @NonNull
  public final TextView mTvServer;

  /**
   * Stores the references without checking them, because the NonNull annotations are not enforced
   * at runtime; bind only calls this after every lookup has succeeded. Arguments are positional
   * and most share the LinearLayout type, so a swapped pair in bind's call would still compile and
   * wire the wrong view to a field.
   */
  public FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSetting,
      @NonNull View lyTitle, @NonNull LinearLayout mLlAction, @NonNull LinearLayout mLlActionLog,
      @NonNull LinearLayout mLlAuthorized, @NonNull LinearLayout mLlCamera,
      @NonNull LinearLayout mLlController, @NonNull LinearLayout mLlCoordinate,
      @NonNull LinearLayout mLlDevice, @NonNull LinearLayout mLlDeviceRead,
      @NonNull LinearLayout mLlDoorBell, @NonNull LinearLayout mLlFamily,
      @NonNull LinearLayout mLlHouse, @NonNull LinearLayout mLlMessage,
      @NonNull LinearLayout mLlMqtt, @NonNull LinearLayout mLlPersonnelTrend,
      @NonNull LinearLayout mLlPhone, @NonNull LinearLayout mLlPlanTask,
      @NonNull LinearLayout mLlPlatform, @NonNull LinearLayout mLlPrivacyPolicy,
      @NonNull LinearLayout mLlQrcode, @NonNull LinearLayout mLlScene,
      @NonNull LinearLayout mLlSensorTrigger, @NonNull LinearLayout mLlServer,
      @NonNull LinearLayout mLlServiceManager, @NonNull LinearLayout mLlServiceStatus,
      @NonNull LinearLayout mLlUac, @NonNull LinearLayout mLlUacTask,
      @NonNull LinearLayout mLlWarningRecord, @NonNull LinearLayout mLlZigBee,
      @NonNull LinearLayout mLlarea, @NonNull TextView mTvMqtt, @NonNull TextView mTvName,
      @NonNull TextView mTvPhone, @NonNull TextView mTvPhoneTitle, @NonNull TextView mTvPlatform,
      @NonNull TextView mTvServer) {
    this.rootView = rootView;
    this.llSetting = llSetting;
    this.lyTitle = lyTitle;
    this.mLlAction = mLlAction;
    this.mLlActionLog = mLlActionLog;
    this.mLlAuthorized = mLlAuthorized;
    this.mLlCamera = mLlCamera;
    this.mLlController = mLlController;
    this.mLlCoordinate = mLlCoordinate;
    this.mLlDevice = mLlDevice;
    this.mLlDeviceRead = mLlDeviceRead;
    this.mLlDoorBell = mLlDoorBell;
    this.mLlFamily = mLlFamily;
    this.mLlHouse = mLlHouse;
    this.mLlMessage = mLlMessage;
    this.mLlMqtt = mLlMqtt;
    this.mLlPersonnelTrend = mLlPersonnelTrend;
    this.mLlPhone = mLlPhone;
    this.mLlPlanTask = mLlPlanTask;
    this.mLlPlatform = mLlPlatform;
    this.mLlPrivacyPolicy = mLlPrivacyPolicy;
    this.mLlQrcode = mLlQrcode;
    this.mLlScene = mLlScene;
    this.mLlSensorTrigger = mLlSensorTrigger;
    this.mLlServer = mLlServer;
    this.mLlServiceManager = mLlServiceManager;
    this.mLlServiceStatus = mLlServiceStatus;
    this.mLlUac = mLlUac;
    this.mLlUacTask = mLlUacTask;
    this.mLlWarningRecord = mLlWarningRecord;
    this.mLlZigBee = mLlZigBee;
    this.mLlarea = mLlarea;
    this.mTvMqtt = mTvMqtt;
    this.mTvName = mTvName;
    this.mTvPhone = mTvPhone;
    this.mTvPhoneTitle = mTvPhoneTitle;
    this.mTvPlatform = mTvPlatform;
    this.mTvServer = mTvServer;
  }

  /**
   * Returns the outer LinearLayout, which is the view a caller attaches or shows as the layout's
   * content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, LayoutInflater can build layout params for the root from it, even though
   * attaching is done separately below.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root. With true, LayoutInflater
    // would return parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any root that already holds this layout's views, whether it came from inflate or from
   * elsewhere. It does one lookup per id and does not inflate anything.
   */
  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The success path returns from inside the block, so only a break reaches the lookup of the
    // missing id's name below it.
    missingId: {
      // The ids are checked in this order, so only the first missing one is reported. For example,
      // if mLlMqtt is absent, id still holds R.id.mLlMqtt when the break runs, and the lookups
      // after it never happen.
      id = R.id.llSetting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.lyTitle;
      // The lookup result is assigned to View, so no narrowing cast takes place here, unlike the
      // LinearLayout and TextView lookups.
      View lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.mLlAction;
      LinearLayout mLlAction = ViewBindings.findChildViewById(rootView, id);
      if (mLlAction == null) {
        break missingId;
      }

      id = R.id.mLlActionLog;
      LinearLayout mLlActionLog = ViewBindings.findChildViewById(rootView, id);
      if (mLlActionLog == null) {
        break missingId;
      }

      id = R.id.mLlAuthorized;
      LinearLayout mLlAuthorized = ViewBindings.findChildViewById(rootView, id);
      if (mLlAuthorized == null) {
        break missingId;
      }

      id = R.id.mLlCamera;
      LinearLayout mLlCamera = ViewBindings.findChildViewById(rootView, id);
      if (mLlCamera == null) {
        break missingId;
      }

      id = R.id.mLlController;
      LinearLayout mLlController = ViewBindings.findChildViewById(rootView, id);
      if (mLlController == null) {
        break missingId;
      }

      id = R.id.mLlCoordinate;
      LinearLayout mLlCoordinate = ViewBindings.findChildViewById(rootView, id);
      if (mLlCoordinate == null) {
        break missingId;
      }

      id = R.id.mLlDevice;
      LinearLayout mLlDevice = ViewBindings.findChildViewById(rootView, id);
      if (mLlDevice == null) {
        break missingId;
      }

      id = R.id.mLlDeviceRead;
      LinearLayout mLlDeviceRead = ViewBindings.findChildViewById(rootView, id);
      if (mLlDeviceRead == null) {
        break missingId;
      }

      id = R.id.mLlDoorBell;
      LinearLayout mLlDoorBell = ViewBindings.findChildViewById(rootView, id);
      if (mLlDoorBell == null) {
        break missingId;
      }

      id = R.id.mLlFamily;
      LinearLayout mLlFamily = ViewBindings.findChildViewById(rootView, id);
      if (mLlFamily == null) {
        break missingId;
      }

      id = R.id.mLlHouse;
      LinearLayout mLlHouse = ViewBindings.findChildViewById(rootView, id);
      if (mLlHouse == null) {
        break missingId;
      }

      id = R.id.mLlMessage;
      LinearLayout mLlMessage = ViewBindings.findChildViewById(rootView, id);
      if (mLlMessage == null) {
        break missingId;
      }

      id = R.id.mLlMqtt;
      LinearLayout mLlMqtt = ViewBindings.findChildViewById(rootView, id);
      if (mLlMqtt == null) {
        break missingId;
      }

      id = R.id.mLlPersonnelTrend;
      LinearLayout mLlPersonnelTrend = ViewBindings.findChildViewById(rootView, id);
      if (mLlPersonnelTrend == null) {
        break missingId;
      }

      id = R.id.mLlPhone;
      LinearLayout mLlPhone = ViewBindings.findChildViewById(rootView, id);
      if (mLlPhone == null) {
        break missingId;
      }

      id = R.id.mLlPlanTask;
      LinearLayout mLlPlanTask = ViewBindings.findChildViewById(rootView, id);
      if (mLlPlanTask == null) {
        break missingId;
      }

      id = R.id.mLlPlatform;
      LinearLayout mLlPlatform = ViewBindings.findChildViewById(rootView, id);
      if (mLlPlatform == null) {
        break missingId;
      }

      id = R.id.mLlPrivacyPolicy;
      LinearLayout mLlPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (mLlPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.mLlQrcode;
      LinearLayout mLlQrcode = ViewBindings.findChildViewById(rootView, id);
      if (mLlQrcode == null) {
        break missingId;
      }

      id = R.id.mLlScene;
      LinearLayout mLlScene = ViewBindings.findChildViewById(rootView, id);
      if (mLlScene == null) {
        break missingId;
      }

      id = R.id.mLlSensorTrigger;
      LinearLayout mLlSensorTrigger = ViewBindings.findChildViewById(rootView, id);
      if (mLlSensorTrigger == null) {
        break missingId;
      }

      id = R.id.mLlServer;
      LinearLayout mLlServer = ViewBindings.findChildViewById(rootView, id);
      if (mLlServer == null) {
        break missingId;
      }

      id = R.id.mLlServiceManager;
      LinearLayout mLlServiceManager = ViewBindings.findChildViewById(rootView, id);
      if (mLlServiceManager == null) {
        break missingId;
      }

      id = R.id.mLlServiceStatus;
      LinearLayout mLlServiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (mLlServiceStatus == null) {
        break missingId;
      }

      id = R.id.mLlUac;
      LinearLayout mLlUac = ViewBindings.findChildViewById(rootView, id);
      if (mLlUac == null) {
        break missingId;
      }

      id = R.id.mLlUacTask;
      LinearLayout mLlUacTask = ViewBindings.findChildViewById(rootView, id);
      if (mLlUacTask == null) {
        break missingId;
      }

      id = R.id.mLlWarningRecord;
      LinearLayout mLlWarningRecord = ViewBindings.findChildViewById(rootView, id);
      if (mLlWarningRecord == null) {
        break missingId;
      }

      id = R.id.mLlZigBee;
      LinearLayout mLlZigBee = ViewBindings.findChildViewById(rootView, id);
      if (mLlZigBee == null) {
        break missingId;
      }

      id = R.id.mLlarea;
      LinearLayout mLlarea = ViewBindings.findChildViewById(rootView, id);
      if (mLlarea == null) {
        break missingId;
      }

      id = R.id.mTvMqtt;
      // The generic result is cast to TextView when it is assigned, so an id bound to some other
      // widget type fails with ClassCastException rather than taking the missing-view path.
      TextView mTvMqtt = ViewBindings.findChildViewById(rootView, id);
      if (mTvMqtt == null) {
        break missingId;
      }

      id = R.id.mTvName;
      TextView mTvName = ViewBindings.findChildViewById(rootView, id);
      if (mTvName == null) {
        break missingId;
      }

      id = R.id.mTvPhone;
      TextView mTvPhone = ViewBindings.findChildViewById(rootView, id);
      if (mTvPhone == null) {
        break missingId;
      }

      id = R.id.mTvPhoneTitle;
      TextView mTvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.mTvPlatform;
      TextView mTvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (mTvPlatform == null) {
        break missingId;
      }

      id = R.id.mTvServer;
      TextView mTvServer = ViewBindings.findChildViewById(rootView, id);
      if (mTvServer == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a root of any other type throws ClassCastException
      // here, after all the child lookups have succeeded.
      return new FragmentSettingBinding((LinearLayout) rootView, llSetting, lyTitle, mLlAction,
          mLlActionLog, mLlAuthorized, mLlCamera, mLlController, mLlCoordinate, mLlDevice,
          mLlDeviceRead, mLlDoorBell, mLlFamily, mLlHouse, mLlMessage, mLlMqtt, mLlPersonnelTrend,
          mLlPhone, mLlPlanTask, mLlPlatform, mLlPrivacyPolicy, mLlQrcode, mLlScene,
          mLlSensorTrigger, mLlServer, mLlServiceManager, mLlServiceStatus, mLlUac, mLlUacTask,
          mLlWarningRecord, mLlZigBee, mLlarea, mTvMqtt, mTvName, mTvPhone, mTvPhoneTitle,
          mTvPlatform, mTvServer);
    }
    // getResourceName gives the full name in package:type/entry form, for example
    // com.jalvevex.homekit:id/mLlMqtt, so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of bind and inflate need no throws
    // clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
