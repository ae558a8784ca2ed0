/*
 * Turns an app link string into a route and a parameter map. parseAppLink picks the route from the
 * scheme, and parseParams, called separately on the same string, collects key=value pairs from the
 * text after each '?'.
 */
package com.normeno.app.crm.channel.util;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppLinkParser {

    /**
     * 解析url，获取原生app的跳转
     */
    @NonNull
    public static String parseAppLink(@NonNull String appLink) throws Exception {

        //检查网址链接
        Pattern pattern = Pattern.compile("(https|http)://([^?]*)");
        Matcher matcher = pattern.matcher(appLink);
        if (matcher.lookingAt()) {
            return "/webView";
        }

        pattern = Pattern.compile("bschannel://([^?]*)");
        matcher = pattern.matcher(appLink);
        if (matcher.find()) {
            return matcher.group(1).replace("crm-mt.example", "");
        }
        throw new Exception("appLink format is not valid for " + appLink);
    }

    /**
     * 将url的参数解析为HashMap
     */
    @NonNull
    public static HashMap<String, Serializable> parseParams(@NonNull String url) {
        HashMap<String, Serializable> paramsMap = new HashMap<>();

        if (url.indexOf("?") == -1) {
            return paramsMap;
        }

        // The first piece is the path, which the check below skips unless it holds '&' or '='; a
        // second '?' starts another piece that is parsed as well.
        String[] paramsArray = url.split("\\?");

        for (String params : paramsArray) {
            if (!params.contains("&") && !params.contains("=")) {
                continue;
            }

            if (params.contains("&")) {
                String[] param = params.split("&");
                for (String p : param) {//循环转存各个参数
                    putParam(paramsMap, p);
                }
            } else {
                putParam(paramsMap, params);
            }
        }

        return paramsMap;
    }

    private static void putParam(@NonNull HashMap<String, Serializable> paramsMap, @NonNull String param) {
        if (!param.contains("=")) {
            return;
        }
        // Only pairs that split into exactly two parts are kept: "k=" splits into one part and
        // "k=a=b" into three, so both are dropped. A later duplicate key overwrites the earlier
        // value.
        String[] p = param.split("=");
        if (p.length == 2) {//这里确保参数数据正确
            paramsMap.put(p[0].trim(), URLDecoder.decode(p[1].trim()));
        }
    }

}
