/*
 * Reports whether the device has an active network that is connected or connecting. The
 * ConnectivityManager is kept in a static field set by the constructor. An instance must therefore
 * be created before the static isOnline is called, and the latest constructor call wins for every
 * caller.
 */
package io.flutter.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class DefaultOnlineChecker {

    private static ConnectivityManager connectivityManager;

    public DefaultOnlineChecker(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    public static boolean isOnline() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null and so false.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
