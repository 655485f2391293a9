/*
 * Binds the item_time_axis layout: a RelativeLayout root with 32 named descendants, each held in a
 * public final field. These are a CardView, an ImageView, 21 TextViews, RelativeLayout and
 * LinearLayout groups, and two plain Views. Callers inflate through either inflate overload or
 * pass an existing view to bind. bind looks up every ID and calls the private constructor only
 * when all are found. A single missing view stops binding with a NullPointerException naming that
 * ID, so a built binding never has a null field.
 */
package com.soldeza.flutter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldeza.flutter.R;

public final class ItemTimeAxisBinding implements ViewBinding {
  
  /**
   * The root view itself; bind does not look it up by ID, it only casts the view it was given.
   */
  private final RelativeLayout rootView;

  /**
   * Typed as CardView here and in bind, so the layout must declare this ID on a CardView or a
   * subclass, or bind fails with ClassCastException.
   */
  public final CardView cardViewImageBg;

  /**
   * Bound under the same cast rule, so an ImageButton or any other ImageView subclass also
   * satisfies this field.
   */
  public final ImageView ivImage;

  /**
   * From here to tvStayTimeMinUnit, the 21 TextView fields follow a name and name-plus-Unit
   * pattern, except tvLocalHeader. bind resolves each of them separately.
   */
  public final TextView tvEndPointTime;

  public final TextView tvEndPointTimeUnit;

  public final TextView tvEndTimeHour;

  public final TextView tvEndTimeHourUnit;

  public final TextView tvLocalEndPointTimeHour;

  public final TextView tvLocalEndPointTimeHourUnit;

  public final TextView tvLocalEndTimeHour;

  public final TextView tvLocalEndTimeHourUnit;

  public final TextView tvLocalHeader;

  public final TextView tvLocalStartPointTimeHour;

  public final TextView tvLocalStartPointTimeHourUnit;

  public final TextView tvLocalStartTimeHour;

  public final TextView tvLocalStartTimeHourUnit;

  public final TextView tvStartPointTime;

  public final TextView tvStartPointTimeUnit;

  public final TextView tvStartTimeHour;

  public final TextView tvStartTimeHourUnit;

  public final TextView tvStayTimeHour;

  public final TextView tvStayTimeHourUnit;

  public final TextView tvStayTimeMin;

  public final TextView tvStayTimeMinUnit;

  /**
   * vgEnd, vgHeader, vgStart and vgStay are RelativeLayouts. Changing a container's class in the
   * layout means changing both its field type and the matching local in bind.
   */
  public final RelativeLayout vgEnd;

  public final RelativeLayout vgHeader;

  /**
   * vgLocalEndPoint, vgLocalStartPoint and vgLocalStay are the only LinearLayout fields in this
   * binding.
   */
  public final LinearLayout vgLocalEndPoint;

  public final LinearLayout vgLocalStartPoint;

  public final LinearLayout vgLocalStay;

  public final RelativeLayout vgStart;

  public final RelativeLayout vgStay;

  /**
   * Declared as plain View, so bind accepts any view class for view_line1 and view_line2 and
   * cannot fail on their cast.
   */
  public final View viewLine1;

  public final View viewLine2;

  /**
   * Private, so bind, which has already checked every ID, is the only way to build an instance.
   * Arguments follow the field order, and swapping two TextView arguments would still compile but
   * store the wrong views.
   */
  private ItemTimeAxisBinding(RelativeLayout rootView, CardView cardViewImageBg,
      ImageView ivImage, TextView tvEndPointTime, TextView tvEndPointTimeUnit,
      TextView tvEndTimeHour, TextView tvEndTimeHourUnit, TextView tvLocalEndPointTimeHour,
      TextView tvLocalEndPointTimeHourUnit, TextView tvLocalEndTimeHour,
      TextView tvLocalEndTimeHourUnit, TextView tvLocalHeader, TextView tvLocalStartPointTimeHour,
      TextView tvLocalStartPointTimeHourUnit, TextView tvLocalStartTimeHour,
      TextView tvLocalStartTimeHourUnit, TextView tvStartPointTime, TextView tvStartPointTimeUnit,
      TextView tvStartTimeHour, TextView tvStartTimeHourUnit, TextView tvStayTimeHour,
      TextView tvStayTimeHourUnit, TextView tvStayTimeMin, TextView tvStayTimeMinUnit,
      RelativeLayout vgEnd, RelativeLayout vgHeader, LinearLayout vgLocalEndPoint,
      LinearLayout vgLocalStartPoint, LinearLayout vgLocalStay, RelativeLayout vgStart,
      RelativeLayout vgStay, View viewLine1, View viewLine2) {
    // Plain assignments with no checks of their own; the values are non-null because bind has
    // already tested each one.
    this.rootView = rootView;
    this.cardViewImageBg = cardViewImageBg;
    this.ivImage = ivImage;
    this.tvEndPointTime = tvEndPointTime;
    this.tvEndPointTimeUnit = tvEndPointTimeUnit;
    this.tvEndTimeHour = tvEndTimeHour;
    this.tvEndTimeHourUnit = tvEndTimeHourUnit;
    this.tvLocalEndPointTimeHour = tvLocalEndPointTimeHour;
    this.tvLocalEndPointTimeHourUnit = tvLocalEndPointTimeHourUnit;
    this.tvLocalEndTimeHour = tvLocalEndTimeHour;
    this.tvLocalEndTimeHourUnit = tvLocalEndTimeHourUnit;
    this.tvLocalHeader = tvLocalHeader;
    this.tvLocalStartPointTimeHour = tvLocalStartPointTimeHour;
    this.tvLocalStartPointTimeHourUnit = tvLocalStartPointTimeHourUnit;
    this.tvLocalStartTimeHour = tvLocalStartTimeHour;
    this.tvLocalStartTimeHourUnit = tvLocalStartTimeHourUnit;
    this.tvStartPointTime = tvStartPointTime;
    this.tvStartPointTimeUnit = tvStartPointTimeUnit;
    this.tvStartTimeHour = tvStartTimeHour;
    this.tvStartTimeHourUnit = tvStartTimeHourUnit;
    this.tvStayTimeHour = tvStayTimeHour;
    this.tvStayTimeHourUnit = tvStayTimeHourUnit;
    this.tvStayTimeMin = tvStayTimeMin;
    this.tvStayTimeMinUnit = tvStayTimeMinUnit;
    this.vgEnd = vgEnd;
    this.vgHeader = vgHeader;
    this.vgLocalEndPoint = vgLocalEndPoint;
    this.vgLocalStartPoint = vgLocalStartPoint;
    this.vgLocalStay = vgLocalStay;
    this.vgStart = vgStart;
    this.vgStay = vgStay;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  /**
   * Overrides ViewBinding.getRoot with a RelativeLayout return type, so callers need no cast.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
  /**
   * With no parent, the inflater has no container to build layout params from, so the root's
   * layout_ attributes are not applied.
   */
  public static ItemTimeAxisBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTimeAxisBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
    // parent is passed only so the inflater can build the root's layout params. Attaching is left
    // to the next step, so a null parent is allowed only with attachToParent false.
    View root = inflater.inflate(R.layout.item_time_axis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
      // Both paths run bind on the fresh root, so inflation and binding fail the same way when the
      // layout lacks a view.
      return bind(root);
  }

  public static ItemTimeAxisBinding bind(View rootView) {
      int id;
      // Labelled block: any lookup that returns null breaks out past the constructor call to the
      // throw below. Because id is set before each search, it then holds the ID that was missing.
      missingId:
      {
          // Lookups run in ascending order of ID name and stop at the first miss. For example, if
          // tv_stay_time_min and vg_end are both absent, the message names only tv_stay_time_min.
          id = R.id.cardView_image_bg;
          // The generic result is cast to the local's type on assignment, so a view with this ID
          // but another class throws ClassCastException instead of reaching the null check.
          CardView cardViewImageBg = ViewBindings.findChildViewById(rootView, id);
          if (cardViewImageBg == null) {
              break missingId;
          }

          id = R.id.iv_image;
          ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
          if (ivImage == null) {
              break missingId;
          }

          id = R.id.tv_end_point_time;
          TextView tvEndPointTime = ViewBindings.findChildViewById(rootView, id);
          if (tvEndPointTime == null) {
              break missingId;
          }

          id = R.id.tv_end_point_time_unit;
          TextView tvEndPointTimeUnit = ViewBindings.findChildViewById(rootView, id);
          if (tvEndPointTimeUnit == null) {
              break missingId;
          }

          id = R.id.tv_end_time_hour;
          TextView tvEndTimeHour = ViewBindings.findChildViewById(rootView, id);
          if (tvEndTimeHour == null) {
              break missingId;
          }

          id = R.id.tv_end_time_hour_unit;
          TextView tvEndTimeHourUnit = ViewBindings.findChildViewById(rootView, id);
          if (tvEndTimeHourUnit == null) {
              break missingId;
          }

          id = R.id.tv_local_end_point_time_hour;
          TextView tvLocalEndPointTimeHour = ViewBindings.findChildViewById(rootView, id);
          if (tvLocalEndPointTimeHour == null) {
              break missingId;
          }

          id = R.id.tv_local_end_point_time_hour_unit;
          TextView tvLocalEndPointTimeHourUnit = ViewBindings.findChildViewById(rootView, id);
          if (tvLocalEndPointTimeHourUnit == null) {
              break missingId;
          }

          id = R.id.tv_local_end_time_hour;
          TextView tvLocalEndTimeHour = ViewBindings.findChildViewById(rootView, id);
          if (tvLocalEndTimeHour == null) {
              break missingId;
          }

          id = R.id.tv_local_end_time_hour_unit;
          TextView tvLocalEndTimeHourUnit = ViewBindings.findChildViewById(rootView, id);
          if (tvLocalEndTimeHourUnit == null) {
              break missingId;
          }

          id = R.id.tv_local_header;
          TextView tvLocalHeader = ViewBindings.findChildViewById(rootView, id);
          if (tvLocalHeader == null) {
              break missingId;
          }

          id = R.id.tv_local_start_point_time_hour;
          TextView tvLocalStartPointTimeHour = ViewBindings.findChildViewById(rootView, id);
          if (tvLocalStartPointTimeHour == null) {
              break missingId;
          }

          id = R.id.tv_local_start_point_time_hour_unit;
          TextView tvLocalStartPointTimeHourUnit = ViewBindings.findChildViewById(rootView, id);
          if (tvLocalStartPointTimeHourUnit == null) {
              break missingId;
          }

          id = R.id.tv_local_start_time_hour;
          TextView tvLocalStartTimeHour = ViewBindings.findChildViewById(rootView, id);
          if (tvLocalStartTimeHour == null) {
              break missingId;
          }

          id = R.id.tv_local_start_time_hour_unit;
          TextView tvLocalStartTimeHourUnit = ViewBindings.findChildViewById(rootView, id);
          if (tvLocalStartTimeHourUnit == null) {
              break missingId;
          }

          id = R.id.tv_start_point_time;
          TextView tvStartPointTime = ViewBindings.findChildViewById(rootView, id);
          if (tvStartPointTime == null) {
              break missingId;
          }

          id = R.id.tv_start_point_time_unit;
          TextView tvStartPointTimeUnit = ViewBindings.findChildViewById(rootView, id);
          if (tvStartPointTimeUnit == null) {
              break missingId;
          }

          id = R.id.tv_start_time_hour;
          TextView tvStartTimeHour = ViewBindings.findChildViewById(rootView, id);
          if (tvStartTimeHour == null) {
              break missingId;
          }

          id = R.id.tv_start_time_hour_unit;
          TextView tvStartTimeHourUnit = ViewBindings.findChildViewById(rootView, id);
          if (tvStartTimeHourUnit == null) {
              break missingId;
          }

          id = R.id.tv_stay_time_hour;
          TextView tvStayTimeHour = ViewBindings.findChildViewById(rootView, id);
          if (tvStayTimeHour == null) {
              break missingId;
          }

          id = R.id.tv_stay_time_hour_unit;
          TextView tvStayTimeHourUnit = ViewBindings.findChildViewById(rootView, id);
          if (tvStayTimeHourUnit == null) {
              break missingId;
          }

          id = R.id.tv_stay_time_min;
          TextView tvStayTimeMin = ViewBindings.findChildViewById(rootView, id);
          if (tvStayTimeMin == null) {
              break missingId;
          }

          id = R.id.tv_stay_time_min_unit;
          TextView tvStayTimeMinUnit = ViewBindings.findChildViewById(rootView, id);
          if (tvStayTimeMinUnit == null) {
              break missingId;
          }

          // From here the lookups turn to container views: the vg_local ones resolve to
          // LinearLayout and the rest to RelativeLayout, matching the field types.
          id = R.id.vg_end;
          RelativeLayout vgEnd = ViewBindings.findChildViewById(rootView, id);
          if (vgEnd == null) {
              break missingId;
          }

          id = R.id.vg_header;
          RelativeLayout vgHeader = ViewBindings.findChildViewById(rootView, id);
          if (vgHeader == null) {
              break missingId;
          }

          id = R.id.vg_local_end_point;
          LinearLayout vgLocalEndPoint = ViewBindings.findChildViewById(rootView, id);
          if (vgLocalEndPoint == null) {
              break missingId;
          }

          id = R.id.vg_local_start_point;
          LinearLayout vgLocalStartPoint = ViewBindings.findChildViewById(rootView, id);
          if (vgLocalStartPoint == null) {
              break missingId;
          }

          id = R.id.vg_local_stay;
          LinearLayout vgLocalStay = ViewBindings.findChildViewById(rootView, id);
          if (vgLocalStay == null) {
              break missingId;
          }

          id = R.id.vg_start;
          RelativeLayout vgStart = ViewBindings.findChildViewById(rootView, id);
          if (vgStart == null) {
              break missingId;
          }

          id = R.id.vg_stay;
          RelativeLayout vgStay = ViewBindings.findChildViewById(rootView, id);
          if (vgStay == null) {
              break missingId;
          }

          // Plain View target, so only absence, never class, can stop binding here.
          id = R.id.view_line1;
          View viewLine1 = ViewBindings.findChildViewById(rootView, id);
          if (viewLine1 == null) {
              break missingId;
          }

          // Last lookup; getting past it means all 32 descendants were found.
          id = R.id.view_line2;
          View viewLine2 = ViewBindings.findChildViewById(rootView, id);
          if (viewLine2 == null) {
              break missingId;
          }

      // rootView is cast only now, after every lookup has passed, so a root that is not a
      // RelativeLayout throws ClassCastException here and not earlier.
      return new ItemTimeAxisBinding((RelativeLayout) rootView, cardViewImageBg, ivImage,
              tvEndPointTime, tvEndPointTimeUnit, tvEndTimeHour, tvEndTimeHourUnit,
              tvLocalEndPointTimeHour, tvLocalEndPointTimeHourUnit, tvLocalEndTimeHour,
              tvLocalEndTimeHourUnit, tvLocalHeader, tvLocalStartPointTimeHour,
              tvLocalStartPointTimeHourUnit, tvLocalStartTimeHour, tvLocalStartTimeHourUnit,
              tvStartPointTime, tvStartPointTimeUnit, tvStartTimeHour, tvStartTimeHourUnit,
              tvStayTimeHour, tvStayTimeHourUnit, tvStayTimeMin, tvStayTimeMinUnit, vgEnd,
              vgHeader, vgLocalEndPoint, vgLocalStartPoint, vgLocalStay, vgStart, vgStay,
              viewLine1, viewLine2);
      }
      // getResourceName turns the numeric ID into its package:type/entry name, e.g.
      // com.soldeza.flutter:id/vg_stay, so the message is readable.
      String missingId = rootView.getResources().getResourceName(id);
      // Thrown instead of returning a binding with a null field, so callers can rely on every
      // public field being set.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
