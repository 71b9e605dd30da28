package location;

/** Location repository backed by a location provider. */
public final class LocationProviderLocationRepository {
}
