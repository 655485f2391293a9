/*
 * Holds typed references to the track screen's views. The constructor looks up each view once by
 * its R.id under the root and then tags the root. inflate goes through DataBindingUtil, which uses
 * the root's tag and the app mapper to call that constructor. The layout declares no variables, so
 * every binding hook is a no-op.
 */
package com.soldeza.flutter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;

import androidx.recyclerview.widget.RecyclerView;
import com.huawei.hms.maps.MapView;
import com.soldeza.flutter.R;
import io.flutter.view.SliderBar;
import io.flutter.view.TittleBar;

/**
 * Binds activity_track, the track screen: the map, slider, time axis, device and line-type controls and the stay detail.
 */
public class ActivityTrackBinding extends ViewDataBinding {
  /**
   * Each field is set once in the constructor and is null when no child of root carries the id.
   */
  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivLineType1;

  @NonNull
  public final ImageView ivLineType2;

  /**
   * A Huawei map view; this binding only holds the reference.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView recyclerViewTimeAxis;

  @NonNull
  public final SliderBar sliderBar;

  @NonNull
  public final TittleBar tittleBar;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvMapCredential1;

  @NonNull
  public final TextView tvMapCredential2;

  @NonNull
  public final TextView tvNoTimeAxis;

  @NonNull
  public final TextView tvStayAddress;

  @NonNull
  public final TextView tvStayName;

  @NonNull
  public final TextView tvStayStartEnd;

  @NonNull
  public final TextView tvStayStartEndLocal;

  @NonNull
  public final TextView tvStayTime;

  @NonNull
  public final TextView tvStayWeekTimes;

  @NonNull
  public final LinearLayout vgBottom;

  @NonNull
  public final LinearLayout vgDevice;

  @NonNull
  public final LinearLayout vgLineType1;

  @NonNull
  public final LinearLayout vgLineType2;

  @NonNull
  public final LinearLayout vgStayDetail;

  @NonNull
  public final LinearLayout vgTip;

  @NonNull
  public final View viewTimeAxisBlue;

  public ActivityTrackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 tells ViewDataBinding that there are no observable local fields to track.
    super(bindingComponent, root, 0);
    // findChildViewById searches the root's descendants, not the root itself, and returns null
    // when the id is missing.
    this.ivDevice = ViewBindings.findChildViewById(root, R.id.iv_device);
    this.ivLineType1 = ViewBindings.findChildViewById(root, R.id.iv_line_type1);
    this.ivLineType2 = ViewBindings.findChildViewById(root, R.id.iv_line_type2);
    this.mapView = ViewBindings.findChildViewById(root, R.id.mapView);
    this.recyclerViewTimeAxis = ViewBindings.findChildViewById(root, R.id.recyclerView_time_axis);
    this.sliderBar = ViewBindings.findChildViewById(root, R.id.sliderBar);
    this.tittleBar = ViewBindings.findChildViewById(root, R.id.tittleBar);
    this.tvDevice = ViewBindings.findChildViewById(root, R.id.tv_device);
    this.tvMapCredential1 = ViewBindings.findChildViewById(root, R.id.tv_map_credential1);
    this.tvMapCredential2 = ViewBindings.findChildViewById(root, R.id.tv_map_credential2);
    this.tvNoTimeAxis = ViewBindings.findChildViewById(root, R.id.tv_no_time_axis);
    this.tvStayAddress = ViewBindings.findChildViewById(root, R.id.tv_stay_address);
    this.tvStayName = ViewBindings.findChildViewById(root, R.id.tv_stay_name);
    this.tvStayStartEnd = ViewBindings.findChildViewById(root, R.id.tv_stay_start_end);
    this.tvStayStartEndLocal = ViewBindings.findChildViewById(root, R.id.tv_stay_start_end_local);
    this.tvStayTime = ViewBindings.findChildViewById(root, R.id.tv_stay_time);
    this.tvStayWeekTimes = ViewBindings.findChildViewById(root, R.id.tv_stay_week_times);
    this.vgBottom = ViewBindings.findChildViewById(root, R.id.vg_bottom);
    this.vgDevice = ViewBindings.findChildViewById(root, R.id.vg_device);
    this.vgLineType1 = ViewBindings.findChildViewById(root, R.id.vg_line_type1);
    this.vgLineType2 = ViewBindings.findChildViewById(root, R.id.vg_line_type2);
    this.vgStayDetail = ViewBindings.findChildViewById(root, R.id.vg_stay_detail);
    this.vgTip = ViewBindings.findChildViewById(root, R.id.vg_tip);
    this.viewTimeAxisBlue = ViewBindings.findChildViewById(root, R.id.view_time_axis_blue);
    // Lets DataBindingUtil.getBinding and bind find this binding from its root view.
    setRootTag(root);
  }

  /**
   * DataBindingUtil.inflate inflates activity_track, reads the root tag "layout/activity_track_0"
   * and reaches the constructor through DataBinderMapperImpl. The result is cast to this type.
   */
  @NonNull
  public static ActivityTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_track, parent, attachToParent);
  }

  // No variables or expressions: there is nothing to bind or observe.
  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Returning false means executePendingBindings finds nothing to run.
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Returning false reports any variable id as unknown to this layout.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so no change ever needs a rebind.
    return false;
  }
}
