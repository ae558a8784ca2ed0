/*
 * Collects tracking events into an in-memory queue on a dedicated HandlerThread and posts them in
 * one batch with the app key, channel and device id. dispatch() wraps an event and sends message
 * 0; handleMessage appends it and may upload. Message 1 flushes the queue; init() schedules it and
 * each upload attempt reschedules it. The queue changes only inside handleMessage on that thread,
 * and nothing is sent before init() or beyond the daily send cap.
 */
package tracker.sdk.internal.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import tracker.sdk.internal.util.SdkLog;

/**
 * Queues events (type 2 identify, 4 event, 7 page start, 8 page end) on its own thread and posts them as one JSON
 * array to the event upload address when the threshold is reached, on the flush interval, or on message 1 (flush).
 * Before init events are only kept.
 */
public class EventDispatcher {
    private static final String TAG = "tracker.EventDispatcher";
    private final TrackerConfig config;
    private final List<JSONObject> queue = new ArrayList<>();
    private boolean started;
    private int sentToday;
    /**
     * The day number since the epoch in UTC, used to reset sentToday when it changes.
     */
    private long day;
    public final Handler handler;

    public EventDispatcher(TrackerConfig config) {
        this.config = config;
        HandlerThread thread = new HandlerThread("tracker-dispatcher");
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    enqueue((JSONObject) msg.obj);
                } else if (msg.what == 1) {
                    upload();
                }
            }
        };
    }

    public void init(Context context) {
        started = true;
        handler.sendEmptyMessageDelayed(1, config.flushInterval);
    }

    public void dispatch(int type, String name, JSONObject properties) {
        try {
            JSONObject event = new JSONObject();
            event.put("type", type);
            event.put("name", name);
            event.put("properties", properties);
            event.put("time", System.currentTimeMillis());
            // Hands the event to the dispatcher thread, so the caller never touches the queue.
            handler.obtainMessage(0, event).sendToTarget();
        } catch (Exception e) {
            SdkLog.error(TAG, "dispatch", e);
        }
    }

    private void enqueue(JSONObject event) {
        queue.add(event);
        // With maxLocalCount 3, a fourth event removes the oldest; a value of 0 or less means no
        // cap.
        if (config.maxLocalCount > 0 && queue.size() > config.maxLocalCount) {
            queue.remove(0);
        }
        // Before init the upload returns early, so the queue keeps growing up to maxLocalCount.
        if (queue.size() >= config.uploadThreshold) {
            upload();
        }
    }

    private void upload() {
        if (started && config.flushInterval > 0) {
            // Removing pending flushes first leaves one scheduled flush, an interval after this
            // attempt.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, config.flushInterval);
        }
        long today = System.currentTimeMillis() / 86400000L;
        if (today != day) {
            day = today;
            sentToday = 0;
        }
        // The batch is sent whole or not at all. With 90 sent today, a cap of 100 and 15 queued,
        // nothing is sent and the events stay queued.
        if (!started || queue.isEmpty() || TextUtils.isEmpty(config.eventUploadUrl)
                || sentToday + queue.size() > config.maxDailySendCount) {
            return;
        }
        try {
            JSONObject body = new JSONObject();
            body.put("appKey", config.appKey);
            body.put("appChannel", config.appChannel);
            body.put("deviceId", config.deviceId);
            body.put("events", new JSONArray(queue));
            HttpURLConnection connection = (HttpURLConnection) new URL(config.eventUploadUrl).openConnection();
            try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            // Only a 2xx answer counts the events and empties the queue; any other status, or an
            // exception, keeps them for the next attempt.
            if (connection.getResponseCode() / 100 == 2) {
                sentToday += queue.size();
                queue.clear();
            }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            SdkLog.error(TAG, "upload", e);
        }
    }
}
