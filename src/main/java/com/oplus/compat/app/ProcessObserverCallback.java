package com.oplus.compat.app;

/**
 * Empty interface whose instances key the process observer map.
 */
public interface ProcessObserverCallback {
}
