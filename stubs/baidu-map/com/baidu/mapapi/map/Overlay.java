// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.Overlay (not served by Maven Central): an overlay added to a map.
package com.baidu.mapapi.map;

public class Overlay {
    final OverlayOptions options;

    Overlay(OverlayOptions options) {
        this.options = options;
    }
}
