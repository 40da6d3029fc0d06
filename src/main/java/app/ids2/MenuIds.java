package app.ids2;

import com.oplus.zalviro.R;

/** Menus the code reads, from the generated R. */
public final class MenuIds {
    public static int custom_menu = R.menu.custom_menu;
}
