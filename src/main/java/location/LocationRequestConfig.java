package location;

/** Parameters of a location request. */
public final class LocationRequestConfig {
}
