/*
 * Binds the slider-bar layout's child views to typed public fields. The two inflate methods turn
 * the layout resource into a view tree, add it to the parent when asked, and pass the root to
 * bind. bind looks up each child by ID, stopping at the first one it cannot find, and then either
 * builds the binding or throws with that ID's resource name. The binding only holds references to
 * views that the inflated tree owns, and every field is final once the private constructor has
 * run.
 */
package com.soldeza.flutter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldeza.flutter.R;

import io.flutter.view.MyRelativeLayout;

/**
 * Instances come only from bind, so a caller never sees a binding with an unset view field.
 */
public final class ViewSliderBarBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. The FrameLayout type comes from the cast in bind, which
   * happens only after every child lookup has succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDateScale1;

  @NonNull
  public final ImageView ivDateScale2;

  @NonNull
  public final ImageView ivLastDate;

  @NonNull
  public final ImageView ivNextDate;

  /**
   * The layout must declare this ID as a MyRelativeLayout. The lookup is generic, so a view of
   * another type fails with ClassCastException when it is assigned in bind, not as a missing view.
   */
  @NonNull
  public final MyRelativeLayout sliderBar;

  @NonNull
  public final TextView tvDate1;

  @NonNull
  public final TextView tvDate2;

  @NonNull
  public final TextView tvSliderEnd;

  @NonNull
  public final TextView tvSliderEndUnit;

  @NonNull
  public final TextView tvSliderHour;

  @NonNull
  public final TextView tvSliderStart;

  @NonNull
  public final TextView tvSliderStartUnit;

  @NonNull
  public final MyRelativeLayout vgLeftExtend;

  @NonNull
  public final MyRelativeLayout vgRightExtend;

  @NonNull
  public final LinearLayout vgSlider;

  @NonNull
  public final MyRelativeLayout vgSliderHour;

  /**
   * Typed as plain View, so the layout may use any view class under this ID.
   */
  @NonNull
  public final View viewShowDatePicker;

  @NonNull
  public final View viewSlider;

  /**
   * Only bind calls this, after every lookup returned non-null, which is what backs the NonNull
   * annotations on the fields.
   */
  private ViewSliderBarBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDateScale1,
      @NonNull ImageView ivDateScale2, @NonNull ImageView ivLastDate,
      @NonNull ImageView ivNextDate, @NonNull MyRelativeLayout sliderBar,
      @NonNull TextView tvDate1, @NonNull TextView tvDate2, @NonNull TextView tvSliderEnd,
      @NonNull TextView tvSliderEndUnit, @NonNull TextView tvSliderHour,
      @NonNull TextView tvSliderStart, @NonNull TextView tvSliderStartUnit,
      @NonNull MyRelativeLayout vgLeftExtend, @NonNull MyRelativeLayout vgRightExtend,
      @NonNull LinearLayout vgSlider, @NonNull MyRelativeLayout vgSliderHour,
      @NonNull View viewShowDatePicker, @NonNull View viewSlider) {
    this.rootView = rootView;
    this.ivDateScale1 = ivDateScale1;
    this.ivDateScale2 = ivDateScale2;
    this.ivLastDate = ivLastDate;
    this.ivNextDate = ivNextDate;
    this.sliderBar = sliderBar;
    this.tvDate1 = tvDate1;
    this.tvDate2 = tvDate2;
    this.tvSliderEnd = tvSliderEnd;
    this.tvSliderEndUnit = tvSliderEndUnit;
    this.tvSliderHour = tvSliderHour;
    this.tvSliderStart = tvSliderStart;
    this.tvSliderStartUnit = tvSliderStartUnit;
    this.vgLeftExtend = vgLeftExtend;
    this.vgRightExtend = vgRightExtend;
    this.vgSlider = vgSlider;
    this.vgSliderHour = vgSliderHour;
    this.viewShowDatePicker = viewShowDatePicker;
    this.viewSlider = viewSlider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSliderBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means LayoutInflater gives the root no layout parameters from a container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSliderBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the parent only supplies layout parameters here and the view is
    // added on the next line. attachToParent set to true therefore needs a non-null parent, or
    // addView is called on null.
    View root = inflater.inflate(R.layout.view_slider_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the same way whether or not the root was attached, so a missing child still throws
    // after the root is already in the parent.
    return bind(root);
  }

  @NonNull
  public static ViewSliderBarBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the failing ID. Only a full run reaches the return inside the block. Lookups run in a
    // fixed order, so if both tv_date1 and view_slider are absent, tv_date1 is the one reported.
    missingId: {
      id = R.id.iv_date_scale1;
      ImageView ivDateScale1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDateScale1 == null) {
        break missingId;
      }

      id = R.id.iv_date_scale2;
      ImageView ivDateScale2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDateScale2 == null) {
        break missingId;
      }

      id = R.id.iv_last_date;
      ImageView ivLastDate = ViewBindings.findChildViewById(rootView, id);
      if (ivLastDate == null) {
        break missingId;
      }

      id = R.id.iv_next_date;
      ImageView ivNextDate = ViewBindings.findChildViewById(rootView, id);
      if (ivNextDate == null) {
        break missingId;
      }

      id = R.id.slider_bar;
      MyRelativeLayout sliderBar = ViewBindings.findChildViewById(rootView, id);
      if (sliderBar == null) {
        break missingId;
      }

      id = R.id.tv_date1;
      TextView tvDate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate1 == null) {
        break missingId;
      }

      id = R.id.tv_date2;
      TextView tvDate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate2 == null) {
        break missingId;
      }

      id = R.id.tv_slider_end;
      TextView tvSliderEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvSliderEnd == null) {
        break missingId;
      }

      id = R.id.tv_slider_end_unit;
      TextView tvSliderEndUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSliderEndUnit == null) {
        break missingId;
      }

      id = R.id.tv_slider_hour;
      TextView tvSliderHour = ViewBindings.findChildViewById(rootView, id);
      if (tvSliderHour == null) {
        break missingId;
      }

      id = R.id.tv_slider_start;
      TextView tvSliderStart = ViewBindings.findChildViewById(rootView, id);
      if (tvSliderStart == null) {
        break missingId;
      }

      id = R.id.tv_slider_start_unit;
      TextView tvSliderStartUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSliderStartUnit == null) {
        break missingId;
      }

      id = R.id.vg_left_extend;
      MyRelativeLayout vgLeftExtend = ViewBindings.findChildViewById(rootView, id);
      if (vgLeftExtend == null) {
        break missingId;
      }

      id = R.id.vg_right_extend;
      MyRelativeLayout vgRightExtend = ViewBindings.findChildViewById(rootView, id);
      if (vgRightExtend == null) {
        break missingId;
      }

      id = R.id.vg_slider;
      LinearLayout vgSlider = ViewBindings.findChildViewById(rootView, id);
      if (vgSlider == null) {
        break missingId;
      }

      id = R.id.vg_slider_hour;
      MyRelativeLayout vgSliderHour = ViewBindings.findChildViewById(rootView, id);
      if (vgSliderHour == null) {
        break missingId;
      }

      id = R.id.view_show_date_picker;
      View viewShowDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (viewShowDatePicker == null) {
        break missingId;
      }

      id = R.id.view_slider;
      View viewSlider = ViewBindings.findChildViewById(rootView, id);
      if (viewSlider == null) {
        break missingId;
      }

      // The root is cast last. A root that is not a FrameLayout fails here with ClassCastException
      // even when every child was found.
      return new ViewSliderBarBinding((FrameLayout) rootView, ivDateScale1, ivDateScale2,
          ivLastDate, ivNextDate, sliderBar, tvDate1, tvDate2, tvSliderEnd, tvSliderEndUnit,
          tvSliderHour, tvSliderStart, tvSliderStartUnit, vgLeftExtend, vgRightExtend, vgSlider,
          vgSliderHour, viewShowDatePicker, viewSlider);
    }
    // Reached only through a break. getResourceName turns the integer ID into its
    // package:type/name form so the message can say which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception is used, so callers of bind and inflate do not have to declare or
    // catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
