// Stand-in for LDNetDiagnoService (LDNetDiagnoService_Android, not served by Maven Central), which the in-house library carries
// renamed as NetworkDiagnoser: written from its callers. It reports the app and network, resolves the domain (DNS) and times a
// TCP connect to each address, passing the report to the listener line by line.
package com.lannetia.networkdiagnosticlib.task;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

public class NetworkDiagnoser {
    private static final int PORT = 80;
    private static final int TIMEOUT = 3000;

    private final Context context;
    private final String appCode, appName, appVersion, uid, deviceId, domain;
    private final TaskListener listener;
    private final StringBuilder log = new StringBuilder();
    private boolean debug;

    /**
     * The carrier name and the country and network codes are ignored here; LDNetDiagnoService
     * writes them into its report.
     */
    public NetworkDiagnoser(Context context, String appCode, String appName, String appVersion, String uid, String deviceId,
                            String domain, String carrierName, String isoCountryCode, String mobileCountryCode,
                            String mobileNetCode, TaskListener listener) {
        this.context = context;
        this.appCode = appCode;
        this.appName = appName;
        this.appVersion = appVersion;
        this.uid = uid;
        this.deviceId = deviceId;
        this.domain = domain;
        this.listener = listener;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** Runs the whole diagnosis on the calling thread and returns the report. */
    public String run(String... args) {
        print("开始诊断...");
        print("应用code: " + appCode);
        print("应用名称: " + appName);
        print("应用版本: " + appVersion);
        print("用户id: " + uid);
        print("设备id: " + deviceId);
        print("诊断域名: " + domain);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        print("当前是否联网: " + (connected ? "已联网" : "未联网"));
        if (connected) {
            print("当前联网类型: " + info.getTypeName());
        }
        String host = domain == null ? "" : domain.trim();
        if (host.contains("://")) {
            host = URI.create(host).getHost();
        }
        print("\n开始DNS解析...");
        InetAddress[] addresses;
        try {
            long start = System.currentTimeMillis();
            addresses = InetAddress.getAllByName(host);
            long time = System.currentTimeMillis() - start;
            StringBuilder ips = new StringBuilder();
            for (InetAddress address : addresses) {
                ips.append(address.getHostAddress()).append(',');
            }
            print("DNS解析结果: " + ips.substring(0, ips.length() - 1) + " (" + time + "ms)");
        } catch (Exception e) {
            print("DNS解析失败: " + e);
            listener.onStatus(log.toString());
            return log.toString();
        }
        // Only a TCP connect to port 80 per address is timed here; LDNetDiagnoService also pings
        // and traceroutes the domain.
        print("\n开始TCP连接测试...");
        for (InetAddress address : addresses) {
            Socket socket = new Socket();
            long start = System.currentTimeMillis();
            try {
                socket.connect(new InetSocketAddress(address, PORT), TIMEOUT);
                print("connect to " + address.getHostAddress() + ":" + PORT + " " + (System.currentTimeMillis() - start) + "ms");
            } catch (Exception e) {
                print("connect to " + address.getHostAddress() + ":" + PORT + " failed: " + e.getMessage());
            } finally {
                try {
                    socket.close();
                } catch (Exception ignored) {
                }
            }
        }
        print("\n网络诊断结束");
        listener.onStatus(log.toString());
        return log.toString();
    }

    private void print(String line) {
        log.append(line).append('\n');
        if (debug) {
            Log.d("NetworkDiagnoser", line);
        }
        listener.showMessage(line + "\n");
    }
}
