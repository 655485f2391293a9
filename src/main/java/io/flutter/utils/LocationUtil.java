/*
 * Provides location helpers. They compute the distance between two points, check whether the GPS
 * provider is on, open the system location settings screen, and check whether the app's
 * GpsLocationTracker service is running. It also picks a map zoom level for a distance.
 */
package io.flutter.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import java.util.List;

public class LocationUtil {


    /**
     * 两经纬度值相减获取距离差
     *
     * @param latLng1  位置1
     * @param latLng2  位置2
     * @return 距离多少米
     */
    public static float distanceBetweenLocations(Location latLng1, Location latLng2) {
        // distanceBetween fills index 0 with the distance in metres and index 1 with the initial
        // bearing; only the distance is returned.
        float[] results = new float[2];
        double lat1 = latLng1.getLatitude();
        double lng1 = latLng1.getLongitude();
        double lat2 = latLng2.getLatitude();
        double lng2 = latLng2.getLongitude();
        Location.distanceBetween(lat1,lng1,lat2,lng2,results);
        return results[0];
    }

    /**
     * 判断GPS是否开启
     * @param context
     * @return true 表示开启
     */
    public static  boolean gpsIsOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // Checks only the GPS provider; network-based location being on does not count.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    //跳转到地址设置界面
    public static void jumpToOpenLocation(Activity context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(intent);
    }

    /**
     * 监测定位服务是否开启
     * @param context
     * @return
     */
    public static boolean locationServiceIsRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 30 running services are examined, matched by fully qualified class name. On
        // newer Android versions this call reports only the caller's own services.
        List<ActivityManager.RunningServiceInfo> runningServiceInfos = am.getRunningServices(30);
        if (runningServiceInfos.isEmpty()) {
            return false;
        }
        for (int i = 0; i < runningServiceInfos.size(); i++) {
            if (runningServiceInfos.get(i).service.getClassName().equals("io.flutter.service.GpsLocationTracker")) {
                return true;
            }
        }
        return false;
    }


    /* 根据距离变换地图缩放大小 */
    public static float getZoomByDistance(float distance) {
        // Each band lowers the zoom by one as the distance grows. For example, 3,000 m falls below
        // 4,000 and gives 13, and 150,000 m gives 7; 3,000 km and more give the widest, 3.
        float zoom = 15;
        if (distance < 1200) {
            zoom = 15;
        } else if (distance < 2000) {
            zoom = 14;
        } else if (distance < 4000) {
            zoom = 13;
        } else if (distance < 10000) {
            zoom = 12;
        } else if (distance < 20000) {
            zoom = 11;
        } else if (distance < 40000) {
            zoom = 10;
        } else if (distance < 60000) {
            zoom = 9;
        } else if (distance < 100000) {
            zoom = 8;
        } else if (distance < 200000) {
            zoom = 7;
        } else if (distance < 400000) {
            zoom = 6;
        } else if (distance < 1000000) {
            zoom = 5;
        } else if (distance < 2000000) {
            zoom = 4;
        } else {
            zoom = 3;
        }
        return zoom;
    }
}
