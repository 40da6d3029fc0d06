package com.oplus.view.inputmethod;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/** Stand-in for the vendor input-method helper: hides the soft keyboard of the focused window. */
public final class OplusInputMethodManager {
    private OplusInputMethodManager() {
    }

    public static void hideSoftInput(Context context) {
        InputMethodManager imm = context.getSystemService(InputMethodManager.class);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(null, 0);
        }
    }
}
