/*
 * Extends BaseEntry with an empty body, so all its state is inherited.
 */
package app.model.data.data.data.records;

public class DefaultEntry extends BaseEntry {}
