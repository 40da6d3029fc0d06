package com.oplus.zalviro.service;

import com.oplus.zalviro.R;

/** Theme ids the service applies, from the generated R. */
public final class SceneRegistry {
    public static int Theme_COUI_Main = R.style.Theme_COUI_Main;
}
