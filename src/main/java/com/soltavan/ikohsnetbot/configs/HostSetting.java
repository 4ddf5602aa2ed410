/*
 * Rewrites URLs so the app's fixed addresses can be sent elsewhere at run time. point() stores a
 * host-to-origin entry in a static concurrent map shared by all threads. url() cuts the authority
 * out of a URL, looks it up and puts the stored origin in front of the rest. Lookup tries the host
 * with its port, then the host without it, then any key beginning with a dot that the host ends
 * with. With no entries, every URL passes through untouched.
 */
package com.soltavan.ikohsnetbot.configs;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The one setting that says where the app's fixed addresses go: the robot's access-point addresses
 * (192.168.4.1, 192.168.99.1), quick config's broadcast (udp://255.255.255.255:37020) and the
 * robot it finds, and the hosts in ServerUrls. Every fixed URL is read through url().
 * By default nothing is set and each URL is used as the code writes it. A run or a test on one
 * machine points a host at a stand-in on loopback, for example
 * {@code HostSetting.point("192.168.4.1", "http://127.0.0.1:18080")}; a key starting with a dot
 * matches every host ending with it ({@code ".example"}).
 */
public final class HostSetting {

    /**
     * Keys are stored lowercased. A concurrent map lets point, clear and url run on different
     * threads, and it rejects a null host or origin with an exception.
     */
    private static final Map<String, String> targets = new ConcurrentHashMap<>();

    private HostSetting() {
    }

    /**
     * Sends every URL whose host is {@code host} to {@code origin} (scheme, host and port, no path).
     */
    public static void point(String host, String origin) {
        // Pointing the same host again replaces the earlier origin. Lowercasing here and in url()
        // makes matching ignore case.
        targets.put(host.toLowerCase(Locale.ROOT), origin);
    }

    /**
     * Back to the code's own addresses.
     */
    public static void clear() {
        targets.clear();
    }

    /**
     * The URL with its scheme and host replaced by the origin its host is pointed at, or unchanged.
     */
    public static String url(String url) {
        // With nothing pointed, no parsing is done and the same string is returned.
        if (url == null || targets.isEmpty()) return url;
        int scheme = url.indexOf("://");
        int hostStart = scheme < 0 ? 0 : scheme + 3;
        int hostEnd = hostStart;
        while (hostEnd < url.length() && "/?#".indexOf(url.charAt(hostEnd)) < 0) hostEnd++;
        String host = url.substring(hostStart, hostEnd).toLowerCase(Locale.ROOT);
        int colon = host.lastIndexOf(':');
        String bareHost = colon < 0 ? host : host.substring(0, colon);
        String origin = targets.get(host);
        if (origin == null) origin = targets.get(bareHost);
        if (origin == null) {
            for (Map.Entry<String, String> e : targets.entrySet()) {
                // If several suffix keys match, which one wins depends on the map's iteration
                // order, which is not fixed.
                if (e.getKey().startsWith(".") && bareHost.endsWith(e.getKey())) {
                    origin = e.getValue();
                    break;
                }
            }
        }
        return origin == null ? url : origin + url.substring(hostEnd);
    }
}
