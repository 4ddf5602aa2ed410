package com.amazonaws.mobileconnectors.lambdainvoker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the AWS Mobile SDK (com.amazonaws.mobileconnectors.lambdainvoker.LambdaFunction):
 * marks an interface method as a Lambda function; the function name is the method name unless
 * functionName says otherwise.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface LambdaFunction {
    /**
     * Only functionName is declared; the SDK annotation also has invocationType and logType.
     */
    String functionName() default "";
}
