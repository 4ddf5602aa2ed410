package com.amazonaws.mobileconnectors.lambdainvoker;

import android.content.Context;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Regions;
import com.amazonaws.standin.Cloud;
import com.google.gson.Gson;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Stand-in for the AWS Mobile SDK
 * (com.amazonaws.mobileconnectors.lambdainvoker.LambdaInvokerFactory). build(Class) returns a
 * proxy whose @LambdaFunction methods invoke the function of that name the way the SDK's invoker
 * does: the one argument is turned into JSON with Gson, the function runs (RequestResponse) and
 * its JSON answer is turned into the method's return type with Gson. The functions run in the
 * stand-in Lambda back end (com.amazonaws.standin.CloudLambda) instead of over the network, on
 * the calling thread.
 */
public class LambdaInvokerFactory {
    private final Context context;
    private final Regions region;
    private final AWSCredentialsProvider provider;
    private final ClientConfiguration clientConfiguration;

    public LambdaInvokerFactory(Context context, Regions region, AWSCredentialsProvider provider) {
        this(context, region, provider, new ClientConfiguration());
    }

    public LambdaInvokerFactory(Context context, Regions region, AWSCredentialsProvider provider,
                                ClientConfiguration clientConfiguration) {
        if (context == null) {
            throw new IllegalArgumentException("context can't be null");
        }
        if (provider == null) {
            throw new IllegalArgumentException("provider can't be null");
        }
        if (region == null) {
            throw new IllegalArgumentException("region can't be null");
        }
        this.context = context;
        this.region = region;
        this.provider = provider;
        // Neither context nor clientConfiguration is read again in this stub; the SDK uses them
        // for the client it calls Lambda with.
        this.clientConfiguration = clientConfiguration;
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    public <T> T build(Class<T> interfaceClass) {
        return (T) Proxy.newProxyInstance(interfaceClass.getClassLoader(), new Class<?>[]{interfaceClass},
                new Invoker());
    }

    private final class Invoker implements InvocationHandler {
        private final Gson gson = new Gson();

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                if ("equals".equals(method.getName())) {
                    return proxy == args[0];
                }
                if ("hashCode".equals(method.getName())) {
                    return System.identityHashCode(proxy);
                }
                return "LambdaInvoker proxy for " + proxy.getClass().getInterfaces()[0].getName();
            }
            LambdaFunction function = method.getAnnotation(LambdaFunction.class);
            if (function == null) {
                throw new UnsupportedOperationException("No LambdaFunction annotation for method "
                        + method.getName());
            }
            if (args != null && args.length > 1) {
                throw new UnsupportedOperationException("LambdaFunctions take either 0 or 1 arguments.");
            }
            String name = function.functionName().isEmpty() ? method.getName() : function.functionName();
            String payload = args == null || args.length == 0 ? "" : gson.toJson(args[0]);
            // The SDK signs each request; asking for credentials fails here as it would there.
            provider.getCredentials();
            String answer = Cloud.get().lambda().invoke(region.getName(), name, payload);
            if (method.getReturnType() == void.class) {
                return null;
            }
            return gson.fromJson(answer, method.getGenericReturnType());
        }
    }

    /** Builder as in the SDK. */
    public static final class Builder {
        private Context context;
        private Regions region;
        private AWSCredentialsProvider provider;
        private ClientConfiguration clientConfiguration = new ClientConfiguration();

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder region(Regions region) {
            this.region = region;
            return this;
        }

        public Builder credentialsProvider(AWSCredentialsProvider provider) {
            this.provider = provider;
            return this;
        }

        public Builder clientConfiguration(ClientConfiguration clientConfiguration) {
            this.clientConfiguration = clientConfiguration;
            return this;
        }

        public LambdaInvokerFactory build() {
            return new LambdaInvokerFactory(context, region, provider, clientConfiguration);
        }
    }
}
