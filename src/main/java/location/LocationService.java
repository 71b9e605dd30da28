package location;

/** Location service. */
public final class LocationService {
}
