package app.api;

/**
 * What a modal request shows.
 */
public final class ModalPayload {
}
