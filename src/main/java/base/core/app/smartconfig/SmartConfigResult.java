/*
 * Immutable outcome of one SmartConfig run, made only inside the package through found and none. A
 * success therefore always carries an address, and a cancelled result never does.
 */
package base.core.app.smartconfig;

import java.net.InetAddress;

/**
 * What a SmartConfig run found: a robot that answered (success, with its address on the home
 * network), or no robot (not a success, cancelled when the run was stopped).
 */
public class SmartConfigResult {

    private final boolean success;
    private final boolean cancelled;
    private final InetAddress inetAddress;
    /**
     * Robot id read from the answer after the magic, possibly empty; null for a none result. It
     * has no getter and appears only in toString.
     */
    private final String deviceId;

    SmartConfigResult(boolean success, boolean cancelled, InetAddress inetAddress, String deviceId) {
        this.success = success;
        this.cancelled = cancelled;
        this.inetAddress = inetAddress;
        this.deviceId = deviceId;
    }

    static SmartConfigResult found(InetAddress address, String deviceId) {
        return new SmartConfigResult(true, false, address, deviceId);
    }

    static SmartConfigResult none(boolean cancelled) {
        return new SmartConfigResult(false, cancelled, null, null);
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * The robot's address on the home network; null when no robot answered.
     */
    public InetAddress getInetAddress() {
        return inetAddress;
    }

    @Override
    public String toString() {
        return "SmartConfigResult{success=" + success + ", cancelled=" + cancelled
                + ", address=" + (inetAddress == null ? null : inetAddress.getHostAddress())
                + ", device=" + deviceId + "}";
    }
}
