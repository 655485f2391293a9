/*
 * Binds the picker_time layout: a LinearLayout root with cancel and confirm TextViews and two
 * WheelViews for hour and minute. It uses the same view ids as the hour and minute columns of the
 * date-time picker binding, but looks them up only under its own root. inflate produces the view
 * and calls bind, and bind either returns all four views or throws, naming the first missing one.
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

public final class PickerTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final WheelView wheelviewHour;

  @NonNull
  public final WheelView wheelviewMin;

  /**
   * Private, so callers must go through bind, which guarantees that none of the four fields is
   * null.
   */
  private PickerTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull WheelView wheelviewHour,
      @NonNull WheelView wheelviewMin) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.wheelviewHour = wheelviewHour;
    this.wheelviewMin = wheelviewMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params; attaching happens in the addView below, which throws on
    // a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.picker_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerTimeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancel, confirm, hour, then minute, and id is updated before each one; if only
    // wheelview_min is missing, id ends as R.id.wheelview_min when the break occurs.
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

      // Casting rather than looking up the root means a non-LinearLayout root throws a
      // ClassCastException here.
      return new PickerTimeBinding((LinearLayout) rootView, tvCancel, tvConfirm, wheelviewHour,
          wheelviewMin);
    }
    // The numeric id is turned into its package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
