package app.data.record.store.model.entity;

/**
 * Base of the stored records of this package.
 */
public class BaseRecord {
}
