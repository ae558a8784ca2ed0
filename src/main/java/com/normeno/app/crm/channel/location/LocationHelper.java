/*
 * Shares one process-wide helper that forwards every location result to a list of listeners and to
 * one optional success callback. requestLocation with an activity asks LocationManager for a
 * location under the location permission and hands it the relay. The relay reports success to the
 * callback first, then passes the raw location to a snapshot of the listeners. Listeners are never
 * removed by the helper itself, so one-shot users unregister themselves. reverseGeoCode is
 * separate and uses a new GeoCoder for each search.
 */
package com.normeno.app.crm.channel.location;

import android.app.Activity;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.normeno.app.crm.channel.util.PermissionDialogUtils;
import com.normeno.app.crm.ui.activity.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Location for the crm screens: fixes come from LocationManager (asked with the location permission) and go to the
 * registered listeners and the pending callback; addresses come from the Baidu GeoCoder.
 */
public class LocationHelper {

    public interface LocationListener {
        void onReceiveLocation(BDLocation location);
    }

    public interface LocationCallback {
        void onLocated(boolean success);
    }

    private static LocationHelper instance;
    private final List<LocationListener> listeners = new ArrayList<>();
    /**
     * Only one callback is kept, so a later requestLocation(callback) replaces the earlier one.
     */
    private LocationCallback callback;

    private final LocationManager.LocationCallback relay = new LocationManager.LocationCallback() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A failed fix carries Double.MIN_VALUE coordinates.
            if (callback != null) {
                callback.onLocated(location.getLatitude() != Double.MIN_VALUE && location.getLongitude() != Double.MIN_VALUE);
            }
            // Iterates a copy so a listener may unregister itself inside the callback, as the
            // bridge's one-shot listener does, without a ConcurrentModificationException.
            for (LocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    /**
     * Synchronized lazy creation, so concurrent first calls still share one instance.
     */
    public static synchronized LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    public void reverseGeoCode(LatLng latLng, final OnGetGeoCoderResultListener listener) {
        final GeoCoder geoCoder = GeoCoder.newInstance();
        // Each search's GeoCoder is released once its result arrives.
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                geoCoder.destroy();
                listener.onGetGeoCodeResult(result);
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                geoCoder.destroy();
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    /** The callback told whether each later fix succeeded; null stops that. */
    public void requestLocation(LocationCallback callback) {
        this.callback = callback;
    }

    public void requestLocation(Activity activity, boolean isFinish, PermissionDialogUtils.CancelListener cancelListener) {
        LocationManager.getInstance().locateWithPermission(activity, relay, isFinish, cancelListener);
    }

    public void startLocation(Activity activity, boolean isFinish, PermissionDialogUtils.CancelListener cancelListener) {
        requestLocation(activity, isFinish, cancelListener);
    }

    /**
     * Alias of registerListener, with the same null and duplicate rules.
     */
    public void addListener(LocationListener listener) {
        registerListener(listener);
    }

    public void registerListener(LocationListener listener) {
        // Ignores null and duplicates, so registering the same listener twice still delivers each
        // location once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(LocationListener listener) {
        // Removing a listener that was never registered does nothing.
        listeners.remove(listener);
    }
}
