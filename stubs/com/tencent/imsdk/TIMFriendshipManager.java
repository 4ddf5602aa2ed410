package com.tencent.imsdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Tencent IM SDK v4 (com.tencent.imsdk): the logged-in user's profile. Profile
 * fields are kept in process, per user.
 */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private final Map<String, Map<String, Object>> profiles = new HashMap<String, Map<String, Object>>();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /**
     * Merges the given fields into the logged-in user's profile. Fails when nobody is logged in.
     */
    public void modifySelfProfile(HashMap<String, Object> profile, final TIMCallBack callback) {
        final TIMManager manager = TIMManager.getInstance();
        String user = manager.getLoginUser();
        if (user == null) {
            manager.postError(callback, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        synchronized (profiles) {
            Map<String, Object> fields = profiles.get(user);
            if (fields == null) {
                fields = new HashMap<String, Object>();
                profiles.put(user, fields);
            }
            if (profile != null) {
                fields.putAll(profile);
            }
        }
        if (callback != null) {
            manager.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }
}
