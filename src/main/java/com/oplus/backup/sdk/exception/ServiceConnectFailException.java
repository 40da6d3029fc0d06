/*
 * Checked exception that is thrown when connecting to a service fails.
 */
package com.oplus.backup.sdk.exception;

/**
 * service connection failed
 */
public class ServiceConnectFailException extends Exception {
    private static final long serialVersionUID = 6944522635910073452L;
}
