/*
 * Renders a vertical timeline of TrackStayModel rows, where each row's timeAxisType picks one of
 * four layouts: -1 a header, 0 a stay card with start, end and duration, 1 a start point, and any
 * other value an end point. Times are formatted in a time zone set at construction or through
 * setTimeZone, with an optional second set of local times when setShowLocal is on. selectedIndex
 * greys every stay card except the selected one, and -1 leaves all cards colored. setShowLocal and
 * setSelectedIndex only store values, so callers must refresh the list for rows to redraw.
 */
package io.flutter.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldeza.flutter.R;

import io.flutter.model.TrackStayModel;
import io.flutter.utils.DateUtil;
import io.flutter.utils.StayImageUtil;
import io.flutter.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class TimeAxisAdapter extends BaseQuickAdapter<TrackStayModel, BaseViewHolder> {

    /**
     * All three formatters share one time zone, kept in step by the constructor and setTimeZone.
     * They are mutable and shared by every row, so formatting belongs on the thread that binds
     * rows.
     */
    private SimpleDateFormat dateFormat24 = new SimpleDateFormat("HH:mm"); // 时间
    private SimpleDateFormat dateFormat12 = new SimpleDateFormat("hh:mm");
    /**
     * Yields only the am/pm marker in the default locale, which StringUtils.getAmPm turns into the
     * unit text shown beside the time.
     */
    private SimpleDateFormat dateFormatA = new SimpleDateFormat("a"); // 上下午
    private boolean is24Hour;
    /**
     * When true, convert shows the vg_local_* views and fills them with times from
     * DateUtil.getLocalTime next to the zone-formatted times.
     */
    private boolean isShowLocal;
    /**
     * Layout position of the highlighted stay card; -1 means no selection.
     */
    private int selectedIndex = -1;

    /**
     * is24Hour is fixed for the adapter's life; only the time zone can change later.
     */
    public TimeAxisAdapter(boolean is24Hour, TimeZone timeZone) {
        super(R.layout.item_time_axis);
        this.is24Hour = is24Hour;
        dateFormat12.setTimeZone(timeZone);
        dateFormat24.setTimeZone(timeZone);
        dateFormatA.setTimeZone(timeZone);
    }

    @Override
    protected void convert(BaseViewHolder holder, TrackStayModel item) {
        // The connector-line logic below treats position 1 as the first card and the last position
        // as the final card, which assumes one row ahead of the cards at position 0.
        int position = holder.getLayoutPosition();

        // 12-hour rows widen the stay column to 125dp and the start and end columns to 55dp so the
        // am/pm unit fits; AutoSizeUtils converts these to pixels. 24-hour rows keep the layout's
        // widths.
        if (!is24Hour) { // 12小时制页面调整
            RelativeLayout vgStay = holder.getView(R.id.vg_stay);
            RelativeLayout.LayoutParams stayParams = (RelativeLayout.LayoutParams) vgStay.getLayoutParams();
            stayParams.width = AutoSizeUtils.dp2px(mContext, 125);
            vgStay.setLayoutParams(stayParams);

            RelativeLayout vgStart = holder.getView(R.id.vg_start);
            RelativeLayout.LayoutParams startParams = (RelativeLayout.LayoutParams) vgStart.getLayoutParams();
            startParams.width = AutoSizeUtils.dp2px(mContext, 55);
            vgStart.setLayoutParams(startParams);

            RelativeLayout vgEnd = holder.getView(R.id.vg_end);
            RelativeLayout.LayoutParams endParams = (RelativeLayout.LayoutParams) vgEnd.getLayoutParams();
            endParams.width = AutoSizeUtils.dp2px(mContext, 55);
            vgEnd.setLayoutParams(endParams);
        }

        // In this BaseViewHolder, setGone(id, true) makes the view visible, so the local-time
        // views appear only when isShowLocal is set.
        holder.setGone(R.id.vg_local_stay, isShowLocal);
        holder.setGone(R.id.vg_local_start_point, isShowLocal);
        holder.setGone(R.id.vg_local_end_point, isShowLocal);
        holder.setGone(R.id.tv_local_header, isShowLocal);

        // Each branch shows exactly one of vg_header, vg_stay, vg_start and vg_end and hides the
        // other three, so a recycled row never keeps another type's layout.
        if (item.getTimeAxisType() == -1) { // 头部
            holder.setGone(R.id.vg_stay, false);
            holder.setGone(R.id.vg_start, false);
            holder.setGone(R.id.vg_end, false);
            holder.setGone(R.id.vg_header, true);
        } else if (item.getTimeAxisType() == 0) { // 驻留点

            holder.setGone(R.id.vg_stay, true);
            holder.setGone(R.id.vg_start, false);
            holder.setGone(R.id.vg_end, false);
            holder.setGone(R.id.vg_header, false);

            CardView cardView = holder.getView(R.id.cardView_image_bg);
            ImageView ivImage = holder.getView(R.id.iv_image);
            ivImage.setImageResource(StayImageUtil.getTimeAxisImg(item));

            // 隐藏首尾卡牌竖线
            if (mData.size() == 2) {
                setLineVisible(holder.getView(R.id.view_line1), false);
                setLineVisible(holder.getView(R.id.view_line2), false);
            } else if (position == 1) {
                setLineVisible(holder.getView(R.id.view_line1), false);
                setLineVisible(holder.getView(R.id.view_line2), true);
            } else if (position == mData.size() - 1) {
                setLineVisible(holder.getView(R.id.view_line1), true);
                setLineVisible(holder.getView(R.id.view_line2), false);
            } else {
                setLineVisible(holder.getView(R.id.view_line1), true);
                setLineVisible(holder.getView(R.id.view_line2), true);
            }

            // Example: with selectedIndex 3, cards at every other position turn 0xffd9d9d9 and
            // lose the selected state, while card 3 keeps its own color. With -1, every card gets
            // its own color and is marked selected.
            if (selectedIndex != -1 && position != selectedIndex) { // 已选中位置不同
                cardView.setCardBackgroundColor(0xffd9d9d9);
                holder.itemView.setSelected(false);
            } else {
                cardView.setCardBackgroundColor(StayImageUtil.getTimeAxisBg(0, item));
                holder.itemView.setSelected(true);
            }

            // These parsed Dates feed both the displayed times and the duration computed below.
            Date startTime = DateUtil.ISO2Date(item.getStart_time()); // 开始时间
            Date endTime = DateUtil.ISO2Date(item.getEnd_time()); // 结束时间
            if (is24Hour) {
                holder.setText(R.id.tv_start_time_hour, dateFormat24.format(startTime)) // 开始小时
                        .setText(R.id.tv_start_time_hour_unit, ""); // 开始小时单位
                holder.setText(R.id.tv_end_time_hour, dateFormat24.format(endTime)) // 结束小时
                        .setText(R.id.tv_end_time_hour_unit, ""); // 结束小时单位
            } else {
                holder.setText(R.id.tv_start_time_hour, dateFormat12.format(startTime)) // 开始小时
                        .setText(R.id.tv_start_time_hour_unit, StringUtils.getAmPm(dateFormatA.format(startTime))); // 开始小时单位
                holder.setText(R.id.tv_end_time_hour, dateFormat12.format(endTime)) // 结束小时
                        .setText(R.id.tv_end_time_hour_unit, StringUtils.getAmPm(dateFormatA.format(endTime))); // 结束小时单位
            }

            if (isShowLocal) {
                // 设置本地时间
                Date startLocal = DateUtil.getLocalTime(item.getStart_time()); // 开始时间
                Date endLocal = DateUtil.getLocalTime(item.getEnd_time()); // 结束时间
                if (is24Hour) {
                    holder.setText(R.id.tv_local_start_time_hour, dateFormat24.format(startLocal)) // 开始小时
                            .setText(R.id.tv_local_start_time_hour_unit, ""); // 开始小时单位
                    holder.setText(R.id.tv_local_end_time_hour, dateFormat24.format(endLocal)) // 结束小时
                            .setText(R.id.tv_local_end_time_hour_unit, ""); // 结束小时单位
                } else {
                    holder.setText(R.id.tv_local_start_time_hour, dateFormat12.format(startLocal)) // 开始小时
                            .setText(R.id.tv_local_start_time_hour_unit, StringUtils.getAmPm(dateFormatA.format(startLocal))); // 开始小时单位
                    holder.setText(R.id.tv_local_end_time_hour, dateFormat12.format(endLocal)) // 结束小时
                            .setText(R.id.tv_local_end_time_hour_unit, StringUtils.getAmPm(dateFormatA.format(endLocal))); // 结束小时单位
                }
            }

            // The duration is truncated to whole minutes and then split. Example: 95 minutes gives
            // 1 hour and 35 minutes. 45 minutes blanks the hour fields and shows 45 with minutes4.
            // Exactly 60 shows 1 hour and blanks the minute fields.
            long totalMinutes = (endTime.getTime() - startTime.getTime()) / (60 * 1000); // 总分钟
            long stayHour = totalMinutes / 60; // 小时数
            long stayMin = totalMinutes % 60; // 分钟数
            if (stayHour > 0) {
                holder.setText(R.id.tv_stay_time_hour, String.valueOf(stayHour)) // 逗留小时
                        .setText(R.id.tv_stay_time_hour_unit, mContext.getString(R.string.hours3)); // 逗留小时单位
            } else {
                // Blanks the fields rather than skipping them, so a recycled row does not keep a
                // previous item's hours.
                holder.setText(R.id.tv_stay_time_hour, "") // 逗留小时
                        .setText(R.id.tv_stay_time_hour_unit, ""); // 逗留小时单位
            }

            if (stayMin > 0) {
                holder.setText(R.id.tv_stay_time_min, String.valueOf(stayMin)); // 逗留分钟
                // The minute unit depends on whether an hour part precedes it: minutes3 after
                // hours, minutes4 when standing alone.
                if (stayHour > 0) {
                    holder.setText(R.id.tv_stay_time_min_unit, mContext.getString(R.string.minutes3)); // 逗留分钟单位
                } else {
                    holder.setText(R.id.tv_stay_time_min_unit, mContext.getString(R.string.minutes4)); // 逗留分钟单位
                }
            } else {
                holder.setText(R.id.tv_stay_time_min, "") // 逗留分钟
                        .setText(R.id.tv_stay_time_min_unit, ""); // 逗留分钟单位
            }
        } else if (item.getTimeAxisType() == 1) { // 开始点

            holder.setGone(R.id.vg_stay, false);
            holder.setGone(R.id.vg_start, true);
            holder.setGone(R.id.vg_end, false);
            holder.setGone(R.id.vg_header, false);

            // A start-point row shows a single timestamp and no duration.
            Date startTime = DateUtil.ISO2Date(item.getStart_time()); // 开始时间
            if (is24Hour) {
                holder.setText(R.id.tv_start_point_time, dateFormat24.format(startTime)) // 开始时间
                        .setText(R.id.tv_start_point_time_unit, ""); // 开始时间单位
            } else {
                holder.setText(R.id.tv_start_point_time, dateFormat12.format(startTime)) // 开始时间
                        .setText(R.id.tv_start_point_time_unit, StringUtils.getAmPm(dateFormatA.format(startTime))); // 开始时间单位
            }
            if (isShowLocal) {
                // 设置本地时间
                Date localStart = DateUtil.getLocalTime(item.getStart_time());
                if (is24Hour) {
                    holder.setText(R.id.tv_local_start_point_time_hour, dateFormat24.format(localStart)) // 开始小时
                            .setText(R.id.tv_local_start_point_time_hour_unit, ""); // 开始小时单位
                } else {
                    holder.setText(R.id.tv_local_start_point_time_hour, dateFormat12.format(localStart)) // 开始小时
                            .setText(R.id.tv_local_start_point_time_hour_unit, StringUtils.getAmPm(dateFormatA.format(localStart))); // 开始小时单位
                }
            }
        } else { // 结束点
            // An end-point row mirrors the start-point layout, using the vg_end views and its own
            // text ids.
            holder.setGone(R.id.vg_stay, false);
            holder.setGone(R.id.vg_start, false);
            holder.setGone(R.id.vg_end, true);
            holder.setGone(R.id.vg_header, false);

            Date startTime = DateUtil.ISO2Date(item.getStart_time()); // 开始时间
            if (is24Hour) {
                holder.setText(R.id.tv_end_point_time, dateFormat24.format(startTime)) // 开始时间
                        .setText(R.id.tv_end_point_time_unit, ""); // 开始时间单位
            } else {
                holder.setText(R.id.tv_end_point_time, dateFormat12.format(startTime)) // 开始时间
                        .setText(R.id.tv_end_point_time_unit, StringUtils.getAmPm(dateFormatA.format(startTime))); // 开始时间单位
            }
            if (isShowLocal) {
                // 设置本地时间
                Date localEnd = DateUtil.getLocalTime(item.getStart_time());
                if (is24Hour) {
                    holder.setText(R.id.tv_local_end_point_time_hour, dateFormat24.format(localEnd)) // 开始小时
                            .setText(R.id.tv_local_end_point_time_hour_unit, ""); // 开始小时单位
                } else {
                    holder.setText(R.id.tv_local_end_point_time_hour, dateFormat12.format(localEnd)) // 开始小时
                            .setText(R.id.tv_local_end_point_time_hour_unit, StringUtils.getAmPm(dateFormatA.format(localEnd))); // 开始小时单位
                }
            }
        }
    }

    /**
     * Lines stay in the layout and only change color, so a hidden line keeps the card spacing.
     * Visible lines are 0xffecf2ff.
     */
    private void setLineVisible(View view, boolean visible) {
        if (visible) {
            view.setBackgroundColor(0xffecf2ff);
        } else {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
    }


    /**
     * Updates all three formatters and rebinds every row, so times already on screen switch zone
     * at once.
     */
    public void setTimeZone(TimeZone timeZone) {
        dateFormat12.setTimeZone(timeZone);
        dateFormat24.setTimeZone(timeZone);
        dateFormatA.setTimeZone(timeZone);
        notifyDataSetChanged();
    }

    /**
     * Does not refresh rows; call notifyDataSetChanged, or setTimeZone, afterwards for the change
     * to show.
     */
    public void setShowLocal(boolean showLocal) {
        isShowLocal = showLocal;
    }

    /**
     * 选中项目卡片背景颜色不同
     */
    public void setSelectedIndex(int position) {
        // Only stores the position; the caller must notify the adapter so card colors redraw.
        selectedIndex = position;
    }

    /**
     * Returns -1 when nothing is selected.
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }
}
