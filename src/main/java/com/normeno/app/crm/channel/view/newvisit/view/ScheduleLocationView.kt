/*
 * Shows the visit address and keeps the view model's location fields in step with it, whether the
 * address comes from a location fix or from an AddressBean. The views are inflated at
 * construction. bind must still run before startLocating, setLocation or any fix, because the
 * callback and viewModel are created there. Every fix and every setLocation call writes the
 * address to visitTime, the latitude to visitDate and the longitude to scheduleTime, all as
 * strings. setLocation stops locating and unregisters the callback, so a later fix cannot
 * overwrite the chosen address.
 */
package com.normeno.app.crm.channel.view.newvisit.view

import android.Manifest
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import app.permission.PermissionDialogs
import com.baidu.location.BDLocation
import com.tbruyelle.rxpermissions2.RxPermissions
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.view.newvisit.activity.CreateScheduleActivityV2
import com.normeno.app.crm.channel.view.newvisit.viewmodel.ScheduleViewModel
import com.normeno.app.crm.ui.activity.location.LocationManager
import com.normeno.app.crm.ui.activity.location.LocationManager.LocationCallback
import io.reactivex.functions.Consumer

/**
 * 定位地址
 */
class ScheduleLocationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), ScheduleFormItem {
    val name: String
        get() = "location"
    private val rxPermissions by lazy { RxPermissions(activity) }

    private lateinit var viewModel: ScheduleViewModel
    private lateinit var activity: AppCompatActivity
    private lateinit var locationAddressView: TextView
    private lateinit var relocateView: TextView
    lateinit var locationListener: LocationCallback
        private set

    init {
        initViews(context)
    }

    override fun bind(activity: CreateScheduleActivityV2) {
        this.activity = activity
        viewModel = ViewModelProviders.of(activity).get(ScheduleViewModel::class.java)
        locationListener = object : LocationCallback {
            // An empty address shows the failure text in the view, but visitTime still gets the
            // raw addrStr, so it stays empty. Latitude and longitude become plain decimal strings;
            // for example, 31.23 becomes "31.23".
            override fun onReceiveLocation(bd: BDLocation) {
                (if (TextUtils.isEmpty(bd.addrStr)) "定位失败" else bd.addrStr).let {
                    locationAddressView.text = it
                    viewModel.visitTime = bd.addrStr
                    viewModel.visitDate = "" + bd.latitude
                    viewModel.scheduleTime = bd.longitude.toString() + ""
                }
            }
        }

    }

    /**
     * The shown text joins address and detailAddress with no separator, so "Main St" and "No. 5"
     * display as "Main StNo. 5".
     */
    fun setLocation(addressBean: AddressBean) {
        LocationManager.getInstance().stopLocating()
        LocationManager.getInstance().removeCallback(locationListener)
        locationAddressView.text = addressBean.address + addressBean.detailAddress
        viewModel.run {
            visitTime = addressBean.address
            visitDate = addressBean.lat.toString() + ""
            scheduleTime = addressBean.lng.toString() + ""
        }


    }

    /**
     * Passes the same locationListener that setLocation removes. NoOpCancelListener makes
     * cancelling the permission prompt do nothing further.
     */
    fun startLocating() {
        LocationManager.getInstance()
            .locateWithPermission(activity, locationListener, true, NoOpCancelListener)
    }

    private object NoOpCancelListener : PermissionDialogs.CancelListener {
        override fun cancel() {
            // do nothing
        }
    }


    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.item_schedule_location, this, true)
        locationAddressView = findViewById(R.id.tv_location)
        relocateView = findViewById(R.id.tv_relocate)
        // Tapping the address only requests fine location permission. A denial shows the
        // permission dialog, and a grant does nothing more here.
        locationAddressView.setOnClickListener {
            rxPermissions
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(object : Consumer<Boolean> {
                    override fun accept(granted: Boolean) {
                        if (!granted) {
                            PermissionDialogs.showPermissionDialog(
                                activity,
                                "需要定位权限才能使用", true
                            )
                        }
                    }
                })
        }
        // Relocate starts a new request through startLocating with the same callback, which also
        // works after setLocation has unregistered it.
        relocateView.setOnClickListener { startLocating() }
    }

}
