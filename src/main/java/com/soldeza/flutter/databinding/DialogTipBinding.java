/*
 * Holds references to the tip dialog's views. They are looked up under the root by R.id in the
 * constructor. The root is tagged so DataBindingUtil can return this binding for it, and inflate
 * builds the binding from dialog_tip. With no variables, every binding hook does nothing.
 */
package com.soldeza.flutter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;

import com.soldeza.flutter.R;

/**
 * Binds dialog_tip: the message, the confirm and cancel buttons and the line between them.
 */
public class DialogTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final View btnLine;

  /**
   * Each view is null when no child of root has its id. The 0 tells ViewDataBinding there are no
   * observable local fields.
   */
  public DialogTipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.tvContent = ViewBindings.findChildViewById(root, R.id.tv_content);
    this.tvConfirm = ViewBindings.findChildViewById(root, R.id.tv_confirm);
    this.tvCancel = ViewBindings.findChildViewById(root, R.id.tv_cancel);
    this.btnLine = ViewBindings.findChildViewById(root, R.id.btn_line);
    // Lets DataBindingUtil.getBinding and bind find this binding from its root view.
    setRootTag(root);
  }

  @NonNull
  public static DialogTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates dialog_tip, and the mapper matches the root tag "layout/dialog_tip_0" to call the
    // constructor above.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_tip, parent, attachToParent);
  }

  // No variables or expressions: there is nothing to bind or observe.
  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
