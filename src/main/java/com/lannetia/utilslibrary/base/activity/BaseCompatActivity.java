/*
 * Base activity that ties layout, view binding, a loading dialog, status bar styling, a
 * connectivity receiver and page-time tracking to the activity lifecycle, and offers a debug-tools
 * prompt when the device is shaken. onCreate runs setup in a fixed order through initContent,
 * calling the subclass hooks getLayoutId, initData and createNavigationBar. onResume and onPause
 * pair page tracking with accelerometer listening, and onDestroy releases what setup acquired. The
 * shake detector keeps its counters in fields shared by the sensor callback and handleShake.
 */
package com.lannetia.utilslibrary.base.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.ButterKnife;

import com.lannetia.common.bar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lannetia.common.navigationbar.AbsNavigationBar;
import com.lannetia.userbehaviortracking.tracker.TrackingManager;
import com.lannetia.utilslibrary.widgets.LoadingDialog;
import com.normeno.app.crm.platform.R;
import com.normeno.app.crm.platform.AppInitializer;

import base.lib.app.DisposableManager;
import app.net.NetworkUtils2;
import app.util.AppLogger;
import app.util.DialogUtils;
import app.util.KeyboardUtils2;

import base.log.core.Logger2;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public abstract class BaseCompatActivity extends SupportActivity {
    static {
        // Lets AppCompat load vector drawables from resources; this runs once, when the class is
        // loaded.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public SmartRefreshLayout refreshLayout;
    /*保存disposables，销毁页面时一并取消*/
    private CompositeDisposable disposables = new CompositeDisposable();
    /*是否已在Oreo上修复页面方向*/
    private boolean orientationFixed;
    /*顶部导航栏*/
    private AbsNavigationBar navigationBar = null;

    private NetworkChangeReceiver networkReceiver;
    /**
     * Guards unregisterReceiver in onDestroy, so it is only called after registerNetworkReceiver
     * has run.
     */
    private boolean receiverRegistered;
    /**
     * Set by initLoadingDialog; while it is true, finish applies the custom exit animation.
     */
    protected boolean transitionEnabled;
    protected LoadingDialog loadingDialog;

    /*页面停留计时的开始时间*/
    private Long pageStartTime = 0L;

    /*=================摇一摇的参数********************************/
    private SensorManager sensorManager = null;
    private SensorEventListener shakeListener = null;
    private long minShakeIntervalNanos = TimeUnit.NANOSECONDS.convert(20, TimeUnit.MILLISECONDS);//最小震动间隔为20毫秒
    private long shakeWindowNanos = TimeUnit.NANOSECONDS.convert(1, TimeUnit.SECONDS);//摇一摇的时间窗口为1秒
    private float shakeThreshold = 13.042845F; // 设置摇一摇的阈值
    /**
     * Cleared while the debug confirmation dialog is open and restored by either of its buttons,
     * so continued shaking shows at most one dialog at a time.
     */
    private boolean debugPromptEnabled = true;

    /**
     * Updated only when a shake is counted; its sign decides whether the next strong reading lies
     * on the other side of zero.
     */
    private float lastAcceleration = 0;//上次测量的加速度值
    private long lastSensorTimestamp = 0;//上次处理传感器事件的时间戳
    private int shakeCount = 0;//震动的次数
    private long lastShakeTime = 0;//最后一次震动的时间

    private int shakeCountFactor = 1; //摇一摇次数的乘数

    /**
     * Sets the private mActivityInfo.screenOrientation to unspecified through reflection. It
     * returns true only if every step succeeded; any failure is printed and gives false.
     */
    private boolean fixActivityOrientation() {
        boolean result = false;
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private void registerShakeListener() {
        shakeListener = new SensorEventListener() {

            @Override
            public void onSensorChanged(SensorEvent event) {
                if (event != null) {
                    //震动需要多次测量,太短则不是震动,是抖动
                    if (event.timestamp - lastSensorTimestamp < minShakeIntervalNanos) return;

                    // Only the x-axis value is used. A reading counts when its magnitude exceeds
                    // shakeThreshold and its sign differs from the last counted reading, or the
                    // last value is 0 after a reset. Example: readings +15, +16, -14 count the
                    // first and the third, because +16 times +15 is positive.
                    float acceleration = event.values[0];
                    lastSensorTimestamp = event.timestamp;

                    //当前加速度值超过震动阈值，就认为是震动
                    if (isAboveShakeThreshold(acceleration)) {

                        //摇一摇需要震荡，只计算零值左右两侧的震动,只在零值两侧才计入一次震动
                        if (lastAcceleration * acceleration <= 0) {
                            recordShake(event.timestamp);
                            lastAcceleration = acceleration;
                        }
                    }
                    // Runs for every event that passes the 20 ms filter, counted or not, so a
                    // second without a counted swing clears the state.
                    handleShake(event.timestamp);
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };

        // The listener is only built here. onResume attaches it to the accelerometer and onPause
        // removes it, both only when AppInitializer's callbacks exist and report shake as enabled.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    /**
     * Reads the platform's internal Window styleable and calls the hidden static
     * ActivityInfo.isTranslucentOrFloating through reflection. Any failure gives false, and the
     * typed array is recycled in every case.
     */
    private boolean isWindowTranslucent() {
        boolean result = false;
        TypedArray typedArray = null;
        try {
            int[] ints = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            typedArray = obtainStyledAttributes(ints);
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            result = (boolean) method.invoke(null, typedArray);
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
        return result;
    }

    /**
     * Subscribes to connectivity broadcasts so that NetworkChangeReceiver can call
     * onVisibilityChanged; onDestroy later unregisters it.
     */
    private void registerNetworkReceiver() {
        networkReceiver = new NetworkChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);
        receiverRegistered = true;
    }

    /**
     * 重置震动相关的值
     */
    private void resetShakeState() {
        shakeCount = 0;
        lastAcceleration = 0;
    }

    /**
     * 上报页面耗时
     */
    public void reportPageDuration() {
        // Example: a start of 10,000 ms and a current time of 12,500 ms report 2.5 s. The start
        // then moves to now, so a later report covers only the time after this one. A start of 0
        // sends nothing.
        if (pageStartTime > 0) {
            Double duration = (System.currentTimeMillis() - pageStartTime) / 1000.0;
            TrackingManager.trackTiming(getPageEventName(), duration, "pageTime");

            pageStartTime = System.currentTimeMillis();
        }
    }

    /**
     * 获取页面停留时间事件
     */
    protected String getPageEventName() {
        // Names are built from the concrete subclass's simple name, so each activity type reports
        // its page and PV events under its own name.
        return "Page-Android-" + this.getClass().getSimpleName();
    }

    /**
     * 获取页面访问事件
     */
    protected String getPvEventName() {
        return "PV-Android-" + this.getClass().getSimpleName();
    }

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    protected void dismissLoadingDialog() {
        try {
            // isDestroyed also covers the delayed dismiss posted by
            // BaseMVPCompatActivity.hideLoading, which can run after teardown.
            if (!isDestroyed() && loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected AbsNavigationBar createNavigationBar() {
        return null;
    }

    protected void onVisibilityChanged(boolean visible) {
    }

    protected void initStatusBar() {
        try {
            if (useStatusBar()) {
                // fitsSystemWindows is enabled only when there is no navigation bar view. Any
                // Throwable from the status bar setup is logged under CATCH_ERROR, and setup
                // continues.
                View subView = navigationBar == null ? null : navigationBar.getNavigationBarView();
                ImmersionBar immersionBar = ImmersionBar.with(this);
                immersionBar.statusBarColor(R.color.white);
                immersionBar.statusBarDarkFont(true, 0.2f);
                immersionBar.fitsSystemWindows(subView == null);
                immersionBar.keyboardEnable(true,32);
                immersionBar.init();
            }
        } catch (Throwable throwable) {
            Logger2.tag("CATCH_ERROR").log(throwable.toString());
        }
    }

    protected boolean useStatusBar() {
        return true;
    }

    protected void initLoadingDialog() {
        loadingDialog = new LoadingDialog(this);
        transitionEnabled = true;
    }

    public void reportPageStart() {
        pageStartTime = System.currentTimeMillis();
        TrackingManager.trackPageView(getPageEventName());
        TrackingManager.trackCustomEvent(getPvEventName(), null);
    }

    protected void showLoadingDialog(String message) {
        try {
            // Relies on initLoadingDialog having run. A dialog that is already showing is
            // dismissed first, so the new message appears on a fresh show. Exceptions, including a
            // null dialog, are printed and ignored.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog.setMessage(message);
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only on a touch-down is the event handed to KeyboardUtils2 with the focused view and
        // this activity. Failures are swallowed so that normal dispatch still happens.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                KeyboardUtils2.hideKeyboardIfOutside(ev, getCurrentFocus(), this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
        // transitionEnabled is set in initLoadingDialog, so the exit animation applies only after
        // that has run.
        if (transitionEnabled) {
            overridePendingTransition(R.anim.platform_activity_finish_trans_in, R.anim.platform_activity_finish_trans_out);
        }
    }

    @Override
    public Resources getResources() {
        // Every call resets the shared configuration to defaults before returning, so values such
        // as font scale come back as defaults rather than the device settings.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // API 26 rejects a fixed orientation for translucent or floating activities. In that
            // case the orientation is cleared by reflection before super.onCreate, and
            // orientationFixed makes initContent skip the portrait lock. The flag is set even when
            // the reflection failed; that result is only logged.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isWindowTranslucent()) {
                boolean fixOrientation = fixActivityOrientation();
                orientationFixed = true;
                AppLogger.logMessage("onCreate fixOrientation when Oreo, result = " + fixOrientation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
        initContent(savedInstanceState);

        //创建摇一摇的监听者
        registerShakeListener();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void initContent(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind so that the bound views exist.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        if (!orientationFixed) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        registerNetworkReceiver();

        // initLoadingDialog runs before initData, so an override such as the presenter setup in
        // BaseMVPCompatActivity is ready when initData runs. createNavigationBar must run before
        // initStatusBar, which reads navigationBar.
        initLoadingDialog();
        initData(savedInstanceState);

        navigationBar = createNavigationBar();
        initStatusBar();

        DisposableManager.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown mirrors setup: ImmersionBar is destroyed only under the same useStatusBar
        // condition as initStatusBar, and the receiver is unregistered only if it was registered.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        disposables.clear();
        if (useStatusBar()) {
            ImmersionBar.with(this).destroy();
        }

        if (receiverRegistered) {
            unregisterReceiver(networkReceiver);
        }

        DisposableManager.getInstance().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        //暂停页面时，取消传感器的监听
        if (AppInitializer.getCallbacks() != null && AppInitializer.getCallbacks().isShakeEnabled()) {
            sensorManager.unregisterListener(shakeListener);
        }

        // Reports the time since the reportPageStart call in onResume, so each visible period is
        // tracked separately.
        reportPageDuration();
    }

    @Override
    protected void onResume() {
        super.onResume();

        //恢复页面时，注册传感器的监听
        if (AppInitializer.getCallbacks() != null && AppInitializer.getCallbacks().isShakeEnabled()) {
            sensorManager.registerListener(shakeListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        }

        reportPageStart();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator();
    }

    //======================震动的相关函数==============//
    private void recordShake(long atTimeNanos) {
        lastShakeTime = atTimeNanos;
        shakeCount++;
    }

    private boolean isAboveShakeThreshold(float acceleration) {
        return Math.abs(acceleration) > shakeThreshold;
    }

    private void handleShake(long currentTime) {
        //震荡的时间窗口已经结束
        if (currentTime - lastShakeTime >= shakeWindowNanos) {
            resetShakeState();
        } else {
            //震动的次数超过了阈值
            if (shakeCount >= shakeCountFactor * 6) {
                resetShakeState();

                // Either button re-enables the prompt. The confirm button also calls init, then
                // showDebugTools, on AppInitializer's callbacks when they exist.
                if (debugPromptEnabled) {
                    debugPromptEnabled = false;
                    //弹框关闭前不再弹出，防止持续摇手机时导致弹框过多
                    DialogUtils.showConfirmDialog(this, "打开 Debug 工具？", "取消", "确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (AppInitializer.getCallbacks() != null) {
                                        AppInitializer.getCallbacks().init();
                                        AppInitializer.getCallbacks().showDebugTools();
                                    }
                                    debugPromptEnabled = true;
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    debugPromptEnabled = true;
                                }
                            });
                }
            }
        }
    }

    private class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context != null) {
                // On every connectivity broadcast, onVisibilityChanged receives NetworkUtils2's
                // network-available result; the base hook does nothing with it.
                onVisibilityChanged(NetworkUtils2.isNetworkAvailable(context));
            }
        }
    }
}
