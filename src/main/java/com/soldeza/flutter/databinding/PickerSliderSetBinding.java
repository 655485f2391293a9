/*
 * Gives typed access to the picker_slider_set layout: a DateWheelView, cancel and confirm texts,
 * four day-choice TextViews (tv_day1, tv_day3, tv_day7, tv_day_customize), start and end time
 * texts and the vg_customize LinearLayout. Instances come only from inflate or bind, and inflate
 * inflates the layout and forwards it to bind. bind requires all ten children to exist under the
 * root LinearLayout and throws a NullPointerException naming the first absent one, so every public
 * field of a returned instance is set.
 */
package com.soldeza.flutter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldeza.flutter.R;

import io.flutter.view.DateWheelView;

public final class PickerSliderSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DateWheelView dateWheelView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDay1;

  @NonNull
  public final TextView tvDay3;

  @NonNull
  public final TextView tvDay7;

  @NonNull
  public final TextView tvDayCustomize;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final LinearLayout vgCustomize;

  /**
   * Private, so each instance comes from bind, after all ten lookups have succeeded.
   */
  private PickerSliderSetBinding(@NonNull LinearLayout rootView,
      @NonNull DateWheelView dateWheelView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvDay1, @NonNull TextView tvDay3,
      @NonNull TextView tvDay7, @NonNull TextView tvDayCustomize, @NonNull TextView tvEndTime,
      @NonNull TextView tvStartTime, @NonNull LinearLayout vgCustomize) {
    this.rootView = rootView;
    this.dateWheelView = dateWheelView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDay1 = tvDay1;
    this.tvDay3 = tvDay3;
    this.tvDay7 = tvDay7;
    this.tvDayCustomize = tvDayCustomize;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.vgCustomize = vgCustomize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerSliderSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerSliderSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater; the parent only shapes layout params, and the
    // addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.picker_slider_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerSliderSetBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being searched, so on break it names the culprit; for example, if tv_day3
    // and tv_end_time are both missing, the break happens at tv_day3 and only that name reaches
    // the message, and tv_end_time is reported only on a later run once tv_day3 exists.
    missingId: {
      id = R.id.dateWheelView;
      // The lookup is generic and takes its type from this variable, so a view with this id that
      // is not a DateWheelView fails the assignment with a ClassCastException rather than yielding
      // null.
      DateWheelView dateWheelView = ViewBindings.findChildViewById(rootView, id);
      if (dateWheelView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_day1;
      TextView tvDay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay1 == null) {
        break missingId;
      }

      id = R.id.tv_day3;
      TextView tvDay3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay3 == null) {
        break missingId;
      }

      id = R.id.tv_day7;
      TextView tvDay7 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay7 == null) {
        break missingId;
      }

      id = R.id.tv_day_customize;
      TextView tvDayCustomize = ViewBindings.findChildViewById(rootView, id);
      if (tvDayCustomize == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.vg_customize;
      LinearLayout vgCustomize = ViewBindings.findChildViewById(rootView, id);
      if (vgCustomize == null) {
        break missingId;
      }

      // The root itself is not looked up, only cast, so a root that is not a LinearLayout throws a
      // ClassCastException here.
      return new PickerSliderSetBinding((LinearLayout) rootView, dateWheelView, tvCancel, tvConfirm,
          tvDay1, tvDay3, tvDay7, tvDayCustomize, tvEndTime, tvStartTime, vgCustomize);
    }
    // getResourceName gives the id as package:id/name, so the message shows the layout id name,
    // such as id/vg_customize, rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
