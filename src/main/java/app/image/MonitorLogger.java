package app.image;

import com.normeno.app.crm.channel.util.BehaviorTracker;

import java.util.HashMap;

/**
 * Reports a named set of metrics as a custom tracking event (BehaviorTracker.trackEvent).
 */
public class MonitorLogger {

  public static void report(String eventName, HashMap<String, String> metrics) {
    BehaviorTracker.trackEvent(eventName, metrics);
  }
}
