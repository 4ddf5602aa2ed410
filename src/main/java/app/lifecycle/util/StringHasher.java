package app.lifecycle.util;

import app.aws.region.RegionResolver;

/**
 * Maps the sign-up form's dial code to the key the sign-up requests carry: the AWS region whose
 * user pool serves that place. SendCodeClickListener passes the result on as the region of
 * CognitoUserPoolAuthenticator.sendVerifyCode, which ConfirmCodeRequest sends as
 * Identity_Pool_Region.
 */
public final class StringHasher {

    private StringHasher() {
    }

    /**
     * @param dialCode the place's dial code, e.g. "+34"
     * @return its region, e.g. "eu-central-1"
     */
    public static String hash(String dialCode) {
        return RegionResolver.getRegion(dialCode == null ? "" : dialCode.trim());
    }
}
