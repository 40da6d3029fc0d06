package versioncheck;

/** Stand-in for the vendor compat library's "not supported on this version" exception. */
public class ClonedIntentException extends Exception {
    public ClonedIntentException(String message) {
        super(message);
    }
}
