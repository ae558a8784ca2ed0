// Stand-in for Baidu Location SDK's com.baidu.location.LocationClient (not served by Maven Central). Fixes come from
// Android's LocationManager (GPS and network providers; the last known fix first), every scanSpan ms when it is at
// least 1000, else once per start/requestLocation; the address is filled in by android.location.Geocoder when that
// answers; a request that gets no fix (no permission, no provider, nothing within 10 s) gets an empty location
// (latitude/longitude Double.MIN_VALUE). Coordinates are the provider's (WGS84), not converted to bd09ll.
package com.baidu.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final Context context;
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private static final long NO_FIX_TIMEOUT_MS = 10000;
    private long requests, lastDelivery;

    private final LocationListener androidListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean isStarted() {
        return started;
    }

    @SuppressLint("MissingPermission")
    public void start() {
        if (started) {
            return;
        }
        started = true;
        if (manager == null) {
            return;
        }
        try {
            if (option.scanSpan >= 1000) {
                for (String provider : providers()) {
                    manager.requestLocationUpdates(provider, option.scanSpan, 0f, androidListener, Looper.getMainLooper());
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // no permission or no such provider: only requestLocation's one-shot fixes
        }
        requestLocation();
    }

    public void stop() {
        started = false;
        if (manager != null) {
            manager.removeUpdates(androidListener);
        }
    }

    /**
     * Unlike the Baidu client, which answers 2 when no listener is registered and 6 when requests
     * come too close together, this stub gives 0 with no listener, never gives 6, and gives 2 only
     * when Android's location service refuses for lack of permission or provider.
     */
    @SuppressLint("MissingPermission")
    public int requestLocation() {
        if (!started || manager == null) {
            return 1;
        }
        try {
            Location best = null;
            for (String provider : providers()) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            if (best != null) {
                deliver(best);
                return 0;
            }
            final long asked = ++requests;
            for (String provider : providers()) {
                manager.requestSingleUpdate(provider, androidListener, Looper.getMainLooper());
            }
            // As the real client does, a request that gets no fix is answered with an empty location.
            main.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (asked == requests && lastDelivery < asked) post(new BDLocation());
                }
            }, providers().isEmpty() ? 0 : NO_FIX_TIMEOUT_MS);
            return 0;
        } catch (SecurityException | IllegalArgumentException e) {
            post(new BDLocation());
            return 2;
        }
    }

    private List<String> providers() {
        List<String> result = new ArrayList<>();
        List<String> enabled = manager.getProviders(true);
        if (option.openGps && enabled.contains(LocationManager.GPS_PROVIDER)) {
            result.add(LocationManager.GPS_PROVIDER);
        }
        if (enabled.contains(LocationManager.NETWORK_PROVIDER)) {
            result.add(LocationManager.NETWORK_PROVIDER);
        }
        return result;
    }

    private void deliver(final Location location) {
        final BDLocation bd = new BDLocation();
        bd.setLatitude(location.getLatitude());
        bd.setLongitude(location.getLongitude());
        if (!option.isNeedAddress) {
            post(bd);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (Geocoder.isPresent()) {
                        List<Address> found = new Geocoder(context, Locale.getDefault())
                                .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) {
                            bd.setAddrStr(found.get(0).getAddressLine(0));
                        }
                    }
                } catch (Exception e) {
                    // no address: addrStr stays null
                }
                post(bd);
            }
        }, "LocationClient").start();
    }

    private void post(final BDLocation bd) {
        lastDelivery = requests;
        main.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(bd);
                }
            }
        });
    }
}
