package errors;

/** Stand-in for the vendor zoom-window library's exception for an intent it cannot take. */
public class ClonedIntentException extends Exception {
    public ClonedIntentException(String message) {
        super(message);
    }
}
