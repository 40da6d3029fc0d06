package observer;

/** Stand-in for the vendor compat library's package-data observer callback. */
public interface PackageObserverCallback {
    void onRemoveCompleted(String packageName, boolean succeeded);
}
