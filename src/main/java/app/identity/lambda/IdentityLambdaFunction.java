/*
 * Declares one Lambda call, getAuthToken, which returns a token string.
 */
package app.identity.lambda;

import com.amazonaws.mobileconnectors.lambdainvoker.LambdaFunction;

public interface IdentityLambdaFunction {

    @LambdaFunction
    public String getAuthToken();
}
