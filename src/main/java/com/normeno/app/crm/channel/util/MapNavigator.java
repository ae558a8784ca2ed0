/*
 * Opens driving routes in one of three installed map apps. Each navigate method first looks for
 * the app's package with isAppInstalled; if it is missing, the method shows a toast and returns.
 * Otherwise it builds the app's URI from the coordinates and address and starts a VIEW intent,
 * logging any exception instead of throwing it. The Amap and Tencent methods first pass the
 * coordinates through convertLatLng, while the Baidu method sends them unchanged and marks them as
 * bd09ll.
 */
package com.normeno.app.crm.channel.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;
import com.lannetia.common.util.AppUtils;
import com.lannetia.common.util.ToastUtils;

import java.util.List;

public class MapNavigator {

    /**
     * 将百度坐标系 (BD-09) 坐标转换成火星坐标系 (GCJ-02) 坐标
     */
    private static LatLng convertLatLng(LatLng gg_lat) {
        // Subtracts fixed offsets of 0.0065 from the longitude and 0.006 from the latitude. It
        // then expresses the result as a radius z and an angle theta, each adjusted by a small
        // sine or cosine term, and converts them back to rectangular form.
        double x = gg_lat.longitude - 0.0065, y = gg_lat.latitude - 0.006;
        double x_pi = Math.PI;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double bd_lng = z * Math.cos(theta);
        double bd_lat = z * Math.sin(theta);
        // LatLng takes latitude first, so bd_lat, the sine part, becomes the latitude of the
        // result.
        return new LatLng(bd_lat, bd_lng);
    }

    /**
     * 调用高德app导航
     */
    public static void navigateAmap(Activity ac, double lat, double lng, String addr) {
        if (!isAppInstalled(ac, "com.autonavi.minimap")) {
            ToastUtils.showLong("请先安装高德地图客户端");
            return;
        }
        try {
            LatLng convertLatLng = convertLatLng(new LatLng(lat, lng));
            lat = convertLatLng.latitude;
            lng = convertLatLng.longitude;
            StringBuffer stringBuffer = new StringBuffer("amapuri://route/plan/?did=BGVIS2&")
                    .append("lat=").append(lat)
                    .append("&lon=").append(lng)
                    .append("&dname=" + addr)
                    .append("&dev=").append(0)
                    .append("&tll=").append(0);

            Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
            // setPackage restricts the intent to the Amap package, whose presence was just
            // checked.
            intent.setPackage("com.autonavi.minimap");
            ac.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);
        }
    }

    /**
     * 调用腾讯地图
     */
    public static void navigateTencent(Activity ac, double lat, double lng, String addr) {
        if (!isAppInstalled(ac, "com.tencent.map")) {
            ToastUtils.showLong("请先安装腾讯地图客户端");
            return;
        }
        try {
            LatLng convertLatLng = convertLatLng(new LatLng(lat, lng));
            lat = convertLatLng.latitude;
            lng = convertLatLng.longitude;
            StringBuffer stringBuffer = new StringBuffer("qqmap://map/routeplan?type=drive")
                    .append("&tocoord=").append(lat)
                    .append(",").append(lng)
                    .append("&to=" + addr);
            //启动
            Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
            // No package is set here, so any app that handles the qqmap scheme can receive the
            // intent.
            ac.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);
        }
    }


    /**
     * 判断该app是否安装
     */
    public static boolean isAppInstalled(Activity ac, String appName) {
        // Scans every installed package for an exact name match. A null list counts as not
        // installed.
        List<PackageInfo> packageInfoList = ac.getPackageManager().getInstalledPackages(0);
        if (packageInfoList != null) {
            for (PackageInfo packageInfo : packageInfoList) {
                if (packageInfo.packageName.equals(appName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 调用百度地图
     */
    public static void navigateBaidu(Activity ac, double lat, double lng, String addr) {
        if (!isAppInstalled(ac, "com.baidu.BaiduMap")) {
            ToastUtils.showLong("请先安装百度地图客户端");
            return;
        }
        try {
            //启动
            Intent intent = new Intent();
            // The destination is written as latlng:lat,lng followed by a name, and src carries
            // this app's package name.
            intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:"
                            + lat + "," + lng + "|name:" + addr +        // 终点
                            "&mode=driving&" +          // 导航路线方式
                            "coord_type=bd09ll&" +
                            "src=" + AppUtils.getAppPackageName()
            ));
            ac.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);
        }
    }

}
