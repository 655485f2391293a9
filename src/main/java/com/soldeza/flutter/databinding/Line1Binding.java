/*
 * Wraps the line1 layout, whose root is a single View with no children to look up; both inflate
 * overloads end in bind.
 */
package com.soldeza.flutter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.soldeza.flutter.R;

public final class Line1Binding implements ViewBinding {
  
  private final View rootView;

  private Line1Binding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
  public static Line1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static Line1Binding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
    // parent serves only the inflater's layout params; attaching, when asked for, happens by hand
    // just after.
    View root = inflater.inflate(R.layout.line1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
      return bind(root);
  }

  public static Line1Binding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root is typed as plain View, so no cast can fail here.
    return new Line1Binding(rootView);
  }
}
