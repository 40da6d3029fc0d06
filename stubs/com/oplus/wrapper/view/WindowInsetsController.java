package com.oplus.wrapper.view;

/** Stand-in for the vendor wrapper of the insets controller's hidden members. */
public class WindowInsetsController {
    private final android.view.WindowInsetsController controller;
    private boolean animationsDisabled;

    public WindowInsetsController(android.view.WindowInsetsController controller) {
        this.controller = controller;
    }

    /** Whether showing and hiding the system bars animates; the stock controller always does. */
    public void setAnimationsDisabled(boolean disabled) {
        animationsDisabled = disabled;
    }
}
