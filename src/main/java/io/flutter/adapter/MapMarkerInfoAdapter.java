/*
 * Builds the bubble shown above a map marker. One inflated view is reused for every marker: it is
 * filled from the marker's TrackStayModel tag and given a click handler that broadcasts that
 * model. Markers without such a tag get the same view back, hidden. getInfoContents returns null,
 * leaving the bubble to getInfoWindow.
 */
package io.flutter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.model.Marker;
import com.soldeza.flutter.R;

import io.flutter.model.EventMsg;
import io.flutter.model.TrackStayModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 地图标记气泡
 */
public class MapMarkerInfoAdapter implements HuaweiMap.InfoWindowAdapter {

    private Context context;
    /**
     * Inflated once in the constructor and shared by all markers, so each call overwrites the
     * texts and click listener left by the previous marker.
     */
    private final View mWindow;

    public MapMarkerInfoAdapter(Context context) {
        this.context = context;
        mWindow = View.inflate(context, R.layout.item_map_time, null);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        if (marker.getTag() != null && marker.getTag() instanceof TrackStayModel) {
            mWindow.setVisibility(View.VISIBLE);
            TrackStayModel stayModel = (TrackStayModel) marker.getTag();
            LinearLayout layoutRoot = mWindow.findViewById(R.id.vg_root);
            TextView tvName = mWindow.findViewById(R.id.tv_name);
            TextView tvAddress = mWindow.findViewById(R.id.tv_address);

            tvAddress.setText(stayModel.getAddress());
            // Title priority is group name, then my_address when address_type is positive, then
            // POI name, else the localized unknown-address string. The address line is set in
            // every case.
            if (!TextUtils.isEmpty(stayModel.getGroup_name())) {
                tvName.setText(stayModel.getGroup_name());
            } else if (stayModel.getAddress_type() > 0){
                tvName.setText(stayModel.getMy_address());
            } else if (!TextUtils.isEmpty(stayModel.getPoi_name())) {
                tvName.setText(stayModel.getPoi_name());
            } else {
                tvName.setText(context.getString(R.string.unknown_address));
            }
            // Posts this marker's stay model on the default EventBus where the view takes taps; a
            // map draws the bubble as an image, so there TrackActivity's info-window listener posts it.
            layoutRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new EventMsg(EventMsg.CODE_CLICK_MAP_MARKER_INFO, "", stayModel));
                }
            });
            return mWindow;
        } else {
            // Returns the shared view hidden rather than null when the tag is missing or of
            // another type.
            mWindow.setVisibility(View.GONE);
        }
        return mWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Null here leaves the bubble entirely to getInfoWindow.
        return null;
    }
}
