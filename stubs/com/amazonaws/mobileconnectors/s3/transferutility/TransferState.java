/*
 * This stub has no getState(String), unlike the SDK enum, which maps a name to a state and gives
 * UNKNOWN otherwise.
 */
package com.amazonaws.mobileconnectors.s3.transferutility;

/**
 * Stand-in for the AWS Mobile SDK
 * (com.amazonaws.mobileconnectors.s3.transferutility.TransferState).
 */
public enum TransferState {
    WAITING,
    IN_PROGRESS,
    PAUSED,
    RESUMED_WAITING,
    COMPLETED,
    CANCELED,
    FAILED,
    WAITING_FOR_NETWORK,
    PART_COMPLETED,
    PENDING_CANCEL,
    PENDING_PAUSE,
    PENDING_NETWORK_DISCONNECT,
    UNKNOWN
}
