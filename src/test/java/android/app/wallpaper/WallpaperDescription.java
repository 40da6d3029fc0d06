package android.app.wallpaper;

/**
 * Test-only placeholder for the Android 16 class that Robolectric 4.18.1's WallpaperManager shadow
 * names in its method signatures. The SDK 35 jar that the tests run on has no such class, and
 * without it the shadow cannot be loaded at all. Nothing creates or reads one.
 */
public final class WallpaperDescription {
}
