/*
 * Holds an identity id and a token, with no methods.
 */
package app.identity.lambda;

public class IdentityRecord {

    private String identityId;
    private String token;

}
