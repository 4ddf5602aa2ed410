package com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the AWS Mobile SDK DynamoDB mapper annotation
 * (com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBRangeKey).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface DynamoDBRangeKey {
    String attributeName() default "";
}
