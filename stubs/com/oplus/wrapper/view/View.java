package com.oplus.wrapper.view;

import android.view.ViewRootImpl;

/** Stand-in for the vendor wrapper of a view's hidden members. */
public class View {
    private final android.view.View view;

    public View(android.view.View view) {
        this.view = view;
    }

    public ViewRootImpl getViewRootImpl() {
        return view.getViewRootImpl();
    }
}
