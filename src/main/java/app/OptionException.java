package app;

/**
 * Thrown by the option sets in app.options when a value is not allowed; code tells the kind.
 */
public class OptionException extends Exception {
    public final int code;

    public OptionException(String message, int code) {
        super(message);
        this.code = code;
    }
}
