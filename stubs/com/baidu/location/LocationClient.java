/* Stand-in for Baidu location's LocationClient. There is no location service here: while started it reports,
 * on the main thread, the position the settings give: system properties maomeng.lat / maomeng.lng (degrees,
 * default 39.9087 / 116.3975) and, when the option asks for an address, maomeng.addr (default "").
 * It reports once on start() and on requestLocation(), and every scan span (>= 1000 ms) after that.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private boolean pending;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            pending = false;
            if (!started) {
                return;
            }
            BDLocation location = new BDLocation(setting("maomeng.lat", 39.9087), setting("maomeng.lng", 116.3975),
                    30f, option.isNeedAddress ? System.getProperty("maomeng.addr", "") : null);
            for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
                l.onReceiveLocation(location);
            }
            if (option.scanSpan >= 1000) {
                schedule(option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    private static double setting(String name, double def) {
        try {
            return Double.parseDouble(System.getProperty(name, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private void schedule(long delay) {
        if (!pending) {
            pending = true;
            handler.postDelayed(report, delay);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void start() {
        if (!started) {
            started = true;
            schedule(0);
        }
    }

    public void stop() {
        started = false;
        pending = false;
        handler.removeCallbacks(report);
    }

    public int requestLocation() {
        if (!started) {
            return 1;
        }
        schedule(0);
        return 0;
    }
}
