/*
 * Lets the user pan a map to pick a nearby point of interest and save it as a merchant's location.
 * The starting coordinate and merchant id come from the launch extras. When a pan finishes, the
 * map's new target is reverse geocoded, the resulting location is looked up again with a fresh
 * GeoCoder, and the POIs fill the list with the first one selected. Tapping a row moves the
 * selection. The confirm button sends the selected POI's address and coordinates to the server,
 * and on success a coded event carrying the POI is posted and the screen closes.
 */
package com.normeno.app.crm.channel.location

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.flexibledivider.HorizontalDividerItemDecoration
import com.lannetia.apm.lifecycle.ActivityEvent
import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.ConvertUtils
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.event.CodedEvent
import com.normeno.app.crm.channel.event.EventDispatcher
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.reactive.RequestTransformers
import com.normeno.app.crm.channel.util.DialogUtils
import kotlinx.android.synthetic.main.activity_location.*

/**
 *客户地址定位
 */
class LocationActivity : BaseActivity() {
    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_location
    }

    override fun readArguments(arguments: Bundle?) {
        super.readArguments(arguments)
        // Missing extras fall back to 0.0, so the map would open at latitude 0, longitude 0.
        lat = intent.getDoubleExtra("lat", 0.0)
        lng = intent.getDoubleExtra("lng", 0.0)
        merchantId = intent.getStringExtra("merchant_id")
    }

    override fun initData() {
        // The right-hand confirm text is the only way to submit; its click runs resetShake, which
        // saves the current selection.
        ChannelDefaultNavigationBar.Builder(this)
                .setTitle("客户定位")
                .setRightText(resources.getString(R.string.confirm))
                .setRightClickListener(View.OnClickListener { resetShake() })
                .builder().rightTextView.setTextColor(ContextCompat.getColor(this, R.color.orange))
    }

    override fun initListeners() {
        super.initListeners()
        resetFontScale()
        // Builds the first map target from the launch coordinates, so readArguments must already
        // have run; zoom 14 is applied with it.
        center = LatLng(lat, lng)
        map_view.showZoomControls(false)
        map_view.showScaleControl(false)
        baiduMap = map_view.map
        val builder = MapStatus.Builder()
        builder.target(center).zoom(14.0f)
        baiduMap?.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
        baiduMap?.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
            override fun onMapStatusChangeStart(mapStatus: MapStatus) {
                baiduMap?.clear()
            }

            override fun onMapStatusChange(mapStatus: MapStatus) {

            }

            override fun onMapStatusChangeStart(mapStatus: MapStatus, i: Int) {

            }

            override fun onMapStatusChangeFinish(mapStatus: MapStatus) {
                // Only the finished target is used, so movement during a pan starts no lookups;
                // each finished pan makes one geocodeCenter call.
                center = LatLng(mapStatus.target.latitude, mapStatus.target.longitude)
                geocodeCenter()
            }
        })
    }

    private fun resetShake() {
        // With no selection, or a POI without a location, only a toast is shown and nothing is
        // sent.
        if (selectedPoi?.location?.latitude == null || selectedPoi?.location?.longitude == null) {
            ToastUtils.showShort("暂无法操作")
            return
        }
        // Coordinates are sent as their Double text, e.g. 39.9 becomes "39.9"; a null merchant id
        // is replaced before the call.
        ApiEngine.getNoCache().apiService
                .modifyMerchantMap(selectedPoi?.address, selectedPoi?.location?.latitude.toString(), selectedPoi?.location?.longitude.toString(), merchantId ?: "")
                .compose(RequestTransformers.applyProgress(this))
                .subscribe(object : ResponseObserver<Any>() {
                    override fun onError(e: ApiException?) {
                        ToastUtils.showShort(e?.errorUserMsg)
                    }

                    override fun onData(data: Any?) {
                        //地址修改成功
                        val event = CodedEvent<PoiInfo>()
                        // Code 13 marks a saved address for EventDispatcher subscribers; the POI
                        // is posted before the screen finishes.
                        event.code = 13
                        event.data = selectedPoi
                        EventDispatcher.getInstance().post(event)
                        finish()
                    }
                })
    }

    private fun resetFontScale() {
        // Sets up the POI list: adapter, vertical layout, a divider inset 15dp on the left, and
        // row taps.
        adapter = AddressListAdapter()
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.addItemDecoration(HorizontalDividerItemDecoration.Builder(this)
                .size(ConvertUtils.px2dp(1f))
                .margin(ConvertUtils.dp2px(15f), 0)
                .color(ContextCompat.getColor(this, R.color.gray_aab5b6))
                .build())
        recycler_view.adapter = adapter
        adapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            val na = adapter as AddressListAdapter
            na.setSelectedPosition(position)
            selectedPoi = na.getItem(position)
        })
    }

    override fun onResume() {
        super.onResume()
        map_view.onResume()
        // MapView gets resume, pause and destroy calls alongside the activity; onResume reports to
        // ActivityEvent after super, the other callbacks report before it.
        ActivityEvent.afterOnResume(this, LocationActivity::class.java.canonicalName)
    }

    override fun hideLoading() {
        DialogUtils.showDefaultLoading()
    }

    override fun showLoading() {
        DialogUtils.dismissLoading()
    }

    private var baiduMap: BaiduMap? = null
    // Current map target; starts at the launch coordinates and is replaced by the map's target
    // after each finished pan.
    private var center: LatLng? = null
    private var adapter: AddressListAdapter? = null
    // POI sent on confirm: the first result after a lookup, the tapped row after a click, or null
    // when a lookup returns no POI list.
    private var selectedPoi: PoiInfo? = null
    private var merchantId: String? = null
    private var lat: Double = 0.0
    private var lng: Double = 0.0


    companion object {
        fun start(activity: Activity, lng: Double?, lat: Double?, merchantId: String?) {
            // Returns without launching if either coordinate is null. The parameter order is lng
            // then lat, e.g. start(a, 116.4, 39.9, id) stores lat 39.9 and lng 116.4.
            if (lng == null || lat == null) {
                return
            }
            val bundle = Bundle().apply {
                putDouble("lat", lat)
                putDouble("lng", lng)
                putString("merchant_id", merchantId)
            }
            ActivityUtils.startActivity(bundle, activity, LocationActivity::class.java, 0, 0)
        }
    }

    private fun geocodeCenter() {
        // The first lookup goes through LocationHelper; only an error-free result continues, and
        // its location, not center itself, is passed on.
        LocationHelper.getInstance().reverseGeoCode(center, object : OnGetGeoCoderResultListener {
            override fun onGetReverseGeoCodeResult(reverseGeoCodeResult: ReverseGeoCodeResult?) {
                if (reverseGeoCodeResult?.error == SearchResult.ERRORNO.NO_ERROR) {
                    val location = reverseGeoCodeResult.location
                    reverseGeocode(location)
                }
            }

            override fun onGetGeoCodeResult(geoCodeResult: GeoCodeResult) {}
        })
    }

    private fun reverseGeocode(location: LatLng) {
        // A new GeoCoder is made for each call and destroyed at the start of its own callback, so
        // each instance serves one request.
        val geocoder = GeoCoder.newInstance()
        geocoder.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
            override fun onGetReverseGeoCodeResult(reverseGeoCodeResult: ReverseGeoCodeResult?) {
                geocoder.destroy()
                // With no result or no POI list the selection is dropped, but the list keeps its
                // previous rows.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.poiList == null) {
                    selectedPoi = null
                    ToastUtils.showLongSafe("没找到")
                } else {
                    val pois = reverseGeoCodeResult.poiList
                    val list = ArrayList<PoiInfo>()
                    // An empty POI list returns here, leaving both the list and selectedPoi
                    // unchanged.
                    if (pois == null || pois.isEmpty()) return
                    val size = pois.size
                    for (i in 0 until size) {
                        list.add(pois[i])
                    }
                    if (list.isNotEmpty()) {
                        // The check position is reset to row 0 before the new rows are bound, so
                        // e.g. three POIs show row 0 checked and selectedPoi becomes the first.
                        adapter?.setSelectedPosition(0)
                        adapter?.setNewData(list)
                        selectedPoi = adapter?.getItem(0)
                    }
                }
            }

            override fun onGetGeoCodeResult(geoCodeResult: GeoCodeResult?) {}
        })
        geocoder.reverseGeoCode(ReverseGeoCodeOption().location(location))
    }

    override fun onStart() {
        ActivityEvent.beforeOnStart(this, LocationActivity::class.java.canonicalName)
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityEvent.beforeOnCreate(this, LocationActivity::class.java.canonicalName)
        super.onCreate(savedInstanceState)
    }

    override fun onRestart() {
        ActivityEvent.beforeOnRestart(this, LocationActivity::class.java.canonicalName)
        super.onRestart()
    }

    override fun onPause() {
        ActivityEvent.beforeOnPause(this, LocationActivity::class.java.canonicalName)
        map_view.onPause()
        super.onPause()
    }

    override fun onStop() {
        ActivityEvent.beforeOnStop(this, LocationActivity::class.java.canonicalName)
        super.onStop()
    }

    override fun onDestroy() {
        ActivityEvent.beforeOnDestroy(this, LocationActivity::class.java.canonicalName)
        map_view.onDestroy()
        super.onDestroy()
    }
}
