package app.sdk.location;

/**
 * One located point.
 */
public class LocationRecord {
}
