// Stand-in for Baidu Map SDK's com.baidu.mapapi.search.geocode.ReverseGeoCodeResult (not served by Maven Central).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Nothing sets these fields, so every getter here returns null.
 */
public class ReverseGeoCodeResult extends SearchResult {
    String address;
    String sematicDescription;
    LatLng location;
    List<PoiInfo> poiList;

    public String getAddress() {
        return address;
    }

    public String getSematicDescription() {
        return sematicDescription;
    }

    public LatLng getLocation() {
        return location;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
