// Stand-in for DoKit's com.didichuxing.doraemonkit.kit.network.bean.NetworkRecord (DoKit 3.x is served but its API does
// not fit the callers): one monitored request.
package com.didichuxing.doraemonkit.kit.network.bean;

public class NetworkRecord {
    public String url;
    public String method;
    public int responseCode;
    public long startTime;
    public long endTime;
}
