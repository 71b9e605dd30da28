package badge;

/** Controls the badges shown. */
public final class BadgeController {
    public BadgeController(BadgeRepository repository) {
    }
}
