package app.data.record.store.model.entity;

/**
 * Base of the stored entries of this package.
 */
public class BaseEntry {
}
