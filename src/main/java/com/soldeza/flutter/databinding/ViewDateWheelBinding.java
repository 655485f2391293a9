/*
 * Binds the view_date_wheel layout, a LinearLayout root with three WheelView columns for day,
 * month and year. It uses the same three ids and field names as the date columns of the date-time
 * picker binding, but searches only under its own root. inflate creates the view and calls bind,
 * and bind returns an instance only if all three wheels are found.
 */
package com.soldeza.flutter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.soldeza.flutter.R;

public final class ViewDateWheelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView wheelviewDay;

  @NonNull
  public final WheelView wheelviewMonth;

  @NonNull
  public final WheelView wheelviewYear;

  /**
   * Private, so an instance exists only after bind has found all three wheels.
   */
  private ViewDateWheelBinding(@NonNull LinearLayout rootView, @NonNull WheelView wheelviewDay,
      @NonNull WheelView wheelviewMonth, @NonNull WheelView wheelviewYear) {
    this.rootView = rootView;
    this.wheelviewDay = wheelviewDay;
    this.wheelviewMonth = wheelviewMonth;
    this.wheelviewYear = wheelviewYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDateWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDateWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView below and the parent only supplies layout params, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_date_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDateWheelBinding bind(@NonNull View rootView) {
    int id;
    // Wheels are checked day, month, then year, and id is updated first each time; with month and
    // year both missing, the break leaves id at R.id.wheelview_month.
    missingId: {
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

      // The cast requires the root to be a LinearLayout; any other type throws a
      // ClassCastException.
      return new ViewDateWheelBinding((LinearLayout) rootView, wheelviewDay, wheelviewMonth,
          wheelviewYear);
    }
    // Only reached via break, with id already naming the absent wheel, which getResourceName
    // renders as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
