/*
 * Shows one person's location history for a chosen time window on a map, with a horizontal time
 * axis of stays below it. A slider selection triggers getTrack, whose JSON reply is split into
 * devices that each carry their own list of track items, and then initSelectDevices picks one
 * device. initTrackData walks that device's items into line segments, group and stay lists, arrive
 * and leave points, and start and end points; drawTrack renders them and initTimeAxis lists them.
 * Tapping a group circle or a marker's info window switches to a stay-detail view drawn by
 * initGroupDetailMap, and the back key or the title bar's left button returns to the overview. All
 * these methods share the activity's list fields, which replace empties before each rebuild.
 */
package io.flutter.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huawei.hms.maps.CameraUpdate;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.OnMapReadyCallback;
import com.huawei.hms.maps.common.util.CoordinateConverter;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;
import com.huawei.hms.maps.model.Circle;
import com.huawei.hms.maps.model.CircleOptions;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;
import com.huawei.hms.maps.model.Polyline;
import com.huawei.hms.maps.model.PolylineOptions;
import com.soldeza.flutter.R;
import com.soldeza.flutter.databinding.ActivityTrackBinding;
import com.lxj.xpopup.XPopup;

import io.flutter.adapter.MapMarkerInfoAdapter;
import io.flutter.adapter.TimeAxisAdapter;
import io.flutter.base.BaseActivity;
import io.flutter.http.Api;
import io.flutter.http.BaseObserver;
import io.flutter.http.HttpError;
import io.flutter.http.RetrofitProvider;
import io.flutter.model.DevicesModel;
import io.flutter.model.EventMsg;
import io.flutter.model.MarkerLatLng;
import io.flutter.model.TackCoordinatesModel;
import io.flutter.model.TrackLocationModel;
import io.flutter.model.TrackModel;
import io.flutter.model.TrackStayModel;
import io.flutter.utils.BitmapUtils;
import io.flutter.utils.DateUtil;
import io.flutter.utils.LocationUtil;
import io.flutter.utils.StatusBarUtil;
import io.flutter.utils.StayImageUtil;
import io.flutter.utils.StringUtils;
import io.flutter.utils.SystemUtil;
import io.flutter.view.CollectAddressView;
import io.flutter.view.DevicePickerView;
import io.flutter.view.SliderBar;
import io.flutter.view.TittleBar;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * State lives in fields because map callbacks, the slider, the device picker and the network reply
 * all reach this activity at different times.
 */
public class TrackActivity extends BaseActivity {

    /**
     * When personalId is non-empty it is the id sent with track and address requests; otherwise
     * accountId is sent.
     */
    private String accountId, accountName, personalId, groupId;
    private ActivityTrackBinding binding;
    private HuaweiMap hMap;
    /**
     * Bounds of the requested window. The slider replaces both objects, and getLineColor measures
     * each point's time against them.
     */
    private Calendar calendarStart = Calendar.getInstance(), calendarEnd = Calendar.getInstance();

    private boolean canAddAddress;//是否添加常去地点

    /**
     * First and last points of the current track, each either a TrackLocationModel or a
     * TrackStayModel. Both are null after replace and when the device has no items. drawTrack and
     * initTimeAxis use them to choose start and end markers and entries.
     */
    private Object startModel, lastModel;
    private DevicesModel selectDevice;
    private List<DevicesModel> devicesModelList = new ArrayList<>();
    private DevicePickerView devicePickerView;

    /**
     * Segment under construction. Stay and location points are appended until a group stay ends
     * it, and then it moves into lineOptionsList. colorValueList holds one color per point in the
     * same order and is attached when the segment closes.
     */
    private PolylineOptions polylineOptions;

    List<Integer> colorValueList = new ArrayList<>();

    /**
     * stayList and groupList keep one entry per distinct stay (by equals), for plain stays and for
     * named groups. timeAxisList keeps every stay in track order, later gets the synthetic
     * entries, and is the adapter's data, so its indexes equal adapter positions.
     */
    private List<TrackStayModel> stayList = new ArrayList<>(), groupList = new ArrayList<>(), timeAxisList = new ArrayList<>();
    private List<PolylineOptions> lineOptionsList = new ArrayList<>();
    /**
     * Points where the track enters a group (the point just before it) and leaves it (the first
     * point after it), drawn as small circles.
     */
    private List<LatLng> arriveLatLngList = new ArrayList<>(), leaveLatLngList = new ArrayList<>();

    private List<MarkerLatLng> markerLatLngList = new ArrayList<>();

    /**
     * line_type1 shows (1) or hides (0) the overview lines and the arrive/leave circles;
     * line_type2 does the same for the path joining a stay's coordinates in the detail view.
     */
    private int line_type1 = 1, line_type2 = 1;

    private boolean is24Hour;
    /**
     * True while the last processed track item was a group stay; used to detect entering and
     * leaving a group.
     */
    private boolean lastIsGroup = false;

    private int myTimeZoneHour, heTimeZoneHour;
    private TimeZone timeZone = TimeZone.getDefault();
    private int timeZoneType = 0;//0是自己的时区  1是对方的时区
    /**
     * Marker whose info window was last opened from the time axis, so that a tap on an entry
     * without a marker can close it.
     */
    private Marker lastShowMark;
    /**
     * Stay shown in the detail view; null in the overview.
     */
    private TrackStayModel clickStayModel;

    @Override
    protected void init(Bundle savedInstanceState) {
        binding = getDataBinding();
        StatusBarUtil.immersive(this);

        // A missing extra reads as null; TextUtils.isEmpty treats null and empty alike when
        // choosing between personalId and accountId.
        accountId = getIntent().getStringExtra("accountId");
        personalId = getIntent().getStringExtra("personalId");
        groupId = getIntent().getStringExtra("groupId");
        accountName = getIntent().getStringExtra("accountName");
        log("accountId   " + accountId);
        log("personalId   " + personalId);
        binding.tittleBar.setTittleText(accountName);

        //12/24小时制
        is24Hour = DateFormat.is24HourFormat(this);
        // The system's own 12/24-hour setting is used only when SystemUtil reports language 1; any
        // other language forces 24-hour display.
        if (SystemUtil.getSystemLanguage() != 1) {
            is24Hour = true;
        }
        binding.sliderBar.setIs24Hour(is24Hour);
        myTimeZoneHour = DateUtil.getOffHourByTimeZone(TimeZone.getDefault().getID(), calendarStart.getTimeInMillis());

        // Taps on these views are routed to onClickView.
        setOnClickViews(binding.vgDevice, binding.vgLineType1, binding.vgLineType2, binding.vgBottom);

        binding.tittleBar.setOnLeftClickListener(new TittleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                // In the detail view the left button returns to the overview instead of closing
                // the activity, as onBackPressed does.
                if (binding.vgStayDetail.getVisibility() == View.VISIBLE) {
                    backToAll();
                } else {
                    finish();
                }
            }
        });

        binding.tittleBar.setOnRightClickListener(new TittleBar.OnRightClickListener() {
            @Override
            public void onClick() {
                // The address is saved against personalId, or against accountId when personalId is
                // empty. The last argument is true when no personalId was given or when it equals
                // accountId.
                CollectAddressView collectAddressView = new CollectAddressView(getBaseActivity(), clickStayModel, TextUtils.isEmpty(personalId) ? accountId : personalId, TextUtils.isEmpty(personalId) || accountId.equals(personalId));
                collectAddressView.setOnAddListener(new CollectAddressView.OnAddListener() {
                    @Override
                    public void onAdd(int address_type, String my_address) {
                        // The chosen type and address are written back onto the clicked stay, so a
                        // later showGroupDetail for the same stay reads the new address_type.
                        clickStayModel.setAddress_type(address_type);
                        clickStayModel.setMy_address(my_address);

                        binding.tittleBar.setRightVisibility(View.GONE);

                        // Same name precedence as showGroupDetail: a group name wins over the
                        // saved address.
                        if (!TextUtils.isEmpty(clickStayModel.getGroup_name())) {
                            binding.tvStayName.setText(clickStayModel.getGroup_name());
                        } else if (clickStayModel.getAddress_type() > 0) {
                            binding.tvStayName.setText(clickStayModel.getMy_address());
                        }
                    }
                });
                new XPopup.Builder(TrackActivity.this)
                        .autoFocusEditText(false)
                        .asCustom(collectAddressView).show();
            }
        });

        // The map is created asynchronously. Until onMapReady sets hMap, initTrackData returns
        // early and replace skips clearing the map.
        initMap(savedInstanceState);

        initSliderBar();

    }

    private void initSliderBar() {
        binding.sliderBar.setOnSelectListener(new SliderBar.OnSelectListener() {
            @Override
            public void onSelect(Calendar calendarStart, Calendar calendarEnd) {
                // The slider hands over its own Calendar objects, and these replace the
                // activity's; getTrack and getLineColor read the new bounds.
                TrackActivity.this.calendarStart = calendarStart;
                TrackActivity.this.calendarEnd = calendarEnd;

                // A new selection always refetches and then fits the camera to the track (type 1).
                getTrack(1);
            }
        });
    }

    private TimeAxisAdapter timeAxisAdapter;
    /**
     * Refreshed from the selected device's multiple_timezones flag on each time-axis rebuild.
     * showGroupDetail also reads it to choose between one and two lines of times.
     */
    private boolean isShowLocal = false;//是否显示本地时间

    /**
     * Adds the synthetic entries to timeAxisList and hands the list to the adapter. It runs after
     * drawTrack, which gives markers only to entries whose timeAxisType is 0. Type 1 marks a start
     * location, type 2 an end location, and type -1 the leading placeholder.
     */
    private void initTimeAxis(int cameraOpType) {
        //判断是否要显示本地时区
        isShowLocal = selectDevice.isMultiple_timezones();

        if (startModel != null && lastModel != null) {
            binding.tvNoTimeAxis.setVisibility(View.GONE);
            binding.recyclerViewTimeAxis.setVisibility(View.VISIBLE);

            if (isShowLocal) {
                binding.viewTimeAxisBlue.setVisibility(View.VISIBLE);
            }

            // A start entry is added only when the track starts at a raw location that is not also
            // its last point; a stay at the start is already in the list.
            if (!startModel.equals(lastModel)) {
                if (startModel instanceof TrackLocationModel) {
                    TrackStayModel model = new TrackStayModel();
                    model.setTimeAxisType(1);
                    model.setLatitude(((TrackLocationModel) startModel).getLatitude());
                    model.setLongitude(((TrackLocationModel) startModel).getLongitude());
                    model.setStart_time(((TrackLocationModel) startModel).getCreated());
                    timeAxisList.add(0, model);
                }
            }

            // A track that ends on a raw location gets a type 2 entry; a track that ends on a stay
            // needs nothing extra.
            if (lastModel instanceof TrackLocationModel) {
                TrackStayModel model = new TrackStayModel();
                model.setTimeAxisType(2);
                model.setLatitude(((TrackLocationModel) lastModel).getLatitude());
                model.setLongitude(((TrackLocationModel) lastModel).getLongitude());
                model.setStart_time(((TrackLocationModel) lastModel).getCreated());
                timeAxisList.add(model);
            }

            //插入一个空位，为了便于滑动
            TrackStayModel model = new TrackStayModel();
            model.setTimeAxisType(-1);
            // Because the placeholder sits at index 0 of the same list the adapter shows, adapter
            // positions still equal timeAxisList indexes.
            timeAxisList.add(0, model);
        } else {
            binding.tvNoTimeAxis.setVisibility(View.VISIBLE);
            binding.recyclerViewTimeAxis.setVisibility(View.GONE);
            binding.viewTimeAxisBlue.setVisibility(View.GONE);
        }

        // The adapter and layout manager are built once; later calls only swap the data, the
        // local-time flag and the selection.
        if (timeAxisAdapter == null) {
            timeAxisAdapter = new TimeAxisAdapter(is24Hour, timeZone);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.recyclerViewTimeAxis.setLayoutManager(layoutManager);
            binding.recyclerViewTimeAxis.setAdapter(timeAxisAdapter);

            timeAxisAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    onTimeAxisClick(position);
                }
            });
        }
        timeAxisAdapter.setShowLocal(isShowLocal);
        timeAxisAdapter.setNewData(timeAxisList);
    }

    /**
     * Positions index timeAxisList directly. An entry with a marker opens its info window, becomes
     * the selected item and is scrolled into view. An entry without a marker (placeholder, start
     * or end location) only closes the last opened window. The camera pans unless the latitude or
     * longitude is exactly 0.
     */
    private void onTimeAxisClick(int position) {
        TrackStayModel trackStayModel = timeAxisList.get(position);
        //显示点击的这个气泡
        Marker marker = trackStayModel.getMarker();
        if (marker != null) {
            marker.showInfoWindow();
            lastShowMark = marker;
            timeAxisAdapter.setSelectedIndex(position);
            timeAxisAdapter.notifyDataSetChanged();
            binding.recyclerViewTimeAxis.scrollToPosition(position);
        } else {
            if (lastShowMark != null) {
                lastShowMark.hideInfoWindow();
            }
        }

        //地图滑动到点击的这个位置
        if (trackStayModel.getLatitude() != 0 && trackStayModel.getLongitude() != 0) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(createLatLng(trackStayModel.getLatitude(), trackStayModel.getLongitude()));
            hMap.animateCamera(cameraUpdate);
        }
    }

    /**
     * Key for the map view's nested state bundle.
     */
    private static final String MAPVIEW_BUNDLE_KEY = "MapViewBundleKey";

    private void initMap(Bundle savedInstanceState) {
        Bundle mapViewBundle = null;
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY);
        }
        // The map view is given its saved state, if any, before the asynchronous map request.
        binding.mapView.onCreate(mapViewBundle);
        binding.mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(HuaweiMap huaweiMap) {
                // Drawing that runs before this point either returns early or skips clearing the
                // map.
                hMap = huaweiMap;
                //信息窗口
                hMap.setInfoWindowAdapter(new MapMarkerInfoAdapter(TrackActivity.this));
                // The map draws the info window as an image, so a tap on it reaches this listener
                // and not the window's views; a stay's tap shows its detail.
                hMap.setOnInfoWindowClickListener(new HuaweiMap.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick(Marker marker) {
                        // The stay travels as the event's object, and onEvent casts it back.
                        if (marker.getTag() instanceof TrackStayModel) {
                            EventBus.getDefault().post(new EventMsg(EventMsg.CODE_CLICK_MAP_MARKER_INFO, "", marker.getTag()));
                        }
                    }
                });
                //去除放大缩小控件
                hMap.getUiSettings().setZoomControlsEnabled(false);

                // Initial view before any track arrives; drawTrack moves the camera once data is
                // drawn.
                CameraUpdate update = CameraUpdateFactory.newLatLng(new LatLng(39.917242, 116.396991));
                hMap.moveCamera(update);
                update = CameraUpdateFactory.zoomTo(13);
                hMap.moveCamera(update);

                hMap.setOnCircleClickListener(new HuaweiMap.OnCircleClickListener() {
                    @Override
                    public void onCircleClick(Circle circle) {
                        // Only group circles are clickable and tagged; a circle without a tag is
                        // ignored.
                        if (circle.getTag() == null) return;
                        clickStayModel = (TrackStayModel) circle.getTag();
                        showGroupDetail();
                    }
                });

                hMap.setOnMarkerClickListener(new HuaweiMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        // Returning false lets the map run its default handling, which includes
                        // showing the info window. Markers without a stay tag get only that
                        // handling.
                        if (marker.getTag() == null || !(marker.getTag() instanceof TrackStayModel)) {
                            return false;
                        }

                        TrackStayModel trackStayModel = (TrackStayModel) marker.getTag();
                        // Looks up by identity, since the same object is both the marker's tag and
                        // the timeAxisList entry.
                        int i = -1;
                        for (int j = 0; j < timeAxisList.size(); j++) {
                            if (timeAxisList.get(j) == trackStayModel) {
                                i = j;
                                break;
                            }
                        }

                        // A stay that is missing from the axis consumes the tap by returning true,
                        // so no default handling runs.
                        if (i < 0) return true;
                        final int finalI = i;
                        // Posted so that the axis selection and the camera pan run after the map
                        // finishes handling this tap.
                        binding.tvStayStartEnd.post(new Runnable() {
                            @Override
                            public void run() {
                                onTimeAxisClick(finalI);
                            }
                        });

                        return false;
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (binding.vgStayDetail.getVisibility() == View.VISIBLE) {
            backToAll();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onClickView(View v) {
        // The picker exists only after a successful fetch that returned at least one device.
        if (v == binding.vgDevice) {
            if (devicePickerView == null) {
                toast(getString(R.string.no_device));
            } else {
                new XPopup.Builder(this).asCustom(devicePickerView).show();
            }
        } else if (v == binding.vgLineType1) {
            // Flipping to 0 removes the drawn lines and arrive/leave circles and forgets their
            // handles. Flipping to 1 re-adds them from the stored options and point lists, so
            // nothing is refetched.
            line_type1 = line_type1 == 0 ? 1 : 0;
            if (line_type1 == 0) {
                binding.ivLineType1.setImageResource(R.drawable.icon_map_type1);
                for (Circle circle : arriveLeaveCircleList) {
                    circle.remove();
                }
                for (Polyline polyline : polylineList) {
                    polyline.remove();
                }

                arriveLeaveCircleList.clear();
                polylineList.clear();
            } else {
                binding.ivLineType1.setImageResource(R.drawable.icon_map_type0);
                for (PolylineOptions item : lineOptionsList) {
                    Polyline polyline = hMap.addPolyline(item);
                    polylineList.add(polyline);
                }
                //分组点
                for (LatLng latLng : arriveLatLngList) {
                    drawArrive(latLng);
                }
                for (LatLng latLng : leaveLatLngList) {
                    drawLeave(latLng);
                }
            }
        } else if (v == binding.vgLineType2) {
            // This control is shown only in the detail view. Turning it on redraws the whole
            // detail map. Turning it off removes just the path, because initGroupDetailMap empties
            // polylineList before adding that path.
            line_type2 = line_type2 == 0 ? 1 : 0;
            if (line_type2 == 0) {
                binding.ivLineType2.setImageResource(R.drawable.icon_map_type1);
                for (Polyline polyline : polylineList) {
                    polyline.remove();
                }
                polylineList.clear();
            } else {
                binding.ivLineType2.setImageResource(R.drawable.icon_map_type0);
                initGroupDetailMap();
            }
        }
    }

    /**
     * Rebuilds the overview from the selected device's already loaded items, using camera type 2
     * to zoom out one step instead of refitting. It then restores the overview controls and drops
     * the clicked stay.
     */
    private void backToAll() {
        initTrackData(2);
        clickStayModel = null;
        binding.tvMapCredential1.setVisibility(View.VISIBLE);
        binding.tvMapCredential2.setVisibility(View.GONE);
        binding.vgBottom.setVisibility(View.VISIBLE);
        binding.vgDevice.setVisibility(View.VISIBLE);
        binding.tittleBar.setTittleText(accountName);
        binding.vgTip.setVisibility(View.VISIBLE);
        binding.vgLineType1.setVisibility(View.VISIBLE);
        binding.vgStayDetail.setVisibility(View.GONE);
        binding.vgLineType2.setVisibility(View.GONE);
        binding.tittleBar.setRightVisibility(View.GONE);
    }

    private void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
        binding.sliderBar.setTimeZone(this.timeZone);
        calendarStart.setTimeZone(this.timeZone);
        calendarEnd.setTimeZone(this.timeZone);
        // Reading a field makes each calendar recompute its fields in the new zone.
        calendarStart.get(Calendar.HOUR_OF_DAY);
        calendarEnd.get(Calendar.HOUR_OF_DAY);
        if (timeAxisAdapter != null) {
            timeAxisAdapter.setTimeZone(this.timeZone);
        }
    }

    /**
     * Converts both bounds to ISO strings in the current zone and requests the track with the
     * person id, groupId and a fixed 65. The call runs on the IO scheduler, and results are
     * handled on the main thread.
     */
    private void getTrack(int cameraOpType) {
        showLoading();
        String start_time = DateUtil.date2ISO(calendarStart.getTime(), timeZone.getID());
        String end_time = DateUtil.date2ISO(calendarEnd.getTime(), timeZone.getID());

        RetrofitProvider.getRetrofit().create(Api.class).getTrack(TextUtils.isEmpty(personalId) ? accountId : personalId, groupId, start_time, end_time, 65)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            // Old data is cleared before parsing, so a malformed reply leaves an
                            // empty map rather than stale lines.
                            replace();
                            JSONObject obj = new JSONObject(json);
                            // A missing key makes getJSONObject, getBoolean or getString throw
                            // JSONException, which is reported as a load failure.
                            JSONObject aggregated_locations = obj.getJSONObject("aggregated_locations");
                            JSONObject devices = obj.getJSONObject("devices");

                            canAddAddress = obj.getBoolean("can_add_address");

                            devicesModelList.clear();
                            // devices is an object keyed by device id. Each value is parsed with
                            // fastjson, and the key becomes the model's id, which then selects
                            // that device's array in aggregated_locations.
                            Iterator<String> iterator = devices.keys();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                String val = devices.getString(key);

                                DevicesModel model = JSON.parseObject(val, DevicesModel.class);
                                model.setId(key);
                                devicesModelList.add(model);
                            }

                            for (DevicesModel model : devicesModelList) {
                                String tackJson = aggregated_locations.getString(model.getId());
                                model.setTackList(JSON.parseArray(tackJson, TrackModel.class));
                            }

                            // Picks a device and draws; cameraOpType passes through to drawTrack.
                            initSelectDevices(cameraOpType);
                        } catch (JSONException e) {
                            toast(getString(R.string.net_load_fail));
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(HttpError error) {
                        // Error code 60003 gets a fixed not-authorized message; other server
                        // errors show their own text.
                        if (error.getErrorCode() == 60003) {
                            toast(getString(R.string.not_authed));
                        } else {
                            toast(error.getErrorMsg());
                        }
                    }

                    @Override
                    public void onHttpFail(Throwable e, HttpError httpError) {
                        toast(getString(R.string.net_load_fail));
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideLoading();
                    }
                });
    }

    /**
     * With nothing selected, the choice is the primary device, else the first device with category
     * 2 or 3, else the first in the list. After a refetch the previous choice is matched by id in
     * the new list, since the models are new objects; if it is gone, the first device is used.
     */
    private void initSelectDevices(int cameraOpType) {
        // With no devices, the selection and picker are cleared so that the device button shows a
        // toast instead, and the time axis is hidden.
        if (devicesModelList.size() == 0) {
            selectDevice = null;
            toast(getString(R.string.no_track));
            binding.tvDevice.setText(getString(R.string.choose_device));
            binding.ivDevice.setImageResource(R.drawable.icon_device);
            devicePickerView = null;
            binding.tvNoTimeAxis.setVisibility(View.VISIBLE);
            binding.recyclerViewTimeAxis.setVisibility(View.GONE);
            binding.viewTimeAxisBlue.setVisibility(View.GONE);
            return;
        }

        if (selectDevice == null) {
            for (DevicesModel model : devicesModelList) {
                if (model.isIs_primary()) {
                    selectDevice = model;
                    break;
                }
            }
            if (selectDevice == null) {
                for (DevicesModel model : devicesModelList) {
                    if (model.getCategory() == 2 || model.getCategory() == 3) {
                        selectDevice = model;
                        break;
                    }
                }
            }
        } else {
            String id = selectDevice.getId();
            selectDevice = null;
            for (DevicesModel model : devicesModelList) {
                if (model.getId().equals(id)) {
                    selectDevice = model;
                    break;
                }
            }
        }
        if (selectDevice == null) {
            selectDevice = devicesModelList.get(0);
        }
        selectDevice.setSelected(true);
        binding.tvDevice.setText(selectDevice.getModel());
        // Category 4 shows the wear icon, 2 or 3 the phone icon, and anything else the unknown
        // icon; the picker listener below repeats this mapping.
        if (selectDevice.getCategory() == 4) {
            binding.ivDevice.setImageResource(R.drawable.icon_wear);
        } else if (selectDevice.getCategory() == 2 || selectDevice.getCategory() == 3) {
            binding.ivDevice.setImageResource(R.drawable.icon_phone);
        } else {
            binding.ivDevice.setImageResource(R.drawable.icon_unknow);
        }
        // A new picker is built on each fetch over the fresh device list.
        devicePickerView = new DevicePickerView(this, devicesModelList);

        devicePickerView.setOnSelectListener(new DevicePickerView.OnSelectListener() {
            @Override
            public void onSelect(int position, DevicesModel model) {
                selectDevice = model;
                binding.tvDevice.setText(selectDevice.getModel());
                if (selectDevice.getCategory() == 4) {
                    binding.ivDevice.setImageResource(R.drawable.icon_wear);
                } else if (selectDevice.getCategory() == 2 || selectDevice.getCategory() == 3) {
                    binding.ivDevice.setImageResource(R.drawable.icon_phone);
                } else {
                    binding.ivDevice.setImageResource(R.drawable.icon_unknow);
                }
                // Switching device reuses that device's already downloaded items; no request is
                // made.
                initTrackData(1);
            }
        });

        initTrackData(cameraOpType);
    }

    private String getDeviceTypeStr(DevicesModel model) {
        int type = model.getCategory();
        if (type == 4) {
            return getString(R.string.wearable2);
        } else if (type == 2 || type == 3) {
            return getString(R.string.default2);
        } else {
            return getString(R.string.unknown2);
        }
    }

    /**
     * Empties every derived list and the track endpoints so the next build starts from nothing. It
     * runs both before parsing a reply and at the start of initTrackData.
     */
    private void replace() {
        // The track can arrive before the map is ready; there is nothing drawn to clear then.
        if (hMap != null) {
            hMap.clear();
        }
        // The segment and its color list are nulled together, and both are recreated together when
        // the next segment starts.
        polylineOptions = null;
        colorValueList = null;
        stayList.clear();
        groupList.clear();
        timeAxisList.clear();
        lineOptionsList.clear();
        arriveLatLngList.clear();
        leaveLatLngList.clear();
        markerLatLngList.clear();
        polylineList.clear();
        arriveLeaveCircleList.clear();
        lastIsGroup = false;

        lastModel = null;
        startModel = null;

        if (timeAxisAdapter != null) {
            // Clearing the selection keeps a highlight from pointing at an index of the old list.
            timeAxisAdapter.setSelectedIndex(-1);
        }
    }

    /**
     * Walks the selected device's items in order. A stay with a group name closes the open segment
     * and records an arrive point on first entry. A plain stay adds one point, and a location item
     * adds all of its points. The first point after a group is recorded as a leave point. Example:
     * items [locations A, B], group G, stay S give segment A–B, arrive at B, leave at S, and a new
     * segment starting at S.
     */
    private void initTrackData(int cameraOpType) {
        // Without a map nothing is rebuilt; the fetched items stay in the device models until a
        // later call.
        if (hMap == null) return;
        replace();
        for (int i = 0; i < selectDevice.getTackList().size(); i++) {
            try {
                TrackModel model = selectDevice.getTackList().get(i);
                if (model.isIs_stay() && !TextUtils.isEmpty(model.getStays().getGroup_name())) {
                    log(model.getStays().getAddress());
                    // Only the first item can set startModel; lastModel ends as the last point
                    // processed.
                    if (i == 0) startModel = model.getStays();
                    //底部时间轴
                    timeAxisList.add(model.getStays());

                    //分组点
                    int index = groupList.indexOf(model.getStays());
                    // indexOf uses equals, so a repeated group keeps one entry, which is replaced
                    // by the latest object.
                    if (index > -1) {
                        groupList.set(index, model.getStays());
                    } else {
                        groupList.add(model.getStays());
                    }

                    //断了轨迹
                    if (polylineOptions != null) {
                        // A group breaks the line: the open segment gets its colors and is stored,
                        // and the next point starts a new segment.
                        polylineOptions.colorValues(colorValueList);
                        lineOptionsList.add(polylineOptions);
                        polylineOptions = null;
                        colorValueList = null;
                    }

                    //分组点是停留点
                    if (!lastIsGroup) {
                        lastIsGroup = true;
                        // Only the first of several consecutive groups records an arrive point, at
                        // the point before them; a track that starts in a group has no arrive
                        // point.
                        if (lastModel != null) {
                            arriveLatLngList.add(createLatLng(lastModel));
                        }
                    }

                    lastModel = model.getStays();
                } else if (model.isIs_stay()) {
                    log(model.getStays().getAddress());
                    if (i == 0) startModel = model.getStays();
                    //底部时间轴
                    timeAxisList.add(model.getStays());

                    //停留点
                    int index = stayList.indexOf(model.getStays());
                    // A repeated plain stay also keeps one entry, replaced by the latest object.
                    if (index > -1) {
                        stayList.set(index, model.getStays());
                    } else {
                        stayList.add(model.getStays());
                    }

                    //轨迹
                    if (polylineOptions == null) {
                        // The color list is created with the segment so that colors and points
                        // stay index-aligned.
                        colorValueList = new ArrayList<>();
                        polylineOptions = new PolylineOptions();
                        //设置Polyline折线宽度，单位：像素
                        polylineOptions.color(getColor(R.color.theme)).width(4).gradient(true);    //设置Polyline折线颜色
                    }
                    // Plain stays are colored by their start time.
                    int color = getLineColor(model.getStays().getStart_time());
                    colorValueList.add(color);
                    polylineOptions.add(createLatLng(model.getStays()));

                    //分组点是停留点
                    if (lastIsGroup && lastModel != null) {
                        // This stay is the first point after a group, so it is the leave point.
                        lastIsGroup = false;
                        leaveLatLngList.add(createLatLng(model.getStays()));
                    }

                    lastModel = model.getStays();
                } else {
                    List<TrackLocationModel> trackModelList = model.getLocations();
                    // An empty location list in the first item makes get(0) throw, and the catch
                    // below skips that item.
                    if (i == 0) startModel = trackModelList.get(0);
                    //轨迹
                    if (polylineOptions == null) {
                        colorValueList = new ArrayList<>();
                        polylineOptions = new PolylineOptions();
                        //设置Polyline折线宽度，单位：像素
                        polylineOptions.color(getColor(R.color.theme)).width(4).gradient(true);    //设置Polyline折线颜色
                    }
                    for (TrackLocationModel item : trackModelList) {
                        LatLng latLng = createLatLng(item);
                        //渐变线颜色数组
                        int color = getLineColor(item.getCreated());
                        colorValueList.add(color);

                        polylineOptions.add(latLng);

                        //分组点是停留点
                        if (lastIsGroup) {
                            // Only the first location after a group is a leave point; here
                            // lastModel is not checked.
                            lastIsGroup = false;
                            leaveLatLngList.add(createLatLng(item));
                        }

                        // Every point updates lastModel, so after the loop it holds the track's
                        // final point.
                        lastModel = item;
                    }
                }
            } catch (Exception e) {
                // A failing item is logged and the loop continues with the next item.
                e.printStackTrace();
            }
        }

        //添加一个断了的线
        if (polylineOptions != null) {
            // The last open segment has no group after it to close it, so it is stored here.
            polylineOptions.colorValues(colorValueList);
            lineOptionsList.add(polylineOptions);
            polylineOptions = null;
            colorValueList = null;
        }

        //更新地图轨迹
        drawTrack(cameraOpType);

        //更新时间轴
        initTimeAxis(cameraOpType);

    }

    //画轨迹
    private void drawTrack(int cameraOpType) {
        // Draws in layers. Segments and arrive/leave circles are drawn only when line_type1 is 1,
        // and group circles always. Stay markers come next, then start and end location markers.
        // Finally the camera moves by cameraOpType: 1 fits the start and end, 2 zooms out one
        // step, and any other value leaves it alone.
        if (hMap == null) return;
        // polylineList and the circle list were already emptied by replace, which initTrackData
        // runs first.
        hMap.clear();

        //画轨迹
        if (line_type1 == 1) {
            for (PolylineOptions item : lineOptionsList) {
                Polyline polyline = hMap.addPolyline(item);
                polylineList.add(polyline);
            }
        }

        //画分组 -- 圆点
        for (TrackStayModel model : groupList) {
            drawGroupCircle(model);
        }

        //画 到达分组
        if (line_type1 == 1) {
            for (LatLng latLng : arriveLatLngList) {
                drawArrive(latLng);
            }
        }

        //画 离开分组的圆圈
        if (line_type1 == 1) {
            for (LatLng latLng : leaveLatLngList) {
                drawLeave(latLng);
            }
        }

        //画停留点
        for (TrackStayModel model : timeAxisList) {
            // Only real stays (type 0) get markers. The marker is stored on the model so that the
            // time axis can open its info window.
            if (model.getTimeAxisType() != 0) {
                continue;
            }

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(createLatLng(model));

            Bitmap stayImg;
            // A stay that is the last point gets the end image, and a stay that is the first point
            // gets the start image centered on the point; other stays get the stay image. The
            // 80x100 images keep the default anchor.
            if (model.equals(lastModel)) {//终点
                stayImg = BitmapUtils.getResizedBitmap(this, StayImageUtil.getEndImg(model), 80, 100);
            } else if (model.equals(startModel)) {//起点
                stayImg = BitmapUtils.getResizedBitmap(this, StayImageUtil.getStartImg(model), 80, 80);
                markerOptions.anchorMarker(0.5f, 0.5f);
            } else {//停留点
                stayImg = BitmapUtils.getResizedBitmap(this, StayImageUtil.getStayImg(model), 80, 100);
            }
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(stayImg));
            Marker marker = hMap.addMarker(markerOptions);
            marker.setTag(model);

            model.setMarker(marker);
        }

        //画起点
        if (startModel != null && !startModel.equals(lastModel)) {
            // Start and end location markers are added only for raw locations, since stay
            // endpoints already got their images above. They carry no tag and are made
            // non-clickable.
            if (startModel instanceof TrackLocationModel) {
                Bitmap stayImg = BitmapUtils.getResizedBitmap(this, R.drawable.icon_track_start, 48, 48);
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(createLatLng(startModel))
                        .anchorMarker(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromBitmap(stayImg));
                hMap.addMarker(markerOptions).setClickable(false);
            }
        }

        if (lastModel instanceof TrackLocationModel) {
            Bitmap stayImg = BitmapUtils.getResizedBitmap(this, R.drawable.icon_track_end, 64, 80);
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(createLatLng(lastModel))
                    .icon(BitmapDescriptorFactory.fromBitmap(stayImg));
            hMap.addMarker(markerOptions).setClickable(false);
        }

        if (cameraOpType == 1) {
            // The camera centers on the average of the converted start and end: start (10, 20) and
            // end (12, 24) give (11, 22). The straight-line distance in meters from
            // Location.distanceBetween sets the zoom through LocationUtil. Without both endpoints,
            // only the zoom is set to 15.
            if (startModel != null && lastModel != null) {
                LatLng start = createLatLng(startModel);
                LatLng end = createLatLng(lastModel);
                float[] results = new float[2];
                Location.distanceBetween(start.latitude, start.longitude, end.latitude, end.longitude, results);
                float distance = results[0];//米

                double lat = (start.latitude + end.latitude) / 2;
                double lng = (start.longitude + end.longitude) / 2;
                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), LocationUtil.getZoomByDistance(distance));
                hMap.moveCamera(update);

            } else {
                CameraUpdate update = CameraUpdateFactory.zoomTo(15);
                hMap.moveCamera(update);
            }
        } else if (cameraOpType == 2) {
            // Posted to the map view's queue, so the one-step zoom-out animates after the current
            // UI work ends.
            binding.mapView.post(new Runnable() {
                @Override
                public void run() {
                    CameraUpdate update = CameraUpdateFactory.zoomOut();
                    hMap.animateCamera(update);
                }
            });
        }
    }

    /**
     * Handles of what was drawn, kept so that the line toggles can remove them without clearing
     * the whole map.
     */
    private List<Polyline> polylineList = new ArrayList<>();
    private List<Circle> arriveLeaveCircleList = new ArrayList<>();

    /**
     * Arrive circles have a radius of 12 meters and leave circles a radius of 10, both without
     * stroke; each handle is kept for the toggle.
     */
    private void drawArrive(LatLng latLng) {
        Circle circle = hMap.addCircle(new CircleOptions()
                .center(latLng)
                .radius(12)
                .fillColor(0xCC34E0A1)
                .strokeWidth(0));
        arriveLeaveCircleList.add(circle);
    }

    private void drawLeave(LatLng latLng) {
        Circle circle = hMap.addCircle(new CircleOptions()
                .center(latLng)
                .radius(10)
                .fillColor(0xFFE20000)
                .strokeWidth(0));
        arriveLeaveCircleList.add(circle);
    }

    //地点详情
    private void showGroupDetail() {
        // Switches to the detail view for clickStayModel, which callers set first. It hides the
        // overview controls, shows the detail panel and the path toggle, fills in the texts and
        // redraws the map for that stay.
        binding.tvMapCredential1.setVisibility(View.GONE);
        binding.tvMapCredential2.setVisibility(View.VISIBLE);
        binding.vgBottom.setVisibility(View.GONE);
        binding.vgDevice.setVisibility(View.GONE);
        binding.vgTip.setVisibility(View.GONE);
        binding.vgLineType1.setVisibility(View.GONE);
        binding.vgStayDetail.setVisibility(View.VISIBLE);
        binding.vgLineType2.setVisibility(View.VISIBLE);
        // The add-address button appears only when the reply allowed adding addresses and this
        // stay has address_type 0.
        if (canAddAddress && clickStayModel.getAddress_type() == 0) {
            binding.tittleBar.setRightVisibility(View.VISIBLE);
        }
        binding.tittleBar.setTittleText(getString(R.string.stay_detail));

        Date startDate = DateUtil.ISO2Date(clickStayModel.getStart_time());
        Date endDate = DateUtil.ISO2Date(clickStayModel.getEnd_time());

        //时间
        long time = endDate.getTime() - startDate.getTime();
        // Duration is end minus start in milliseconds: 09:00 to 10:30 gives 5,400,000 ms for
        // millis2Duration.
        binding.tvStayTime.setText(getString(R.string.stay_time) + getString(R.string.colon2) + DateUtil.millis2Duration(this, time));

        //地址
        binding.tvStayAddress.setText(getString(R.string.address_info) + getString(R.string.colon2) + clickStayModel.getAddress());

        //一周次数
        binding.tvStayWeekTimes.setText(getString(R.string.times_of_week) + getString(R.string.colon2) + clickStayModel.getFrequency());

        //地点名称
        if (!TextUtils.isEmpty(clickStayModel.getGroup_name())) {
            // Name precedence: group name, then the saved address when address_type > 0, then the
            // POI name, then a fixed unknown label.
            binding.tvStayName.setText(clickStayModel.getGroup_name());
        } else if (clickStayModel.getAddress_type() > 0) {
            binding.tvStayName.setText(clickStayModel.getMy_address());
        } else if (!TextUtils.isEmpty(clickStayModel.getPoi_name())) {
            binding.tvStayName.setText(clickStayModel.getPoi_name());
        } else {
            binding.tvStayName.setText(getString(R.string.unknown_address));
        }

        SimpleDateFormat dateFormat;
        // Both patterns come from string resources; SimpleDateFormat formats in the device's
        // default zone.
        if (is24Hour) {
            dateFormat = new SimpleDateFormat(getString(R.string.format_date_time24));
        } else {
            dateFormat = new SimpleDateFormat(getString(R.string.format_date_time12));
        }

        // With multiple time zones, the first line shows the times in the device zone. The second
        // line converts the same ISO strings with DateUtil.getLocalTime and shows them under the
        // other-local label.
        if (isShowLocal) {
            binding.tvStayStartEnd.setText(getString(R.string.my_local) + getString(R.string.colon2) + StringUtils.getAmPm(dateFormat.format(startDate)) + " - " + StringUtils.getAmPm(dateFormat.format(endDate)));
            startDate = DateUtil.getLocalTime(clickStayModel.getStart_time());
            endDate = DateUtil.getLocalTime(clickStayModel.getEnd_time());
            binding.tvStayStartEndLocal.setText(getString(R.string.he_local) + getString(R.string.colon2) + StringUtils.getAmPm(dateFormat.format(startDate)) + " - " + StringUtils.getAmPm(dateFormat.format(endDate)));
            binding.tvStayStartEndLocal.setVisibility(View.VISIBLE);
        } else {
            binding.tvStayStartEnd.setText(getString(R.string.time) + getString(R.string.colon2) + StringUtils.getAmPm(dateFormat.format(startDate)) + " - " + StringUtils.getAmPm(dateFormat.format(endDate)));
            binding.tvStayStartEndLocal.setVisibility(View.GONE);
        }

        //初始化地图
        initGroupDetailMap();
    }

    /**
     * Redraws the map for the selected stay alone: its area circle, one dot per coordinate (radius
     * 2 when the stay's radius is under 50, else 4), and a path through the coordinates in order
     * when line_type2 is 1. It then animates the camera. It does nothing when no stay is selected.
     */
    private void initGroupDetailMap() {
        if (clickStayModel == null) return;
        hMap.clear();
        polylineList.clear();
        LatLng latLng = createLatLng(clickStayModel.getLatitude(), clickStayModel.getLongitude());

        hMap.addCircle(new CircleOptions()
                .center(latLng)
                .radius(clickStayModel.getRadius())
                .fillColor(0x1A677DFF)
                .strokeColor(0xffffffff)
                .strokeWidth(0));

        PolylineOptions groupPolylineOptions = null;
        if (line_type2 == 1) {
            groupPolylineOptions = new PolylineOptions();
            groupPolylineOptions.color(0x99677DFF).width(2);
        }

        for (TackCoordinatesModel model : clickStayModel.getCoordinates()) {
            final LatLng pointLatLng = createLatLng(model.getLatitude(), model.getLongitude());
            hMap.addCircle(new CircleOptions()
                    .center(pointLatLng)
                    .radius(clickStayModel.getRadius() < 50 ? 2.0 : 4.0)
                    .fillColor(0x80677DFF)
                    .strokeWidth(0));

            if (groupPolylineOptions != null) {
                groupPolylineOptions.add(pointLatLng);
            }
        }

        if (groupPolylineOptions != null) {
            // The path is the only polyline kept in polylineList, so the path toggle can remove
            // it.
            polylineList.add(hMap.addPolyline(groupPolylineOptions));
        }

        //移动地图
        CameraUpdate update;
        // Under 50 gives zoom 19, under 100 gives 18, and up to 150 gives 17. Above that the zoom
        // drops 0.4 per 40 radius units past 110, with a floor of 16: radius 190 gives 17 − 2 ×
        // 0.4 = 16.2, and radius 350 gives 14.6, which is raised to 16.
        if (clickStayModel.getRadius() < 50) {
            update = CameraUpdateFactory.newLatLngZoom(latLng, 19f);
        } else if (clickStayModel.getRadius() < 100) {
            update = CameraUpdateFactory.newLatLngZoom(latLng, 18f);
        } else if (clickStayModel.getRadius() <= 150) {
            update = CameraUpdateFactory.newLatLngZoom(latLng, 17f);
        } else {
            float zoom = 17f - ((clickStayModel.getRadius() - 110) / 40) * 0.4f;
            zoom = Math.max(zoom, 16f);
            update = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
        }

        hMap.animateCamera(update);

    }

    /**
     * Draws a group as a filled circle of its own radius, clickable and tagged with the model so
     * that the circle listener can open its detail. Group type "1" also gets a 1609-meter ring.
     */
    private void drawGroupCircle(TrackStayModel model) {
        LatLng latLng = createLatLng(model);

        //画norminate分组
        if ("1".equals(model.getGroup_type())) {
            hMap.addCircle(new CircleOptions()
                    .center(latLng)
                    .radius(1609)//1mi
                    .fillColor(0x1A677DFF)
                    .strokeColor(0xffffffff)
                    .strokeWidth(2));
        }

        //画分组
        Circle groupCircle = hMap.addCircle(new CircleOptions()
                .center(latLng)
                .radius(model.getRadius())
                .fillColor(0x80677DFF)
                .strokeWidth(0)
                .clickable(true));
        // The circle is stored on the model and the model on the circle, linking the two both
        // ways.
        model.setCircle(groupCircle);
        groupCircle.setTag(model);
    }

    private void drawStayCircle(TrackStayModel model) {
        LatLng latLng = createLatLng(model);

        //画stay点
        hMap.addCircle(new CircleOptions()
                .center(latLng)
                .radius(model.getRadius())
                .fillColor(0xFF677DFF)
                .strokeWidth(0));
    }

    /**
     * Receives the info-window tap posted in onMapReady and opens that stay's detail; other codes
     * are ignored.
     */
    @Subscribe
    public void onEvent(EventMsg msg) {
        if (msg.getCode() == EventMsg.CODE_CLICK_MAP_MARKER_INFO) {//点击
            clickStayModel = (TrackStayModel) msg.getObject1();
            showGroupDetail();
        }
    }

    //创建LatLng并转换坐标
    private LatLng createLatLng(double lat, double lng) {
        // Positions built here pass through the map library's CoordinateConverter, so markers,
        // lines and camera targets built through this method share the same conversion.
        LatLng latLng = new LatLng(lat, lng);
        return new CoordinateConverter().convert(latLng);
    }

    /**
     * Accepts either point model; any other object yields null.
     */
    private LatLng createLatLng(Object model) {
        if (model instanceof TrackLocationModel) {
            TrackLocationModel locationModel = (TrackLocationModel) model;
            return createLatLng(locationModel.getLatitude(), locationModel.getLongitude());
        } else if (model instanceof TrackStayModel) {
            TrackStayModel stayModel = (TrackStayModel) model;
            return createLatLng(stayModel.getLatitude(), stayModel.getLongitude());
        }

        return null;
    }

    /**
     * Alpha grows linearly with the point's place in the window, from 0.3 at the start to 1.0 at
     * the end. With a 24-hour window, a point 12 hours in gives 0.3 + 0.5 × 0.7 = 0.65, so alpha
     * is (int)(0.65 × 255) = 165. Below Android O the color is opaque, so the line has no fade.
     */
    private int getLineColor(String time) {
        long last = calendarEnd.getTimeInMillis() - calendarStart.getTimeInMillis();
        long cur = DateUtil.ISO2Date(time).getTime() - calendarStart.getTimeInMillis();
        float rate = 0.3f + (((float) cur) / last) * 0.7f;

        int color;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            color = Color.argb((int) (rate * 255), 103, 125, 255);
        } else {
            color = Color.rgb(103, 125, 255);
        }

        return color;
    }

    private String getHm(String src) {
        if (src == null) return "";
        return src.length() > 16 ? src.substring(11, 16) : "";
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The map view keeps its own state in a nested bundle under MAPVIEW_BUNDLE_KEY, which
        // initMap reads back when the activity is recreated.
        Bundle mapViewBundle = outState.getBundle(MAPVIEW_BUNDLE_KEY);
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle(MAPVIEW_BUNDLE_KEY, mapViewBundle);
        }

        binding.mapView.onSaveInstanceState(mapViewBundle);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The map view needs each activity lifecycle call forwarded to it; the overrides below do
        // the same for resume, pause, stop, destroy and low memory.
        binding.mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        binding.mapView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Besides the map view, the slider has its own destroy hook, called here.
        binding.sliderBar.destroy();
        binding.mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        binding.mapView.onLowMemory();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_track;
    }
}
