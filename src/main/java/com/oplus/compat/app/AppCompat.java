/*
 * Final, empty holder class in the app compatibility package.
 */
package com.oplus.compat.app;

public final class AppCompat {
}
