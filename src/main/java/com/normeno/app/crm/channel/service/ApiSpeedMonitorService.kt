/*
 * Shows a draggable overlay window that starts as a small floating icon and expands to a
 * full-screen list of network records collected by NetworkManager. onCreate builds the window
 * parameters, attaches the inflated layout, wires the drag and tap handling and starts monitoring.
 * Tapping the icon calls updateFloatingMode(false) and loads a snapshot of the records into the
 * list; the zoom-out control collapses it back. Every handler reuses the single params object and
 * calls updateViewLayout so that position and size changes take effect.
 */
package com.normeno.app.crm.channel.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.didichuxing.doraemonkit.kit.network.NetworkManager
import com.lannetia.appupdate.util.DensityUtils
import com.lannetia.common.widget.RoundedImageView
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.view.adapter.NetworkRecordAdapter

class ApiSpeedMonitorService : Service(), View.OnClickListener {

    override fun onBind(intent: Intent?): IBinder? {
        TODO("Not yet implemented")
    }

    /**
     * Shared by the drag handler and updateFloatingMode: x and y hold the drag position, and width
     * and height hold the current mode's size.
     */
    private lateinit var windowManager: WindowManager
    private lateinit var params: WindowManager.LayoutParams

    private lateinit var rootView: View

    private lateinit var networkListAdapter: NetworkRecordAdapter

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_close -> {
                // Monitoring is stopped before the service stops itself, so records stop being
                // collected once the panel is closed.
                NetworkManager.get().stopMonitor()
                val stopIntent = Intent(this@ApiSpeedMonitorService, ApiSpeedMonitorService::class.java)
                this@ApiSpeedMonitorService.stopService(stopIntent)
            }
            R.id.iv_zoom_out -> {
                updateFloatingMode(true)
            }
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreate() {
        super.onCreate()
        // Inflated without a parent because the window manager, not a view hierarchy, becomes its
        // owner in addView.
        rootView = LayoutInflater.from(this).inflate(R.layout.service_api_speed_monitor, null)
        windowManager = applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        params = WindowManager.LayoutParams()
        // From Android O onward, TYPE_APPLICATION_OVERLAY is the window type allowed for apps
        // drawing over other apps, so TYPE_PHONE is used only on older releases.
        params.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        params.format = PixelFormat.RGBA_8888
        params.gravity = Gravity.START or Gravity.TOP
        // Not focusable, so key input stays with the app underneath; not touch-modal, so touches
        // outside this window's bounds pass through to what lies behind it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        // Starts at the 58dp collapsed size, the same size updateFloatingMode(true) restores.
        params.width = DensityUtils.dp2px(this, 58F)
        params.height = DensityUtils.dp2px(this, 58F)
        // addView can throw, for example without overlay permission. The failure is logged and the
        // service stops itself, as it has nothing to show.
        try {
            windowManager.addView(rootView, params)
        } catch (e: Exception) {
            e.printStackTrace()
            stopSelf()
            return
        }

        rootView.findViewById<TextView>(R.id.tv_close)!!.setOnClickListener(this)
        rootView.findViewById<ImageView>(R.id.iv_zoom_out)!!.setOnClickListener(this)

        // Press position (lastTouch) decides tap versus drag; last drag position (lastDrag) is the
        // anchor for incremental moves.
        var lastTouchX = 0
        var lastTouchY = 0
        var lastDragX = 0
        var lastDragY = 0
        rootView.findViewById<RoundedImageView>(R.id.riv_floating)!!.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                event ?: return true
                when (event.action) {
                    // Both anchors start at the press point, so the first move measures from it.
                    MotionEvent.ACTION_DOWN -> {
                        lastTouchX = event.rawX.toInt()
                        lastTouchY = event.rawY.toInt()
                        lastDragX = lastTouchX
                        lastDragY = lastTouchY
                    }
                    // Moves by the change since the last event. With the anchor at 100 and rawX at
                    // 130, params.x grows by 30 and the anchor becomes 130.
                    MotionEvent.ACTION_MOVE -> {
                        val dx = event.rawX - lastDragX
                        val dy = event.rawY - lastDragY
                        params.x += dx.toInt()
                        params.y += dy.toInt()
                        windowManager.updateViewLayout(rootView, params)
                        lastDragX = event.rawX.toInt()
                        lastDragY = event.rawY.toInt()
                    }
                    // With a press at x=100 and a release at x=115, the distance is 15, which is a
                    // tap; a release at 125 is a drag and does nothing.
                    MotionEvent.ACTION_UP -> {
                        // A release within 20px of the press counts as a tap and expands the panel
                        val isClick = Math.abs(lastTouchX - event.rawX) <= 20 &&
                                Math.abs(lastTouchY - event.rawY) <= 20
                        if (isClick) {
                            updateFloatingMode(false)
                            // The list receives a copy of the records at the moment of the tap; it
                            // does not refresh as new requests arrive.
                            networkListAdapter.setData(NetworkManager.get().records.toList())
                        }
                    }
                }
                // Every event is consumed, so the icon's own click handling never sees them.
                return true
            }
        })

        // Reached only if addView succeeded, because the catch returns early.
        NetworkManager.get().startMonitor()
        rootView.findViewById<RecyclerView>(R.id.recycler_view)!!.apply {
            layoutManager = LinearLayoutManager(this@ApiSpeedMonitorService)
            // Assigned after the touch listener is set, but taps arrive only after onCreate
            // returns, so the adapter exists before the tap handler uses it.
            networkListAdapter = NetworkRecordAdapter(this@ApiSpeedMonitorService)
            adapter = networkListAdapter
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A window that was never added has nothing to remove.
        if (rootView.parent != null) windowManager.removeView(rootView)
    }

    /**
     * true shows only the 58dp icon; false hides it and shows the container at full screen size.
     */
    private fun updateFloatingMode(toFloatingMode: Boolean) {
        if (toFloatingMode) {
            rootView.findViewById<ConstraintLayout>(R.id.cl_container)!!.apply {
                visibility = View.GONE
            }
            rootView.findViewById<RoundedImageView>(R.id.riv_floating)!!.apply {
                visibility = View.VISIBLE
            }

            params.width = DensityUtils.dp2px(this, 58F)
            params.height = DensityUtils.dp2px(this, 58F)
        } else {
            rootView.findViewById<ConstraintLayout>(R.id.cl_container)!!.apply {
                visibility = View.VISIBLE
            }
            rootView.findViewById<RoundedImageView>(R.id.riv_floating)!!.apply {
                visibility = View.GONE
            }

            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        // Applies the new size; changing params alone has no effect on an attached window.
        windowManager.updateViewLayout(rootView, params)
    }
}
