// Stand-in for Baidu Map SDK's com.baidu.mapapi.search.core.PoiInfo (not served by Maven Central): a named place.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public LatLng location;
}
