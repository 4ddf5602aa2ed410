/*
 * A lazily made singleton with no fields of its own: every getter and setter goes straight to
 * AppPrefs under a fixed key, so values are read fresh on each call. setNickname and
 * setHasNewAvatar only forward to setNickName and setAvatarOutdated, so either name can be used.
 */
package app.util;

/**
 * The signed-in user's profile attributes (nickname, avatar version) and whether the local avatar
 * copy is older than the one in the cloud. Kept in AppPrefs so they survive a restart; the avatar
 * version starts at "0".
 */
public final class UserCache {
    private static final String KEY_NICKNAME = "user_nickname";
    private static final String KEY_AVATAR_VERSION = "user_avatar_version";
    private static final String KEY_AVATAR_OUTDATED = "user_avatar_outdated";

    private static UserCache instance;

    private UserCache() {
    }

    /**
     * Synchronized so that two threads calling it for the first time at once still get the same
     * instance.
     */
    public static synchronized UserCache getInstance() {
        if (instance == null) {
            instance = new UserCache();
        }
        return instance;
    }

    public String getNickName() {
        return AppPrefs.getInstance().getString(KEY_NICKNAME, "");
    }

    public void setNickName(String nickName) {
        // A null nickname is stored as "", so a cleared name reads back as "" rather than null.
        AppPrefs.getInstance().putString2(KEY_NICKNAME, nickName == null ? "" : nickName);
    }

    public void setNickname(String nickname) {
        setNickName(nickname);
    }

    public String getAvatarVersion() {
        return AppPrefs.getInstance().getString(KEY_AVATAR_VERSION, "0");
    }

    public void setAvatarVersion(String version) {
        AppPrefs.getInstance().putString2(KEY_AVATAR_VERSION, version);
    }

    /**
     * True while a newer avatar is in the cloud than the one last downloaded.
     */
    public boolean isAvatarOutdated() {
        // Defaults to false, so until setAvatarOutdated(true) or setHasNewAvatar(true) is called
        // the local avatar counts as current.
        return AppPrefs.getInstance().getBoolean(KEY_AVATAR_OUTDATED, false);
    }

    public void setAvatarOutdated(boolean outdated) {
        AppPrefs.getInstance().putBoolean2(KEY_AVATAR_OUTDATED, outdated);
    }

    /**
     * Marks that the cloud holds a newer avatar (true) or not (false).
     */
    public void setHasNewAvatar(boolean hasNew) {
        setAvatarOutdated(hasNew);
    }
}
