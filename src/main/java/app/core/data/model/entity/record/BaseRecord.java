package app.core.data.model.entity.record;

/**
 * Base of the stored records of this package.
 */
public class BaseRecord {
}
