/*
 * Binds the item_select_device layout: a LinearLayout root holding an ImageView, a TextView and a
 * nested LinearLayout, each exposed as a public final field. Both inflate overloads hand the new
 * root to bind, which resolves the three children by ID and builds the binding only if all are
 * present; otherwise it throws, naming the first missing ID.
 */
package com.soldeza.flutter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldeza.flutter.R;

public final class ItemSelectDeviceBinding implements ViewBinding {
  
  private final LinearLayout rootView;

  public final ImageView ivDevice;

  public final TextView tvDevice;

  public final LinearLayout vgDevice;

  private ItemSelectDeviceBinding(LinearLayout rootView, ImageView ivDevice, TextView tvDevice,
      LinearLayout vgDevice) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.tvDevice = tvDevice;
    this.vgDevice = vgDevice;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
  public static ItemSelectDeviceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSelectDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
    // The inflater gets parent only to build the root's layout params; attaching is done by hand
    // below, so the same root reaches bind either way.
    View root = inflater.inflate(R.layout.item_select_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
      return bind(root);
  }

  public static ItemSelectDeviceBinding bind(View rootView) {
      int id;
      // Each lookup stores its ID in id before searching, so when a null result breaks out of this
      // block, id still holds the ID of the missing view.
      missingId:
      {
          id = R.id.iv_device;
          ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
          if (ivDevice == null) {
              break missingId;
          }

          id = R.id.tv_device;
          TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
          if (tvDevice == null) {
              break missingId;
          }

          id = R.id.vg_device;
          LinearLayout vgDevice = ViewBindings.findChildViewById(rootView, id);
          if (vgDevice == null) {
              break missingId;
          }

      // Reached only when all three lookups returned views, so the public fields are never null.
      return new ItemSelectDeviceBinding((LinearLayout) rootView, ivDevice, tvDevice,
              vgDevice);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
