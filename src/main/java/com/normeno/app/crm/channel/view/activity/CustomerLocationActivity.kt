/*
 * Shows a customer's stored coordinates on a Baidu map, or the device's current location when none
 * were passed, and offers navigation to that point through whichever of the Baidu, Amap or Tencent
 * map apps is installed. Callers go through Launcher.launch, which writes the coordinates into the
 * extras, and readArguments reads them back. initListeners then sets up the map, picks the marker
 * path, wires the navigation button and starts a reverse geocode. That geocode fills the address
 * views and the address string later handed to the navigation apps. Lifecycle overrides forward to
 * the map view and wrap each stage with ActivityEvent hooks, and onDestroy releases the map,
 * geocoder and marker icon.
 */
package com.normeno.app.crm.channel.view.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.lannetia.apm.lifecycle.ActivityEvent
import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.location.LocationActivity
import com.normeno.app.crm.channel.location.LocationHelper
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.util.MapNavigator
import com.normeno.app.crm.channel.util.PermissionDialogUtils
import com.normeno.app.crm.channel.view.widget.ActionSheetDialog

import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import common.ui.dialog.callback.ConfirmCallback
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_loction_customer_baidu.*

/**
 *@name : CustomerLocationActivity
 *@Description: 客户定位信息展示-百度地图
 */
class CustomerLocationActivity : BaseActivity() {

    // Holds the value read from the "lng" extra; 0.0 counts as missing and sends initListeners
    // down the device-location path.
    private var latitude = 0.0

    // Holds the value read from the "lat" extra, with the same 0.0 rule as latitude.
    private var longitude = 0.0

    private var merchantId: String? = null

    private var drugName: String? = null

    // Chooses between locating the device and showing the passed point.
    private  var noCoordinates = false

    // Each marker helper overwrites this, so onDestroy recycles only the icon of the last marker
    // added.
    private var markerIcon: BitmapDescriptor? = null

    /**
     * 商户的图标在地图上显示
     */
    private var position: LatLng? = null

    // Taken from map_view in initListeners; the nullable calls make map updates do nothing if it
    // is absent.
    private var mBaiduMap: BaiduMap? = null

    // Built by initLocationListener only on the no-coordinates path and registered with the shared
    // LocationHelper.
    private var mLocationListener: LocationHelper.LocationListener? = null

    // Text passed to the navigation apps; it stays null until a reverse geocode succeeds, so a
    // navigation tap before then passes null.
    private var address:String?=null

    // Kept so onDestroy can destroy the geocoder created in initListeners.
    private var geoCoder: GeoCoder? = null

    override fun readArguments(bundle: Bundle?) {
        // 字段名与键名相反：longitude 存 "lat"，latitude 存 "lng"
        longitude = intent.getDoubleExtra("lat", 0.0)
        latitude = intent.getDoubleExtra("lng", 0.0)
        merchantId = intent.getStringExtra("merchant_id")
        drugName= intent.getStringExtra("drugName")
    }

    override fun getLayoutId(bundle: Bundle?): Int {
        return R.layout.activity_loction_customer_baidu
    }

    // The right-hand action opens LocationActivity with the current fields and merchant id, then
    // finishes this screen so it is not left behind on the back stack.
    override fun initData() {
        ChannelDefaultNavigationBar.Builder(this)
            .setTitle("客户定位")
            .setRightText("修改")
            .setRightClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    LocationActivity.start(this@CustomerLocationActivity, latitude, longitude,merchantId)
                    finish()
                }

            })
            .builder()
            .rightTextView.setTextColor(ContextCompat.getColor(this, R.color.c4D96F1))
    }

    override fun initListeners() {

        // Either coordinate at exactly 0.0 counts as missing, e.g. (31.2, 0.0) takes the
        // device-location path.
        noCoordinates = longitude == 0.0 || latitude == 0.0

        // The permission request runs asynchronously; the map setup below does not wait for its
        // result.
        resetShake()

        // Built from the passed values in the same field order the navigation calls use; on the
        // no-coordinates path it keeps these values, at least one of them 0.0, until a location
        // fix replaces it.
        position = LatLng(longitude, latitude)

        map_view.showZoomControls(false) //设置是否显示放大缩小按钮

        map_view.showScaleControl(false) // 设置是否显示比例尺

        mBaiduMap = map_view.map //获取实例

        if (mBaiduMap != null) {
            mBaiduMap!!.mapType = BaiduMap.MAP_TYPE_NORMAL
        }

        if (noCoordinates) {
            //未获取到商户最新定位就获取一次定位
            initLocationListener()

            // Cancelling the permission dialog that LocationHelper may show closes this screen.
            LocationHelper.getInstance().startLocation(this, true, object : PermissionDialogUtils.CancelListener{
                override fun cancel() {
                    finish()
                }
            })
            // Registered after startLocation; each fix then recentres the map and adds a merchant
            // marker.
            LocationHelper.getInstance().addListener(mLocationListener)
        } else {
            /**
             * 使用MapStatusUpdateFactory 设定放缩地图的“状态”，可以是地图的中心点，也可以是地图的缩放比例
             * 需要我们传入地图状态参数变化的生成器，再由它经过计算转换成状态更新参数
             */
            val builder = MapStatus.Builder()
            // Zoom 14 matches the level the device-location path uses.
            builder.target(position).zoom(14f)
            val mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build())
            /**
             * 更新地图状态
             */
            mBaiduMap?.setMapStatus(mapStatusUpdate)

            // Adds the customer marker at the passed point.
            resetFontScale()
        }

        // Only apps detected as installed by package name are offered. If none are found, the
        // dialog explains that the installed-apps permission may be off, and its second button
        // opens this app's settings.
        bt_locationNavigation.setOnClickListener {
            val baidu = MapNavigator.isAppInstalled(this, "com.baidu.BaiduMap")
            val gaode = MapNavigator.isAppInstalled(this, "com.autonavi.minimap")
            val tencent = MapNavigator.isAppInstalled(this, "com.tencent.map")
            // 百度、高德和腾讯地图都不可用,弹出软件不可用的提示
            if (!baidu && !gaode && !tencent) {
                DialogUtils.showOptionsDialog(
                    this,
                    "请检查是否已安装“百度地图、腾讯地图、高德地图”，若已安装请前往“设置 -> 权限管理”开启该应用的“读取已安装应用列表”权限，便可使用导航功能！",
                    "确定",
                    "去授权",
                    object : ConfirmCallback() {
                        override fun onBtnClick() {
                            // The dialog dismisses itself before its button callback runs.
                            PermissionDialogUtils.goToAppSettings(this@CustomerLocationActivity)
                        }
                    }
                )
            } else {

                ActionSheetDialog.showActionSheet(this, baidu, gaode, tencent,object :ActionSheetDialog.OnActionClickListener{
                    override fun onClick(v: View) {
                        // The sheet can outlive the activity, so a click after finishing is
                        // ignored.
                        if (isFinishing || isDestroyed) {
                            return
                        }
                        // View ids map to apps: txt_2 is Baidu, txt_3 is Amap and txt_1 is
                        // Tencent; each receives the current address, which may still be null.
                        when (v.id) {
                            R.id.txt_2 -> {
                                MapNavigator.navigateBaidu(this@CustomerLocationActivity, longitude,
                                    latitude,address)
                            }
                            R.id.txt_3 -> {
                                MapNavigator.navigateAmap(this@CustomerLocationActivity, longitude,
                                    latitude,address)
                            }
                            R.id.txt_1 -> {
                                MapNavigator.navigateTencent(this@CustomerLocationActivity, longitude,
                                    latitude,address)
                            }
                        }
                    }

                })
            }
        }

        //创建 地理编码检索实例
        val mSearch = GeoCoder.newInstance()
        geoCoder = mSearch

        //设置反地理编码位置坐标
        val reverseGeoCodeOption = ReverseGeoCodeOption()
        // Geocodes position as it is now, so on the no-coordinates path it is the passed point,
        // not a later device fix.
        reverseGeoCodeOption.location(position)
        //设置地址或法编码监听者
        mSearch.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
            override fun onGetGeoCodeResult(result: GeoCodeResult?) {

            }

            override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
                // Set before the error check, so the drug name appears even when geocoding fails.
                tv_detailAddress.text = drugName
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    return
                }
                tv_regionAddress.text = result.address
                // Null parts become empty: address "A" with a null description gives "A"; when
                // both are present they are joined with no separator.
                address = (result.address ?: "") + (result.sematicDescription ?: "")
            }
        })
        //发起反地理编码请求
        mSearch.reverseGeoCode(reverseGeoCodeOption)
    }

    @SuppressLint("CheckResult")
    fun resetShake(){
        // requestEach emits one Permission per requested permission; a granted result needs no
        // handling.
        RxPermissions(this).requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
            .subscribe(object :Consumer<Permission>{
                override fun accept(t: Permission) {
                    if (!t.granted) {
                        // When a rationale can still be shown, the user can be asked again, so a
                        // toast is enough; otherwise a dialog points to settings, and cancelling
                        // it closes the screen.
                        if (t.shouldShowRequestPermissionRationale){
                            // Denied permission without ask never again.
                            ToastUtils.showShort(resources.getString(R.string.no_lcation_app_life)) //不能继续进行的原因

                        } else{
                            // Denied permission with ask never again.
                            // Need to go to the settings.

                            PermissionDialogUtils.showPermissionDialog(this@CustomerLocationActivity,
                                resources.getString(R.string.no_lcation_app_setting),
                                true,
                                object :PermissionDialogUtils.CancelListener{
                                    override fun cancel() {
                                        finish()
                                    }

                                })
                        }
                    }
                }
            })



    }
    // Each fix replaces position with the device's latitude and longitude, recentres the map at
    // zoom 14 and adds another merchant marker, so repeated fixes each add a marker.
    private fun initLocationListener() {
        mLocationListener = object : LocationHelper.LocationListener{
            override fun onReceiveLocation(location: BDLocation) {
                position = LatLng(location.latitude, location.longitude)
                val builder = MapStatus.Builder()
                builder.target(position).zoom(14f)
                val mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build())
                /**
                 * 更新地图状态
                 */
                mBaiduMap?.setMapStatus(mapStatusUpdate)


                addMerchantMarker()
            }

        }
    }

    // Adds the draggable customer marker at position, with zIndex 14 against 9 for merchant
    // markers; a failure such as a missing resource is printed and the marker is skipped.
    private fun resetFontScale() {
        try {
            markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_customer_location)
            val customerlocationoption = MarkerOptions().position(position).icon(markerIcon)
                .zIndex(14).draggable(true)
            customerlocationoption.animateType(MarkerOptions.MarkerAnimateType.grow)
            customerlocationoption.animateType(MarkerOptions.MarkerAnimateType.grow)
            mBaiduMap?.addOverlay(customerlocationoption)
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    // Same pattern as resetFontScale, using the merchant icon and the lower zIndex.
    private fun addMerchantMarker() {
        try {
            markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_merchant)
            val merchantInfoOption = MarkerOptions()
                .position(position)
                .icon(markerIcon)
                .zIndex(9)
                .draggable(true)
            merchantInfoOption.animateType(MarkerOptions.MarkerAnimateType.grow)
            mBaiduMap?.addOverlay(merchantInfoOption)

        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    // The map view and geocoder are released after super, and the last marker icon's bitmap is
    // recycled at the end.
    override fun onDestroy() {
        ActivityEvent.beforeOnDestroy(this,CustomerLocationActivity::class.java.canonicalName)
        super.onDestroy()
        map_view?.onDestroy()
        geoCoder?.destroy()
        geoCoder = null
        markerIcon?.recycle()
    }

    override fun onResume() {
        super.onResume()
        // The map view has to follow the activity lifecycle, so resume and pause are forwarded to
        // it.
        map_view.onResume()
        // This hook runs after super, unlike the other ActivityEvent hooks, which run before it.
        ActivityEvent.afterOnResume(this,CustomerLocationActivity::class.java.canonicalName)

    }

    override fun onPause() {
        ActivityEvent.beforeOnPause(this,CustomerLocationActivity::class.java.canonicalName)
        super.onPause()
        map_view.onPause()

    }

    override fun onStart() {
        ActivityEvent.beforeOnStart(this,CustomerLocationActivity::class.java.canonicalName)
        super.onStart()
    }

    override fun onStop() {
        ActivityEvent.beforeOnStop(this,CustomerLocationActivity::class.java.canonicalName)
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityEvent.beforeOnCreate(this,CustomerLocationActivity::class.java.canonicalName)
        super.onCreate(savedInstanceState)
    }

    override fun onRestart() {
        ActivityEvent.beforeOnRestart(this,CustomerLocationActivity::class.java.canonicalName)
        super.onRestart()
    }

    companion object Launcher{

        /**
         * Starts the screen only when both coordinates are non-null; otherwise nothing happens.
         * The keys are written crosswise, with lng under "lat", and readArguments reverses this,
         * so latitude ends up holding lat and longitude holding lng.
         */
        fun launch(
            activity: Activity,
            lat: Double?,
            lng: Double?,
            merchantId: String?,
            drugName: String?
        ) {
            if (lat != null && lng != null) {

                val bundle = Bundle()
                bundle.putDouble("lat", lng)
                bundle.putDouble("lng", lat)
                bundle.putString("merchant_id", merchantId)
                bundle.putString("drugName", drugName)
                ActivityUtils.startActivity(
                    bundle,
                    activity,
                    CustomerLocationActivity::class.java
                )

            }
        }
    }
}
