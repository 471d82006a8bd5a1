/*
 * Reads the last known position from the system LocationManager, reverse-geocodes it through
 * MyUtils.getAddress, and hands the city, province and coordinates to a listener. getInstance
 * lazily creates one shared instance. requestLocation does all its work on the calling thread and
 * calls the listener at most once per request.
 */
package com.dalsarex.eduol.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

/**
 * 定位:取系统最近一次位置,反查省市后回调;没有定位权限或位置时不回调
 */
public class CustomLocationManager {

    private static CustomLocationManager instance;

    public static CustomLocationManager getInstance() {
        if (instance == null) {
            instance = new CustomLocationManager();
        }
        return instance;
    }

    public interface OnLocationListener {
        void onLocation(LocationInfo info);
    }

    public static class LocationInfo {
        private String city;
        private String province;
        private double latitude;
        private double longitude;

        LocationInfo(String city, String province, double latitude, double longitude) {
            this.city = city;
            this.province = province;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public String getCity() {
            return city;
        }

        public String getProvince() {
            return province;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }

    @SuppressLint("MissingPermission")
    public void requestLocation(Context context, OnLocationListener listener) {
        // Only the coarse permission is checked; when it is missing, the method returns without
        // calling the listener.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // getProviders(true) lists enabled providers only; the first one with a non-null last
        // location decides the result, and the return below ends the loop even when geocoding
        // fails, so later providers are never tried.
        for (String provider : lm.getProviders(true)) {
            Location location = lm.getLastKnownLocation(provider);
            if (location == null) continue;
            Address address = MyUtils.getAddress(context, location.getLatitude(), location.getLongitude());
            if (address != null && address.getLocality() != null && address.getAdminArea() != null) {
                // The locality becomes the city and the admin area becomes the province.
                listener.onLocation(new LocationInfo(address.getLocality(), address.getAdminArea(),
                        location.getLatitude(), location.getLongitude()));
            }
            return;
        }
    }
}
