package app.model.data.data.data.records;

/**
 * Base of the stored entries of this package.
 */
public class BaseEntry {
}
