/*
 * Holds typed references to the views of the picker_date_time layout: cancel and confirm TextViews
 * plus five WheelView columns for year, month, day, hour and minute. Both inflate methods inflate
 * the layout and end in bind, and bind can also be called directly on a view inflated elsewhere.
 * bind looks up each required child and either returns an instance with every field set or throws,
 * so callers never receive a partly filled binding.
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

import com.contrarywind.view.WheelView;
import com.soldeza.flutter.R;

public final class PickerDateTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final WheelView wheelviewDay;

  @NonNull
  public final WheelView wheelviewHour;

  @NonNull
  public final WheelView wheelviewMin;

  @NonNull
  public final WheelView wheelviewMonth;

  @NonNull
  public final WheelView wheelviewYear;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * each view is present.
   */
  private PickerDateTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull WheelView wheelviewDay, @NonNull WheelView wheelviewHour,
      @NonNull WheelView wheelviewMin, @NonNull WheelView wheelviewMonth,
      @NonNull WheelView wheelviewYear) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.wheelviewDay = wheelviewDay;
    this.wheelviewHour = wheelviewHour;
    this.wheelviewMin = wheelviewMin;
    this.wheelviewMonth = wheelviewMonth;
    this.wheelviewYear = wheelviewYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it, while
    // attaching is always left to the explicit addView below; with attachToParent true the parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.picker_date_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerDateTimeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and break leaves the
    // block, id still holds the missing view's id; because lookups run in this order, the first
    // missing view in the sequence is the one reported.
    missingId: {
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

      id = R.id.wheelview_day;
      WheelView wheelviewDay = ViewBindings.findChildViewById(rootView, id);
      if (wheelviewDay == null) {
        break missingId;
      }

      id = R.id.wheelview_hour;
      WheelView wheelviewHour = ViewBindings.findChildViewById(rootView, id);
      if (wheelviewHour == null) {
        break missingId;
      }

      id = R.id.wheelview_min;
      WheelView wheelviewMin = ViewBindings.findChildViewById(rootView, id);
      if (wheelviewMin == null) {
        break missingId;
      }

      id = R.id.wheelview_month;
      WheelView wheelviewMonth = ViewBindings.findChildViewById(rootView, id);
      if (wheelviewMonth == null) {
        break missingId;
      }

      id = R.id.wheelview_year;
      WheelView wheelviewYear = ViewBindings.findChildViewById(rootView, id);
      if (wheelviewYear == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException instead of the missing-view message.
      return new PickerDateTimeBinding((LinearLayout) rootView, tvCancel, tvConfirm, wheelviewDay,
          wheelviewHour, wheelviewMin, wheelviewMonth, wheelviewYear);
    }
    // Reached only through a break; getResourceName turns the numeric id into package:id/name
    // form, so a missing tv_confirm yields a message ending in id/tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
