/*
 * Keeps one shared location client behind a lazily created singleton and passes each location fix
 * it reports to every registered LocationCallback. locateWithPermission asks for fine-location
 * permission through RxPermissions; on grant it adds the caller's callback and calls
 * requestLocation, which builds and starts the client through startLocating when none is running.
 * startLocating replaces any existing client, registers a listener that fans fixes out to the
 * callback list, and applies the options in configureClient, which also starts the client. It can
 * also listen for local foreground and background broadcasts to stop or restart the client. The
 * permissions field marks a pending permission request, and several paths reset it to null.
 */
package com.normeno.app.crm.ui.activity.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lannetia.common.util.ToastUtils;
import com.normeno.app.crm.platform.R;
import com.normeno.app.crm.platform.AppInitializer;

import app.permission.PermissionDialogs;
import app.util.AppLogger;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位管理类
 */
public class LocationManager {

    //定位客户端
    private LocationClient locationClient;
    //定位回调
    private BDLocationListener locationListener;
    //单例
    private static LocationManager instance;
    //监听列表
    private List<LocationCallback> locationCallbacks;
    //请求权限
    private RxPermissions permissions;

    /**
     * Set to true by startLocating; stopLocating leaves it unchanged, so after a stop
     * requestLocation restarts the existing client instead of building a new one.
     */
    private boolean started = false;

    /**
     * 停止定位
     */
    public void stopLocating() {
        AppLogger.logObject("停止定位中");
        // Any Throwable from stopping the client is printed and swallowed, so the callback list
        // below is still cleared.
        if (locationClient != null) {
            try {
                locationClient.stop();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        // Once cleared, later fixes reach no one until addCallback registers a callback again.
        if (locationCallbacks != null) {
            locationCallbacks.clear();
        }
    }

    /**开始定位
     * <p>
     * 构建客户端对象和侦听，配置定位客户端对象
     *
     * @param observeAppState 是否监听应用在前台和后台切换状态<true:监听应用前后台切换状态；false:不监听应用切换状态>
     */
    public void startLocating(boolean observeAppState) {
        // Created lazily here and in addCallback, so either can be called first.
        if (locationCallbacks == null) {
            locationCallbacks = new ArrayList<>();
        }
        Application application = AppInitializer.getApplication();
        // The previous client is stopped before it is replaced, so a restart does not leave it
        // requesting fixes.
        if (locationClient != null) {
            locationClient.stop();
        }
        //构建客户端对象
        locationClient = new LocationClient(application);
        //设置监听
        locationListener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                AppLogger.logObject("定位回调：" + bdLocation.getAddrStr());

                // Every registered callback gets the same fix, in the order the callbacks were
                // added.
                if (locationCallbacks != null) {
                    // 回调所有请求者，释放请求
                    for (LocationCallback callback : locationCallbacks) {
                        if (callback != null) {
                            // Clearing the pending-request marker on delivery lets the next
                            // locateWithPermission call start a fresh permission request.
                            permissions = null;
                            callback.onReceiveLocation(bdLocation);
                        }
                    }
                }
            }
        };
        //注册位置监听
        locationClient.registerLocationListener(locationListener);
        //设置客户端属性和去相关设置
        configureClient();

        // Set only after configureClient has already started the client.
        this.started = true;

        AppLogger.logObject("开启定位中");

        // The delayed restart below passes false, so a restart never registers a second broadcast
        // receiver.
        if (observeAppState) {
            IntentFilter intentFilter = new IntentFilter("INTENT_ACTION_APPISFOREGROUND");
            intentFilter.addAction("INTENT_ACTION_APPISBACKGROUND");

            //注册前后台切换意图广播
            LocalBroadcastManager.getInstance(AppInitializer.getApplication()).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    // 应用位于后台
                    if ("INTENT_ACTION_APPISBACKGROUND".equals(intent.getAction())) {
                        // LocalBroadcastManager delivers on the main thread, so this Handler and
                        // its Runnable run on the main looper.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //应用仍在后台且已开启定位时停止定位
                                if (!isAppInForeground() && started) {
                                    // Only the client is stopped; the callbacks and started stay
                                    // as they are, so the foreground branch can restart it.
                                    locationClient.stop();
                                }
                            }
                        }, 10 * 1000);

                        // 应用位于前台
                    } else if ("INTENT_ACTION_APPISFOREGROUND".equals(intent.getAction())) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //应用在前台且已开启过定位时重新开始定位
                                if (isAppInForeground() && started) {
                                    // Restarting builds a whole new client through startLocating,
                                    // which stops the old one first.
                                    startLocating(false);
                                }
                            }
                        }, 5 * 1000);
                    }
                }
            }, intentFilter);
        }
    }

    /**
     * 配置定位客户端
     */
    private void configureClient() {
        // Options are set on the client before it starts, so the first request already uses them.
        LocationClientOption option = new LocationClientOption();
        //设置定位的坐标类型
        option.setCoorType("bd09ll");
        //设置发起定位请求的间隔，单位为毫秒
        option.setScanSpan(10 * 60 * 1000);
        //需要地址信息
        option.setIsNeedAddress(true);
        //高精度定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //打开gps进行定位
        option.setOpenGps(true);
        //不使用模拟GPS
        option.setEnableSimulateGps(false);
        //不开启GPS定位通知
        option.setLocationNotify(false);
        //需要位置语义化结果
        option.setIsNeedLocationDescribe(true);
        //需要POI结果
        option.setIsNeedLocationPoiList(true);
        // Both flags are set to false explicitly here instead of relying on the client's defaults.
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);

        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * 应用是否处于前台,从这个地方来判断应用处于前后台
     *
     * @return 返回是否应用处于前台位置
     */
    @SuppressWarnings("deprecation")
    private boolean isAppInForeground(){
        // getRunningTasks(1) returns at most the top task, and get(0) expects the list to be
        // non-empty.
        boolean isAppOnForeground = false;
        ActivityManager activityManager = (ActivityManager) AppInitializer.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        ComponentName topActivity = runningTaskInfos.get(0).topActivity;

        String packageName = topActivity.getPackageName();
        // The app counts as foreground only when the top activity's package matches the
        // application's own package name.
        if (!TextUtils.isEmpty(packageName) && packageName.equals(AppInitializer.getApplication().getPackageName())) {
            isAppOnForeground = true;
        }
        return isAppOnForeground;
    }

    /**
     * 获取一个单例的实例
     *
     * @return 返回实例
     */
    public static LocationManager getInstance() {
        // Checked again inside the class lock, so two threads racing on the first call still
        // create only one instance.
        if (instance == null) {
            synchronized (LocationManager.class) {
                if (instance == null) {
                    instance = new LocationManager();
                }
            }
        }
        return instance;
    }

    /**
     * 移除指定回调
     *
     * @param LocationCallback 需要移除的回调
     */
    public void removeCallback(LocationCallback LocationCallback) {
        // A null callback or a list that does not exist yet is ignored; otherwise the
        // pending-request marker is also cleared.
        if (locationCallbacks != null && LocationCallback != null) {
            // 移除名单并删除请求
            locationCallbacks.remove(LocationCallback);
            permissions = null;
        }
    }

    /**
     * 使用权限定位
     *
     * @param activity  实例
     * @param callback  回调
     * @param isFinish  是否强制退出
     * @param cancelListener  关闭监听
     */

    @SuppressLint("CheckResult")
    public void locateWithPermission(final Activity activity, final LocationManager.LocationCallback callback,
                                     final boolean isFinish, final PermissionDialogs.CancelListener cancelListener) {
        // If a request is still pending, this call does not add its callback or request anything;
        // it only clears the marker, so the next call starts a new request.
        if (permissions == null) {
            permissions = new RxPermissions(activity);
            permissions
                    .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            // requestEach emits one Permission for the single permission asked
                            // for. On grant the marker stays set until a fix arrives or a callback
                            // is removed.
                            if (permission.granted) {
                                //添加回调
                                addCallback(callback);
                                requestLocation();
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                permissions = null;
                                 ToastUtils.showShort(activity.getResources().getString(R.string.please_open_location_permission));
                            } else {
                                permissions = null;
                                PermissionDialogs.showPermissionDialogWithCancel(activity, activity.getResources().getString(R.string.location_permission_name), isFinish, cancelListener);
                            }
                        }
                    });
        } else {
            permissions = null;
        }
    }

    /**
     * 请求位置信息
     */
    public void requestLocation() {
        // Builds and starts a client if none was ever started, for example on the first call after
        // permission is granted.
        if (!started || locationClient == null) {
            startLocating(false);
        }
        // A running client is asked for an immediate fix; a stopped one, such as after the
        // background stop, is started again.
        if (locationClient.isStarted()) {
            locationClient.requestLocation();
        } else {
            locationClient.start();
        }
    }

    /**
     * 位置回调
     */
    public void addCallback(LocationCallback LocationCallback) {
        if (locationCallbacks == null) {
            locationCallbacks = new ArrayList<>();
        }
        // 删除重复的元素，并重新添加回调
        locationCallbacks.remove(LocationCallback);
        locationCallbacks.add(LocationCallback);
    }

    /**
     * 回调接口
     */
    public interface LocationCallback {
        void onReceiveLocation(BDLocation location);
    }
}
