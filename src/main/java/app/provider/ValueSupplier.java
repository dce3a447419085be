package app.provider;

/** Supplies a value on demand. */
public interface ValueSupplier {
    /**
     * Returns Object, so callers must cast the result to use it.
     */
    Object provide();
}
