/*
 * Binds the my_toast layout: a RelativeLayout root with one required TextView, tvText. inflate
 * creates the root and hands it to bind, which finds tv_text and builds the binding, or throws
 * naming the ID when it is absent.
 */
package com.soldeza.flutter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldeza.flutter.R;

public final class MyToastBinding implements ViewBinding {
  
  private final RelativeLayout rootView;

  public final TextView tvText;

  private MyToastBinding(RelativeLayout rootView, TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
  public static MyToastBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MyToastBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
    // parent supplies layout params only; attaching is done in the next step, so bind always sees
    // the root.
    View root = inflater.inflate(R.layout.my_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
      return bind(root);
  }

  public static MyToastBinding bind(View rootView) {
      int id;
      missingId:
      {
          id = R.id.tv_text;
          TextView tvText = ViewBindings.findChildViewById(rootView, id);
          if (tvText == null) {
              break missingId;
          }
          // The root is cast after the lookup, so a root that is not a RelativeLayout fails here
          // with ClassCastException.
          return new MyToastBinding((RelativeLayout) rootView, tvText);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
