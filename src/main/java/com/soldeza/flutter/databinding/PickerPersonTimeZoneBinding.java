/*
 * Wraps the picker_person_time_zone layout, a LinearLayout root holding two TextViews with ids
 * tv_he and tv_my. inflate creates the view and hands it to bind. bind finds both TextViews and
 * builds the instance, or throws a NullPointerException if either is absent.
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

public final class PickerPersonTimeZoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHe;

  @NonNull
  public final TextView tvMy;

  private PickerPersonTimeZoneBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHe,
      @NonNull TextView tvMy) {
    this.rootView = rootView;
    this.tvHe = tvHe;
    this.tvMy = tvMy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerPersonTimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerPersonTimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching happens in the addView below, so
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.picker_person_time_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerPersonTimeZoneBinding bind(@NonNull View rootView) {
    int id;
    // tv_he is checked before tv_my, so if both are missing the message names tv_he, and tv_my
    // shows up only after tv_he is restored.
    missingId: {
      id = R.id.tv_he;
      TextView tvHe = ViewBindings.findChildViewById(rootView, id);
      if (tvHe == null) {
        break missingId;
      }

      id = R.id.tv_my;
      TextView tvMy = ViewBindings.findChildViewById(rootView, id);
      if (tvMy == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new PickerPersonTimeZoneBinding((LinearLayout) rootView, tvHe, tvMy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
