package com.amazonaws.standin;

import android.text.TextUtils;
import android.util.Log;

import com.amazonaws.services.cognitoidentityprovider.model.CodeMismatchException;
import com.amazonaws.services.cognitoidentityprovider.model.InvalidParameterException;
import com.amazonaws.services.cognitoidentityprovider.model.InvalidPasswordException;
import com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotConfirmedException;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException;
import com.amazonaws.services.cognitoidentityprovider.model.UsernameExistsException;

import org.json.JSONObject;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in (not part of the AWS SDK) for the Cognito user pool service behind the
 * CognitoUserPool/CognitoUser stand-ins. Users are kept per pool id; an account exists once
 * signed up and signs in once confirmed. Sign-up and forgot-password codes are six digits,
 * written to the log (tag {@link #TAG}) for the tester and readable through {@link #lastCode}.
 * Refusals are the service's: unknown user, wrong password, unconfirmed user, wrong code,
 * existing user, a password under 8 characters. A user with multi-factor sign-in
 * ({@link #setMfa}) is sent a sign-in code after the password ({@link #mfaChallenge}) and signs
 * in with it ({@link #respondToMfa}).
 */
public final class CloudUserPools {
    public static final String TAG = "CognitoStandIn";
    private static final int MIN_PASSWORD_LENGTH = 8;

    /** Where a code was sent: what the SDK's CognitoUserCodeDeliveryDetails carries. */
    public static final class Delivery {
        public final String destination;
        public final String medium;
        public final String attributeName;

        Delivery(String destination, String medium, String attributeName) {
            this.destination = destination;
            this.medium = medium;
            this.attributeName = attributeName;
        }
    }

    /** The three tokens of one sign-in. */
    public static final class Tokens {
        public final String poolId;
        public final String username;
        public final String idToken;
        public final String accessToken;
        public final String refreshToken;

        Tokens(String poolId, String username, String idToken, String accessToken, String refreshToken) {
            this.poolId = poolId;
            this.username = username;
            this.idToken = idToken;
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
        }
    }

    private static final class User {
        final String poolId;
        final String username;
        final String sub = UUID.randomUUID().toString();
        final Map<String, String> attributes = new LinkedHashMap<>();
        String password;
        boolean confirmed;
        String signUpCode;
        String resetCode;
        boolean mfa;
        String mfaCode;

        User(String poolId, String username) {
            this.poolId = poolId;
            this.username = username;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Tokens> tokens = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();

    CloudUserPools() {
    }

    private static String key(String poolId, String username) {
        return poolId + "/" + username;
    }

    private User user(String poolId, String username) {
        if (TextUtils.isEmpty(username)) {
            throw new InvalidParameterException("1 validation error detected: Value at 'username'"
                    + " failed to satisfy constraint: Member must have length greater than or equal to 1");
        }
        User user = users.get(key(poolId, username));
        if (user == null) {
            throw new UserNotFoundException("User does not exist.");
        }
        return user;
    }

    private static void checkPassword(String password) {
        // Only the length is checked here, whereas a real user pool also enforces the character
        // rules in its password policy (digits, upper-case, lower-case or symbols) and refuses a
        // password that breaks them.
        if (password == null || password.length() < MIN_PASSWORD_LENGTH) {
            throw new InvalidPasswordException("Password did not conform with policy: Password not long enough");
        }
    }

    private String newCode(User user, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        lastCodes.put(user.username, code);
        Log.i(TAG, purpose + " code for " + user.username + " (pool " + user.poolId + "): " + code);
        return code;
    }

    /** The code goes to the e-mail address when the user has one, else to the phone number. */
    private static Delivery deliveryFor(User user) {
        String email = user.attributes.get("email");
        if (!TextUtils.isEmpty(email)) {
            int at = email.indexOf('@');
            String masked = (at > 0 ? email.charAt(0) + "***" + email.substring(at) : "***");
            return new Delivery(masked, "EMAIL", "email");
        }
        String phone = user.attributes.get("phone_number");
        if (!TextUtils.isEmpty(phone)) {
            String tail = phone.length() > 4 ? phone.substring(phone.length() - 4) : phone;
            return new Delivery("+*******" + tail, "SMS", "phone_number");
        }
        return new Delivery(user.username, "EMAIL", "email");
    }

    public synchronized Delivery signUp(String poolId, String username, String password,
                                        Map<String, String> attributes) {
        if (TextUtils.isEmpty(username)) {
            throw new InvalidParameterException("Username cannot be empty");
        }
        if (users.containsKey(key(poolId, username))) {
            throw new UsernameExistsException("User already exists");
        }
        checkPassword(password);
        User user = new User(poolId, username);
        user.password = password;
        if (attributes != null) {
            user.attributes.putAll(attributes);
        }
        users.put(key(poolId, username), user);
        user.signUpCode = newCode(user, "Sign-up confirmation");
        return deliveryFor(user);
    }

    public synchronized void confirmSignUp(String poolId, String username, String code) {
        User user = user(poolId, username);
        if (user.confirmed) {
            throw new NotAuthorizedException("User cannot be confirmed. Current status is CONFIRMED");
        }
        if (TextUtils.isEmpty(code)) {
            throw new InvalidParameterException("1 validation error detected: Value at"
                    + " 'confirmationCode' failed to satisfy constraint: Member must have length"
                    + " greater than or equal to 1");
        }
        if (!code.equals(user.signUpCode)) {
            throw new CodeMismatchException("Invalid verification code provided, please try again.");
        }
        user.confirmed = true;
        user.signUpCode = null;
    }

    /** Checks the password before the confirmation, as the service does. */
    public synchronized Tokens authenticate(String poolId, String username, String password) {
        User user = user(poolId, username);
        if (password == null || !password.equals(user.password)) {
            throw new NotAuthorizedException("Incorrect username or password.");
        }
        if (!user.confirmed) {
            throw new UserNotConfirmedException("User is not confirmed.");
        }
        return issueTokens(user);
    }

    /**
     * For a user with multi-factor sign-in: checks the password as authenticate does, sends a
     * sign-in code and tells where it went; null for a user without (authenticate signs in).
     */
    public synchronized Delivery mfaChallenge(String poolId, String username, String password) {
        User user = user(poolId, username);
        if (!user.mfa) {
            return null;
        }
        if (password == null || !password.equals(user.password)) {
            throw new NotAuthorizedException("Incorrect username or password.");
        }
        if (!user.confirmed) {
            throw new UserNotConfirmedException("User is not confirmed.");
        }
        user.mfaCode = newCode(user, "Sign-in");
        return deliveryFor(user);
    }

    /** Ends a multi-factor sign-in with the code mfaChallenge sent. */
    public synchronized Tokens respondToMfa(String poolId, String username, String code) {
        User user = user(poolId, username);
        if (user.mfaCode == null || !user.mfaCode.equals(code)) {
            throw new CodeMismatchException("Invalid code or auth state for the user.");
        }
        user.mfaCode = null;
        return issueTokens(user);
    }

    private Tokens issueTokens(User user) {
        Tokens t = new Tokens(user.poolId, user.username, jwt(user, "id"), jwt(user, "access"), jwt(user, "refresh"));
        tokens.put(t.idToken, t);
        tokens.put(t.accessToken, t);
        tokens.put(t.refreshToken, t);
        return t;
    }

    public synchronized Delivery forgotPassword(String poolId, String username) {
        User user = user(poolId, username);
        if (!user.confirmed) {
            throw new InvalidParameterException("Cannot reset password for the user as there is no"
                    + " registered/verified email or phone_number");
        }
        user.resetCode = newCode(user, "Password reset");
        return deliveryFor(user);
    }

    public synchronized void confirmForgotPassword(String poolId, String username, String code,
                                                  String newPassword) {
        User user = user(poolId, username);
        if (TextUtils.isEmpty(code)) {
            throw new InvalidParameterException("1 validation error detected: Value at"
                    + " 'confirmationCode' failed to satisfy constraint: Member must have length"
                    + " greater than or equal to 1");
        }
        checkPassword(newPassword);
        if (user.resetCode == null || !code.equals(user.resetCode)) {
            throw new CodeMismatchException("Invalid verification code provided, please try again.");
        }
        user.password = newPassword;
        user.resetCode = null;
    }

    /** The live sign-in a token belongs to; NotAuthorizedException when unknown or its user is gone. */
    public synchronized Tokens session(String token) {
        // A token is found only by its string and stays valid until its user is gone: the exp
        // claim that jwt writes is never checked, whereas the Cognito service refuses an access
        // token whose expiry has passed.
        Tokens t = token == null ? null : tokens.get(token);
        if (t == null || !users.containsKey(key(t.poolId, t.username))) {
            throw new NotAuthorizedException("Access Token has been revoked");
        }
        return t;
    }

    /** True when the token belongs to a live sign-in. */
    public synchronized boolean isValid(String token) {
        try {
            session(token);
            return true;
        } catch (NotAuthorizedException e) {
            return false;
        }
    }

    /** The user's attributes, with its "sub". */
    public synchronized Map<String, String> getUserAttributes(String accessToken) {
        Tokens t = session(accessToken);
        User user = user(t.poolId, t.username);
        Map<String, String> copy = new LinkedHashMap<>();
        copy.put("sub", user.sub);
        copy.putAll(user.attributes);
        return copy;
    }

    public synchronized void updateAttributes(String accessToken, Map<String, String> attributes) {
        Tokens t = session(accessToken);
        User user = user(t.poolId, t.username);
        for (Map.Entry<String, String> e : attributes.entrySet()) {
            if ("sub".equals(e.getKey())) {
                throw new InvalidParameterException("Cannot modify an immutable attribute: sub");
            }
            user.attributes.put(e.getKey(), e.getValue());
        }
    }

    // ---- for the host: tests, the maker's back-end stand-in ----

    /** Adds an account directly, confirmed or not. */
    public synchronized void addUser(String poolId, String username, String password,
                                     Map<String, String> attributes, boolean confirmed) {
        User user = new User(poolId, username);
        user.password = password;
        user.confirmed = confirmed;
        if (attributes != null) {
            user.attributes.putAll(attributes);
        }
        users.put(key(poolId, username), user);
    }

    /** Turns multi-factor sign-in on or off for a user. */
    public synchronized void setMfa(String poolId, String username, boolean on) {
        user(poolId, username).mfa = on;
    }

    /** The latest sign-up, reset or sign-in code generated for this user name (any pool), or null. */
    public synchronized String lastCode(String username) {
        return lastCodes.get(username);
    }

    public synchronized boolean exists(String poolId, String username) {
        return users.containsKey(key(poolId, username));
    }

    public synchronized boolean isConfirmed(String poolId, String username) {
        User user = users.get(key(poolId, username));
        return user != null && user.confirmed;
    }

    /**
     * A confirmed user of any pool whose name or e-mail/phone is this account, a phone number
     * also as the app sends it (dial code with 0 for +, then the number); {pool, name} or null.
     */
    public synchronized String[] findConfirmedUser(String account) {
        for (User user : users.values()) {
            String phone = user.attributes.get("phone_number");
            if (user.confirmed && (user.username.equalsIgnoreCase(account)
                    || account.equalsIgnoreCase(user.attributes.get("email"))
                    || phone != null && account.replace("+", "0").equals(phone.replace("+", "0")))) {
                return new String[]{user.poolId, user.username};
            }
        }
        return null;
    }

    /**
     * Deletes an unconfirmed user of the region's pools (what the maker's Delete_Unconfirmed_User
     * API does); true when one was deleted.
     */
    public synchronized boolean deleteUnconfirmedUser(String region, String username) {
        Iterator<User> it = users.values().iterator();
        while (it.hasNext()) {
            User user = it.next();
            if (!user.confirmed && user.username.equalsIgnoreCase(username)
                    && (region == null || user.poolId.startsWith(region + "_"))) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    /** A token shaped like a Cognito JWT (header.payload.signature); opaque to the app. */
    private String jwt(User user, String use) {
        try {
            JSONObject payload = new JSONObject();
            payload.put("sub", user.sub);
            payload.put("token_use", use);
            payload.put("cognito:username", user.username);
            String region = user.poolId.contains("_") ? user.poolId.substring(0, user.poolId.indexOf('_')) : "";
            payload.put("iss", "https://cognito-idp." + region + ".amazonaws.com/" + user.poolId);
            long now = System.currentTimeMillis() / 1000;
            payload.put("iat", now);
            payload.put("exp", now + 3600);
            if ("id".equals(use)) {
                for (Map.Entry<String, String> e : user.attributes.entrySet()) {
                    payload.put(e.getKey(), e.getValue());
                }
            }
            // The signature is 32 random bytes, so unlike a real Cognito token, signed with RS256
            // by the pool's key, this one cannot be verified against the pool's published keys,
            // and no such key carries the kid in the header.
            byte[] sig = new byte[32];
            random.nextBytes(sig);
            return b64("{\"kid\":\"standin\",\"alg\":\"RS256\"}".getBytes(Charset.forName("UTF-8")))
                    + "." + b64(payload.toString().getBytes(Charset.forName("UTF-8"))) + "." + b64(sig);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] bytes) {
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
