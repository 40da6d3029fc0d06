/*
 * Copies each layout resource id from the generated R into a static int field; a caller passes the
 * field to a LayoutInflater, which builds the view tree from the id.
 */
package app.ids2;

import com.oplus.zalviro.R;

/** Layout ids the code inflates, from the generated R. */
public final class ResLayout {
    public static int settlement_view = R.layout.settlement_view;
    public static int coe_runtime_shader_view = R.layout.coe_runtime_shader_view;
    public static int main_app_item = R.layout.main_app_item;
    public static int main_app_effect_item = R.layout.main_app_effect_item;
    public static int activity_privacy_policy = R.layout.activity_privacy_policy;
    public static int fragment_privacy_policy_info = R.layout.fragment_privacy_policy_info;
    public static int activity_custom = R.layout.activity_custom;
    public static int app_icon_item_view = R.layout.app_icon_item_view;
}
