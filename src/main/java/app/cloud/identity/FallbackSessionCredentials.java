/*
 * Session credentials that also carry the RefreshingCredentialsProvider that returned them, used
 * when its credential fetch fails.
 */
package app.cloud.identity;

import com.amazonaws.auth.BasicSessionCredentials;

class FallbackSessionCredentials extends BasicSessionCredentials {
      final RefreshingCredentialsProvider provider;

      FallbackSessionCredentials(RefreshingCredentialsProvider provider,
                                  String keyId, String secret, String token) {
          super(keyId, secret, token);
          this.provider = provider;
      }
  }
