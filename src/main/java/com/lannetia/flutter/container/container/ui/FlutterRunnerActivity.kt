package com.lannetia.flutter.container.container.ui

import android.content.Context
import com.lannetia.flutter.container.container.ContainerManager
import com.lannetia.flutter.container.container.bridge.BridgeRegistry
import com.lannetia.flutter.container.container.engine.PooledFlutterEngine
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StringCodec

/**
 * Flutter page container: a new page takes an engine from the container's pool, a cached page reuses one; the
 * engine is marked in use while the page lives, and the bridge channel is attached to it for this page.
 */
open class FlutterRunnerActivity : FlutterFragmentActivity() {

    override fun provideFlutterEngine(context: Context): FlutterEngine? =
        if (ContainerManager.engineManager.isFull()) null else ContainerManager.engineManager.obtainEngine()

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        (flutterEngine as? PooledFlutterEngine)?.setInUse(true)
        BridgeRegistry.attachToEngine(this, flutterEngine)
    }

    /** The router passes the page URL as uri_path, also when the page runs on a cached engine. */
    override fun getInitialRoute(): String = intent.getStringExtra("uri_path") ?: super.getInitialRoute()

    /** Asks the Flutter side of this page to open url. */
    fun sendUrlToFlutter(url: String) {
        val engine = flutterEngine ?: return
        BasicMessageChannel(engine.dartExecutor.binaryMessenger, "ybb_start_up_channel", StringCodec.INSTANCE).send(url)
    }

    override fun onDestroy() {
        (flutterEngine as? PooledFlutterEngine)?.setInUse(false)
        super.onDestroy()
    }
}
