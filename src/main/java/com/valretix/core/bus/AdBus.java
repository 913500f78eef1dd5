package com.valretix.core.bus;

import com.valretix.core.bus.station.DeveloperStation;
import com.valretix.core.bus.station.FloatWindowStation;
import com.valretix.core.bus.station.ReportStation;
import com.valretix.platform.base.BasicPlatform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The event bus of the SDK: a platform's event goes to the theater registered for the platform's
 * ad type, then to the stations (report, developer log, checker window).
 */
public class AdBus {
    private static final AdBus INSTANCE = new AdBus();
    private final Map<Integer, AdEventDispatcher> mDispatchers = new HashMap<>();
    private final List<AdStation> mStations = new ArrayList<>();

    public static AdBus getInstance() {
        return INSTANCE;
    }

    private AdBus() {
        mStations.add(ReportStation.getInstance());
        mStations.add(new DeveloperStation());
    }

    private synchronized List<AdStation> stations() {
        if (mStations.size() == 2) {
            mStations.add(new FloatWindowStation());
        }
        return new ArrayList<>(mStations);
    }

    /**
     * A new dispatcher replaces only one of its own class: the splash driver's SplashReceiver
     * registers type 4 at preload, and the SplashTheater that a type-4 report builds later (through
     * Director.get) must not take the driver's events, whose platforms are in no theater's pool.
     */
    public synchronized void register(int adType, AdEventDispatcher dispatcher) {
        AdEventDispatcher registered = mDispatchers.get(adType);
        if (registered == null || registered.getClass() == dispatcher.getClass()) {
            mDispatchers.put(adType, dispatcher);
        }
    }

    public void onEvent(AdEvent event) {
        if (event == null) {
            return;
        }
        BasicPlatform platform = event.getPlatform();
        AdEventDispatcher dispatcher;
        synchronized (this) {
            dispatcher = platform == null ? null : mDispatchers.get(platform.getPlatformType());
        }
        if (dispatcher != null) {
            dispatcher.dispatchEvent(event);
        }
        for (AdStation station : stations()) {
            if (platform != null || event.getWhat() == 8198) {
                station.onArrival(event);
            }
        }
    }

    public void postDebugInfo(BasicPlatform platform, String msg) {
        AdEvent event = new AdEvent(platform, AD_DEBUG_INFO).setMsg(msg);
        for (AdStation station : stations()) {
            if (platform != null) {
                station.onArrival(event);
            }
        }
    }

    /** A checker message of a media block (event 8197): code carries the ad type. */
    public void postFloatInfo(String blockId, int adType, String msg) {
        AdEvent event = new AdEvent(null, 8197).setCode(adType).setMsg(msg).setParams(blockId);
        FloatWindowStation station = new FloatWindowStation();
        if (station.mCheck != null) {
            station.onArrival(event);
        }
    }

    /** A plain message to the stations (e.g. 8196 platform info, 8198 config info). */
    public void postSimplyInfoToStation(BasicPlatform platform, int what, int code, String msg) {
        AdEvent event = new AdEvent(platform, what).setCode(code).setMsg(msg);
        FloatWindowStation station = new FloatWindowStation();
        if (station.mCheck != null && (platform != null || what == 8198)) {
            station.onArrival(event);
        }
    }

    private static final int AD_DEBUG_INFO = 0x2003;
}
