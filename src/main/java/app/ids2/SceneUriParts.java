package app.ids2;

/**
 * The rules server's address in parts, joined in order. The maker's own address is not part of
 * this code; the setting com.oplus.zalviro.scene_rules_url names the server to ask.
 */
public final class SceneUriParts {
    public static String[] URI_PARTS = {};
}
