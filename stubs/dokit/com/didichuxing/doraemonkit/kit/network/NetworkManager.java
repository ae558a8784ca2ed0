// Stand-in for DoKit's com.didichuxing.doraemonkit.kit.network.NetworkManager (DoKit 3.x is served but its API does not
// fit the callers): the monitor switch and the list of records, which okhttp/DoraemonInterceptor fills from the app's
// client while monitoring.
package com.didichuxing.doraemonkit.kit.network;

import com.didichuxing.doraemonkit.kit.network.bean.NetworkRecord;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkManager {
    private static final NetworkManager INSTANCE = new NetworkManager();
    private final List<NetworkRecord> records = new CopyOnWriteArrayList<>();
    private volatile boolean active;

    public static NetworkManager get() {
        return INSTANCE;
    }

    public void startMonitor() {
        active = true;
    }

    public void stopMonitor() {
        active = false;
    }

    public boolean isActive() {
        return active;
    }

    public List<NetworkRecord> getRecords() {
        return records;
    }
}
