package app.content;

/** Content display settings for a ContentPresenter. */
public final class ContentConfig {
}
