// HMS Map Kit stand-in (renderer, plain stand-in): keeps what it is given; draws no map.
// It holds the markers, circles, polylines, camera and listeners; a host taps with clickMarker and
// clickCircle, and an info window is the adapter's view drawn on the MapView; a tap on it
// (clickInfoWindow) goes to the map's OnInfoWindowClickListener.
package com.huawei.hms.maps;

import android.view.View;

import com.huawei.hms.maps.model.Circle;
import com.huawei.hms.maps.model.CircleOptions;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;
import com.huawei.hms.maps.model.Polyline;
import com.huawei.hms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class HuaweiMap implements Marker.InfoWindowHost {
    public final List<Marker> markers = new ArrayList<>();
    public final List<Circle> circles = new ArrayList<>();
    public final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final MapView mapView;
    private LatLng cameraTarget = new LatLng(0, 0);
    private float cameraZoom = 3;
    private InfoWindowAdapter infoWindowAdapter;
    private OnCircleClickListener circleClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private Marker infoWindowMarker;

    HuaweiMap(MapView mapView) {
        this.mapView = mapView;
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
        View getInfoContents(Marker marker);
    }

    public interface OnCircleClickListener {
        void onCircleClick(Circle circle);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public UiSettings getUiSettings() { return uiSettings; }
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }
    public void setOnCircleClickListener(OnCircleClickListener listener) { circleClickListener = listener; }
    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) { infoWindowClickListener = listener; }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options, this);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(circles, options);
        circles.add(circle);
        return circle;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        return polyline;
    }

    public void clear() {
        hideInfoWindow(infoWindowMarker);
        markers.clear();
        circles.clear();
        polylines.clear();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) cameraTarget = update.target;
        if (update.zoom != null) cameraZoom = update.zoom;
        // Zoom is not held to the map's minimum and maximum here, unlike the real map, which
        // clamps it.
        cameraZoom += update.zoomBy;
    }

    /**
     * Applies the update at once, with no animation, unlike the real map, which moves the camera
     * over time.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public LatLng getCameraTarget() { return cameraTarget; }
    public float getCameraZoom() { return cameraZoom; }
    public Marker getInfoWindowMarker() { return infoWindowMarker; }

    /** A tap on a clickable circle. */
    public void clickCircle(Circle circle) {
        if (circle.options.clickable && circleClickListener != null) circleClickListener.onCircleClick(circle);
    }

    /** A tap on a marker: the listener first; unless it consumes the tap, the info window shows. */
    public void clickMarker(Marker marker) {
        if (!marker.isClickable()) return;
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) return;
        marker.showInfoWindow();
    }

    /** A tap on the info window that shows. */
    public void clickInfoWindow() {
        if (infoWindowMarker != null && infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(infoWindowMarker);
    }

    @Override
    public void showInfoWindow(Marker marker) {
        hideInfoWindow(infoWindowMarker);
        // Only getInfoWindow is asked; a null there shows no window, whereas the real map then
        // asks getInfoContents and shows it in its default frame.
        View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        infoWindowMarker = marker;
        mapView.showInfoWindow(window);
    }

    @Override
    public void hideInfoWindow(Marker marker) {
        if (marker != null && marker == infoWindowMarker) {
            infoWindowMarker = null;
            mapView.showInfoWindow(null);
        }
    }
}
