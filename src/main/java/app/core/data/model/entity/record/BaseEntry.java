package app.core.data.model.entity.record;

/**
 * Base of the stored entries of this package.
 */
public class BaseEntry {
}
