/*
 * Receives the signed-in user's details from the Cognito user pool and updates UserCache. It
 * compares the custom avatar version with the cached one to set the new-avatar flag, then stores
 * the version and nickname. Missing attributes end the handler early without touching the cache.
 */
package app.cloud.identity;

import android.text.TextUtils;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GetDetailsHandler;

import app.util.GsonProvider;
import app.util.Logger;
import app.util.UserCache;

import java.util.Map;

  final class UserAttributesHandler implements GetDetailsHandler {
      @Override
      public void onSuccess(CognitoUserDetails details) {
          Logger.warn("当前用户池中的属性：", GsonProvider.getGson().toJson(details));
          CognitoUserAttributes attributes = details.getAttributes();
          if (attributes == null) return;
          Map<String, String> map = attributes.getAttributes();
          if (map == null) return;

          String avatarVersion = map.get("custom:avatarVersion");
          String nickname = map.get("custom:nickname");
          if (!TextUtils.isEmpty(avatarVersion)) {
              try {
                  Integer curVersion = Integer.valueOf(avatarVersion);
                  Integer cachedVersion = Integer.valueOf(
                          UserCache.getInstance().getAvatarVersion());
                  // The comparison is numeric: "3" against a cached "2" sets the flag, while "2"
                  // against "2" clears it.
                  if (curVersion > cachedVersion) {
                      UserCache.getInstance().setHasNewAvatar(true);
                  } else {
                      UserCache.getInstance().setHasNewAvatar(false);
                  }
              } catch (Exception e) {
                  e.printStackTrace();
              }
          } else {
              UserCache.getInstance().setHasNewAvatar(false);
          }

          // These are passed even when the attribute is absent, so a null replaces the cached
          // value.
          UserCache.getInstance().setAvatarVersion(avatarVersion);
          UserCache.getInstance().setNickname(nickname);
      }

      @Override
      public void onFailure(Exception exception) {
          // The cache keeps its previous values when fetching the details fails.
          Logger.warn("获取当前用户池属性失败", "");
          exception.printStackTrace();
      }
  }
