package android.content.res;

/**
 * Stand-in for the vendor framework's extra configuration (theme flags). A stock Configuration
 * is never one, so the casting helper answers null for it.
 */
public class OplusBaseConfiguration {
    public static class OplusExtraConfiguration {
        public long mThemeChangedFlags;
    }

    public OplusExtraConfiguration mOplusExtraConfiguration = new OplusExtraConfiguration();
}
