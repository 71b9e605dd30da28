package app.modal;

/**
 * The source value a modal controller starts from.
 */
public final class ModalSource {
    public static final ModalSource INSTANCE = new ModalSource();
}
