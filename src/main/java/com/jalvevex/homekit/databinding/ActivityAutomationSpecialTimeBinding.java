/*
 * Binds the activity_automation_special_time layout, the largest here, to typed fields. Its 24
 * children include five image views, seven layouts, a divider kept as a plain View, a
 * TimePickerView, seven SquareTextViews, two text views and a nested title binding. inflate
 * creates the tree and passes its root to bind. bind finds every child by id in a fixed order,
 * mostly alphabetical with title last. Only when all 24 are found does it call the constructor,
 * which stores each one unchanged in a final field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;
import com.jalvevex.homekit.view.SquareTextView;
import com.jalvevex.homekit.view.TimePickerView;

public final class ActivityAutomationSpecialTimeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView mIvDay;

  @NonNull
  public final ImageView mIvMonth;

  @NonNull
  public final ImageView mIvSpecial;

  @NonNull
  public final ImageView mIvWeek;

  @NonNull
  public final ImageView mIvYear;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View mLineWeek;

  @NonNull
  public final LinearLayout mLlDay;

  @NonNull
  public final LinearLayout mLlMonth;

  @NonNull
  public final LinearLayout mLlSpecial;

  @NonNull
  public final LinearLayout mLlTimePicker;

  @NonNull
  public final LinearLayout mLlWeek;

  @NonNull
  public final LinearLayout mLlWeekSelect;

  @NonNull
  public final LinearLayout mLlYear;

  /**
   * Declared as the app's TimePickerView, so the lookup casts to that class and a different view
   * type under this id fails.
   */
  @NonNull
  public final TimePickerView mTimePicker;

  @NonNull
  public final TextView mTvCustom;

  /**
   * The seven weekday fields share the type SquareTextView. The compiler cannot catch two of them
   * being swapped in a constructor call, so argument order must match the parameter list.
   */
  @NonNull
  public final SquareTextView mTvFriday;

  @NonNull
  public final SquareTextView mTvMonday;

  @NonNull
  public final TextView mTvNext;

  @NonNull
  public final SquareTextView mTvSaturday;

  @NonNull
  public final SquareTextView mTvSunday;

  @NonNull
  public final SquareTextView mTvThursday;

  @NonNull
  public final SquareTextView mTvTuesday;

  @NonNull
  public final SquareTextView mTvWednesday;

  /**
   * Nested binding for the included title layout rather than the view itself.
   */
  @NonNull
  public final LayoutTitleNormalBinding title;

  /**
   * Stores arguments as given without checks. bind is the path that guarantees every one was
   * found. Callers building an instance directly must supply 25 views in exactly this order.
   */
  public ActivityAutomationSpecialTimeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mIvDay, @NonNull ImageView mIvMonth, @NonNull ImageView mIvSpecial,
      @NonNull ImageView mIvWeek, @NonNull ImageView mIvYear, @NonNull View mLineWeek,
      @NonNull LinearLayout mLlDay, @NonNull LinearLayout mLlMonth,
      @NonNull LinearLayout mLlSpecial, @NonNull LinearLayout mLlTimePicker,
      @NonNull LinearLayout mLlWeek, @NonNull LinearLayout mLlWeekSelect,
      @NonNull LinearLayout mLlYear, @NonNull TimePickerView mTimePicker,
      @NonNull TextView mTvCustom, @NonNull SquareTextView mTvFriday,
      @NonNull SquareTextView mTvMonday, @NonNull TextView mTvNext,
      @NonNull SquareTextView mTvSaturday, @NonNull SquareTextView mTvSunday,
      @NonNull SquareTextView mTvThursday, @NonNull SquareTextView mTvTuesday,
      @NonNull SquareTextView mTvWednesday, @NonNull LayoutTitleNormalBinding title) {
    this.rootView = rootView;
    this.mIvDay = mIvDay;
    this.mIvMonth = mIvMonth;
    this.mIvSpecial = mIvSpecial;
    this.mIvWeek = mIvWeek;
    this.mIvYear = mIvYear;
    this.mLineWeek = mLineWeek;
    this.mLlDay = mLlDay;
    this.mLlMonth = mLlMonth;
    this.mLlSpecial = mLlSpecial;
    this.mLlTimePicker = mLlTimePicker;
    this.mLlWeek = mLlWeek;
    this.mLlWeekSelect = mLlWeekSelect;
    this.mLlYear = mLlYear;
    this.mTimePicker = mTimePicker;
    this.mTvCustom = mTvCustom;
    this.mTvFriday = mTvFriday;
    this.mTvMonday = mTvMonday;
    this.mTvNext = mTvNext;
    this.mTvSaturday = mTvSaturday;
    this.mTvSunday = mTvSunday;
    this.mTvThursday = mTvThursday;
    this.mTvTuesday = mTvTuesday;
    this.mTvWednesday = mTvWednesday;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutomationSpecialTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutomationSpecialTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the root gets layout params from parent without being added.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_automation_special_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the 24 ids one by one and breaks out at the first miss. Each lookup returns a
   * generically typed view, so a view of the wrong class under an expected id throws
   * ClassCastException at the assignment rather than reporting a missing id.
   */
  @NonNull
  public static ActivityAutomationSpecialTimeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.mIvDay;
      ImageView mIvDay = ViewBindings.findChildViewById(rootView, id);
      if (mIvDay == null) {
        break missingId;
      }

      id = R.id.mIvMonth;
      ImageView mIvMonth = ViewBindings.findChildViewById(rootView, id);
      if (mIvMonth == null) {
        break missingId;
      }

      id = R.id.mIvSpecial;
      ImageView mIvSpecial = ViewBindings.findChildViewById(rootView, id);
      if (mIvSpecial == null) {
        break missingId;
      }

      id = R.id.mIvWeek;
      ImageView mIvWeek = ViewBindings.findChildViewById(rootView, id);
      if (mIvWeek == null) {
        break missingId;
      }

      id = R.id.mIvYear;
      ImageView mIvYear = ViewBindings.findChildViewById(rootView, id);
      if (mIvYear == null) {
        break missingId;
      }

      // A plain View lookup, so any view type under this id is accepted.
      id = R.id.mLineWeek;
      View mLineWeek = ViewBindings.findChildViewById(rootView, id);
      if (mLineWeek == null) {
        break missingId;
      }

      id = R.id.mLlDay;
      LinearLayout mLlDay = ViewBindings.findChildViewById(rootView, id);
      if (mLlDay == null) {
        break missingId;
      }

      id = R.id.mLlMonth;
      LinearLayout mLlMonth = ViewBindings.findChildViewById(rootView, id);
      if (mLlMonth == null) {
        break missingId;
      }

      id = R.id.mLlSpecial;
      LinearLayout mLlSpecial = ViewBindings.findChildViewById(rootView, id);
      if (mLlSpecial == null) {
        break missingId;
      }

      id = R.id.mLlTimePicker;
      LinearLayout mLlTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (mLlTimePicker == null) {
        break missingId;
      }

      id = R.id.mLlWeek;
      LinearLayout mLlWeek = ViewBindings.findChildViewById(rootView, id);
      if (mLlWeek == null) {
        break missingId;
      }

      id = R.id.mLlWeekSelect;
      LinearLayout mLlWeekSelect = ViewBindings.findChildViewById(rootView, id);
      if (mLlWeekSelect == null) {
        break missingId;
      }

      id = R.id.mLlYear;
      LinearLayout mLlYear = ViewBindings.findChildViewById(rootView, id);
      if (mLlYear == null) {
        break missingId;
      }

      id = R.id.mTimePicker;
      // Assignment to TimePickerView performs the cast described above.
      TimePickerView mTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (mTimePicker == null) {
        break missingId;
      }

      id = R.id.mTvCustom;
      TextView mTvCustom = ViewBindings.findChildViewById(rootView, id);
      if (mTvCustom == null) {
        break missingId;
      }

      id = R.id.mTvFriday;
      // The day lookups run Friday, Monday, Saturday, Sunday, Thursday, Tuesday, Wednesday, with
      // mTvNext in between. That order, not calendar order, decides which missing day is reported
      // first.
      SquareTextView mTvFriday = ViewBindings.findChildViewById(rootView, id);
      if (mTvFriday == null) {
        break missingId;
      }

      id = R.id.mTvMonday;
      SquareTextView mTvMonday = ViewBindings.findChildViewById(rootView, id);
      if (mTvMonday == null) {
        break missingId;
      }

      id = R.id.mTvNext;
      TextView mTvNext = ViewBindings.findChildViewById(rootView, id);
      if (mTvNext == null) {
        break missingId;
      }

      id = R.id.mTvSaturday;
      SquareTextView mTvSaturday = ViewBindings.findChildViewById(rootView, id);
      if (mTvSaturday == null) {
        break missingId;
      }

      id = R.id.mTvSunday;
      SquareTextView mTvSunday = ViewBindings.findChildViewById(rootView, id);
      if (mTvSunday == null) {
        break missingId;
      }

      id = R.id.mTvThursday;
      SquareTextView mTvThursday = ViewBindings.findChildViewById(rootView, id);
      if (mTvThursday == null) {
        break missingId;
      }

      id = R.id.mTvTuesday;
      SquareTextView mTvTuesday = ViewBindings.findChildViewById(rootView, id);
      if (mTvTuesday == null) {
        break missingId;
      }

      id = R.id.mTvWednesday;
      SquareTextView mTvWednesday = ViewBindings.findChildViewById(rootView, id);
      if (mTvWednesday == null) {
        break missingId;
      }

      // title is checked last, so its nested binding is built only after all 23 other views are
      // found.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      // Arguments follow the constructor's order, not the lookup order.
      return new ActivityAutomationSpecialTimeBinding((LinearLayout) rootView, mIvDay, mIvMonth,
          mIvSpecial, mIvWeek, mIvYear, mLineWeek, mLlDay, mLlMonth, mLlSpecial, mLlTimePicker,
          mLlWeek, mLlWeekSelect, mLlYear, mTimePicker, mTvCustom, mTvFriday, mTvMonday, mTvNext,
          mTvSaturday, mTvSunday, mTvThursday, mTvTuesday, mTvWednesday, binding_title);
    }
    // id names the first failed lookup. For example, if mLlWeek and mTvSunday are both absent,
    // only "id/mLlWeek" is reported, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
