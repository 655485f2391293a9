/*
 * Wraps the item_map_time_child layout, whose root is itself the TextView, so getRoot returns that
 * view and no child lookups are needed; both inflate overloads end in bind.
 */
package com.soldeza.flutter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.soldeza.flutter.R;

public final class ItemMapTimeChildBinding implements ViewBinding {
  
  private final TextView rootView;

  private ItemMapTimeChildBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }
  public static ItemMapTimeChildBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMapTimeChildBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps one path into bind;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_map_time_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
      return bind(root);
  }

  public static ItemMapTimeChildBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other class fails this cast with ClassCastException.
    return new ItemMapTimeChildBinding((TextView) rootView);
  }
}
