package app.content;

import androidx.fragment.app.Fragment;

import app.api.ModalPayload;
import app.toolbar.ModalPayloadFlow;

import kotlinx.coroutines.flow.Flow;

/**
 * The content screen; its modal controller is built from modalDependencies.
 */
public class ContentFragment extends Fragment {
    public ModalDependencies modalDependencies;

    /** The mapped modal flow handed to the modal controller. */
    public static final class DependencyHolder {
        public final ModalPayloadFlow flow;

        public DependencyHolder(ModalPayloadFlow flow) {
            this.flow = flow;
        }
    }

    /** The raw modal flow handed to the modal controller. */
    public static final class DependencyEntry {
        public final Flow<ModalPayload> flow;

        public DependencyEntry(Flow<ModalPayload> flow) {
            this.flow = flow;
        }
    }
}
