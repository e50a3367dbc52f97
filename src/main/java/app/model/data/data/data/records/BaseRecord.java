package app.model.data.data.data.records;

/**
 * Base of the stored records of this package.
 */
public class BaseRecord {
}
