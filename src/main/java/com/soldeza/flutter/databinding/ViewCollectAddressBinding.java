/*
 * Binds the view_collect_address layout: an EditText for an address name, confirm and title
 * TextViews, and four LinearLayout groups (default, home, school, work), each with a matching
 * TextView whose id ends in _num. inflate builds the view and passes it to bind, which resolves
 * all eleven children under the root LinearLayout. A returned instance therefore has every field
 * set, and a layout lacking any of them makes bind throw, naming the first absent id.
 */
package com.soldeza.flutter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldeza.flutter.R;

public final class ViewCollectAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only editable field here, which callers read text from; the lookup fails with a
   * ClassCastException if the view with this id is not an EditText.
   */
  @NonNull
  public final EditText etAddressName;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDefaultNum;

  @NonNull
  public final TextView tvHomeNum;

  @NonNull
  public final TextView tvSchoolNum;

  @NonNull
  public final TextView tvTittle;

  @NonNull
  public final TextView tvWorkNum;

  @NonNull
  public final LinearLayout vgDefault;

  @NonNull
  public final LinearLayout vgHome;

  @NonNull
  public final LinearLayout vgSchool;

  @NonNull
  public final LinearLayout vgWork;

  /**
   * Private, so instances exist only after bind has found all eleven views.
   */
  private ViewCollectAddressBinding(@NonNull LinearLayout rootView, @NonNull EditText etAddressName,
      @NonNull TextView tvConfirm, @NonNull TextView tvDefaultNum, @NonNull TextView tvHomeNum,
      @NonNull TextView tvSchoolNum, @NonNull TextView tvTittle, @NonNull TextView tvWorkNum,
      @NonNull LinearLayout vgDefault, @NonNull LinearLayout vgHome,
      @NonNull LinearLayout vgSchool, @NonNull LinearLayout vgWork) {
    this.rootView = rootView;
    this.etAddressName = etAddressName;
    this.tvConfirm = tvConfirm;
    this.tvDefaultNum = tvDefaultNum;
    this.tvHomeNum = tvHomeNum;
    this.tvSchoolNum = tvSchoolNum;
    this.tvTittle = tvTittle;
    this.tvWorkNum = tvWorkNum;
    this.vgDefault = vgDefault;
    this.vgHome = vgHome;
    this.vgSchool = vgSchool;
    this.vgWork = vgWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCollectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCollectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only gives layout params, and with attachToParent
    // true a null parent makes the addView below throw.
    View root = inflater.inflate(R.layout.view_collect_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCollectAddressBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that a break leaves it on the missing view; checks run in
    // the sequence below, so if vg_home and tv_school_num are both missing, tv_school_num is
    // checked first and is the one named.
    missingId: {
      id = R.id.et_address_name;
      EditText etAddressName = ViewBindings.findChildViewById(rootView, id);
      if (etAddressName == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_default_num;
      TextView tvDefaultNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultNum == null) {
        break missingId;
      }

      id = R.id.tv_home_num;
      TextView tvHomeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeNum == null) {
        break missingId;
      }

      id = R.id.tv_school_num;
      TextView tvSchoolNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolNum == null) {
        break missingId;
      }

      id = R.id.tv_tittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      id = R.id.tv_work_num;
      TextView tvWorkNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkNum == null) {
        break missingId;
      }

      id = R.id.vg_default;
      LinearLayout vgDefault = ViewBindings.findChildViewById(rootView, id);
      if (vgDefault == null) {
        break missingId;
      }

      id = R.id.vg_home;
      LinearLayout vgHome = ViewBindings.findChildViewById(rootView, id);
      if (vgHome == null) {
        break missingId;
      }

      id = R.id.vg_school;
      LinearLayout vgSchool = ViewBindings.findChildViewById(rootView, id);
      if (vgSchool == null) {
        break missingId;
      }

      id = R.id.vg_work;
      LinearLayout vgWork = ViewBindings.findChildViewById(rootView, id);
      if (vgWork == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root other than a LinearLayout throws a
      // ClassCastException here.
      return new ViewCollectAddressBinding((LinearLayout) rootView, etAddressName, tvConfirm,
          tvDefaultNum, tvHomeNum, tvSchoolNum, tvTittle, tvWorkNum, vgDefault, vgHome, vgSchool,
          vgWork);
    }
    // getResourceName maps the numeric id to package:id/name, so a missing vg_work gives a message
    // ending in id/vg_work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
