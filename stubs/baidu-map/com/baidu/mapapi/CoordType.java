// Stand-in for Baidu Map SDK's com.baidu.mapapi.CoordType (not served by Maven Central).
package com.baidu.mapapi;

public enum CoordType {
    BD09LL, GCJ02
}
