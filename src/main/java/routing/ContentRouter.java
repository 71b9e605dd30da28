package routing;

import kotlin.jvm.functions.Function1;

/** Routes content to the main presenter, the overlay presenter or the pipeline. */
public final class ContentRouter implements Router {
    public ContentRouter(Function1 showContent, Function1 showOverlay, Function1 addToPipeline) {
    }
}
