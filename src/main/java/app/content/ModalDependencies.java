package app.content;

import app.api.ModalPayload;

import kotlinx.coroutines.flow.Flow;

/**
 * The source of modal payloads handed to a ContentFragment.
 */
public final class ModalDependencies {
    public final Flow<ModalPayload> flow;

    public ModalDependencies(Flow<ModalPayload> flow) {
        this.flow = flow;
    }
}
