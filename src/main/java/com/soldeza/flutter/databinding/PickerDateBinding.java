/*
 * Binds the picker_date layout: a LinearLayout root with two TextViews and three WheelView
 * widgets, all exposed as public final fields. inflate produces the root and passes it to bind,
 * which resolves the five IDs in turn. The binding is built only when none is missing; otherwise
 * bind throws a NullPointerException carrying the first missing ID's resource name.
 */
package com.soldeza.flutter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.soldeza.flutter.R;

public final class PickerDateBinding implements ViewBinding {
  
  private final LinearLayout rootView;

  public final TextView tvCancel;

  public final TextView tvConfirm;

  /**
   * The three wheel fields are typed as WheelView, so each ID must sit on a WheelView or a
   * subclass in the layout, or bind throws ClassCastException.
   */
  public final WheelView wheelviewDay;

  public final WheelView wheelviewMonth;

  public final WheelView wheelviewYear;

  private PickerDateBinding(LinearLayout rootView, TextView tvCancel, TextView tvConfirm,
      WheelView wheelviewDay, WheelView wheelviewMonth, WheelView wheelviewYear) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.wheelviewDay = wheelviewDay;
    this.wheelviewMonth = wheelviewMonth;
    this.wheelviewYear = wheelviewYear;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
  public static PickerDateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PickerDateBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
    // parent only informs the root's layout params here; attachToParent true needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.picker_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
      return bind(root);
  }

  public static PickerDateBinding bind(View rootView) {
      int id;
      // Lookups go tv_cancel, tv_confirm, then day, month and year. For example, with both
      // wheelview_month and wheelview_year absent, the message names wheelview_month, because the
      // search stops at the first miss.
      missingId:
      {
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

      // Reached only when all five views were found, so every field is non-null.
      return new PickerDateBinding((LinearLayout) rootView, tvCancel, tvConfirm,
              wheelviewDay, wheelviewMonth, wheelviewYear);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
