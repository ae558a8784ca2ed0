// Stand-in for Baidu Map SDK's com.baidu.mapapi.search.geocode.GeoCoder (not served by Maven Central). Reverse geocoding
// goes to Android's android.location.Geocoder on a worker thread; where that has no answer (no backend, offline, error)
// the listener gets a result whose error is RESULT_NOT_FOUND or NETWORK_ERROR. Results arrive on the main thread.
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ReverseGeoCodeResult result = lookUp(option.location);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGetReverseGeoCodeResult(result);
                        }
                    }
                });
            }
        }, "GeoCoder").start();
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static ReverseGeoCodeResult lookUp(LatLng at) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = at;
        try {
            if (SDKInitializer.getContext() == null || !Geocoder.isPresent()) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                return result;
            }
            List<Address> found = new Geocoder(SDKInitializer.getContext(), Locale.getDefault())
                    .getFromLocation(at.latitude, at.longitude, 10);
            if (found == null || found.isEmpty()) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                return result;
            }
            // The POI list is built from up to ten Android addresses for this point, not from
            // Baidu's nearby points of interest, and each name falls back to its address line.
            List<PoiInfo> pois = new ArrayList<>();
            for (Address a : found) {
                PoiInfo poi = new PoiInfo();
                poi.address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : a.getLocality();
                poi.name = a.getFeatureName() != null ? a.getFeatureName() : poi.address;
                poi.location = a.hasLatitude() && a.hasLongitude() ? new LatLng(a.getLatitude(), a.getLongitude()) : at;
                pois.add(poi);
            }
            result.address = pois.get(0).address;
            result.sematicDescription = pois.get(0).name;
            result.poiList = pois;
        } catch (Exception e) {
            result.error = SearchResult.ERRORNO.NETWORK_ERROR;
        }
        return result;
    }
}
