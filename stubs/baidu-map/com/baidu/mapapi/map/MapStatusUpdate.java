// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.MapStatusUpdate (not served by Maven Central).
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
