package com.soltavan.ikohsnetbot.utils.permit;

import java.util.List;

/**
 * Answer to a PermitUtils.request. Both callbacks do nothing unless overridden; most callers only
 * act once everything asked for is granted.
 */
public abstract class PermitListenerAdapter {

    /**
     * Every permission asked for is granted.
     */
    public void onGranted() {
    }

    /**
     * At least one permission was refused; deniedPermissions names them.
     */
    public void onDenied(List<String> deniedPermissions) {
    }
}
