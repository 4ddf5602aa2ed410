/*
 * An AmazonClientException that adds an error code, an HTTP status and a service name.
 */
package com.amazonaws;

/**
 * Stand-in for the AWS SDK for Android (com.amazonaws.AmazonServiceException): an error answer
 * from a service, with its error code and HTTP status.
 */
public class AmazonServiceException extends AmazonClientException {
    private String errorCode;
    private int statusCode;
    private String serviceName;

    public AmazonServiceException(String errorMessage) {
        super(errorMessage);
    }

    public AmazonServiceException(String errorMessage, Exception cause) {
        super(errorMessage, cause);
    }

    /** Stand-in convenience: an error with its code and status already set. */
    public AmazonServiceException(String errorMessage, String errorCode, int statusCode) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.statusCode = statusCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getErrorMessage() {
        return super.getMessage();
    }

    @Override
    public String getMessage() {
        return getErrorMessage() + " (Service: " + serviceName + "; Status Code: " + statusCode
                + "; Error Code: " + errorCode + ")";
    }
}
