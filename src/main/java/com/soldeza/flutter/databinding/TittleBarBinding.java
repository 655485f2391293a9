/*
 * Binds the tittle_bar layout, whose root is a RelativeLayout holding a right-side ImageView,
 * tv_left and tv_tittle texts, and a vg_back LinearLayout. inflate creates the view and calls
 * bind, and bind checks the four children in order, throwing and naming the first one that is
 * absent. The root is also exposed as the public field vgRoot, alongside getRoot.
 */
package com.soldeza.flutter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldeza.flutter.R;

public final class TittleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvTittle;

  @NonNull
  public final LinearLayout vgBack;

  /**
   * Same object as the one returned by getRoot, since both are set from the cast root view and not
   * from a lookup.
   */
  @NonNull
  public final RelativeLayout vgRoot;

  private TittleBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivRight,
      @NonNull TextView tvLeft, @NonNull TextView tvTittle, @NonNull LinearLayout vgBack,
      @NonNull RelativeLayout vgRoot) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.tvLeft = tvLeft;
    this.tvTittle = tvTittle;
    this.vgBack = vgBack;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TittleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TittleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; adding to it is done below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tittle_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TittleBarBinding bind(@NonNull View rootView) {
    int id;
    // The order iv_right, tv_left, tv_tittle, vg_back decides which id is reported; with tv_left
    // and vg_back both missing, the message names tv_left.
    missingId: {
      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_tittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      id = R.id.vg_back;
      LinearLayout vgBack = ViewBindings.findChildViewById(rootView, id);
      if (vgBack == null) {
        break missingId;
      }

      // The root is never looked up, so it cannot be reported missing; a root that is not a
      // RelativeLayout instead fails this cast with a ClassCastException.
      RelativeLayout vgRoot = (RelativeLayout) rootView;

      return new TittleBarBinding((RelativeLayout) rootView, ivRight, tvLeft, tvTittle, vgBack,
          vgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
