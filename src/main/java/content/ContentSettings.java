package content;

/** Content settings. */
public final class ContentSettings {
}
