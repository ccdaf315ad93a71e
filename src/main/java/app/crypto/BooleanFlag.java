package app.crypto;

/**
 * A source of a boolean value.
 */
public interface BooleanFlag {
    boolean getValue();
}
