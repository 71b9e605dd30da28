package content;

/** A request to download web content. */
public final class WebContentRequest {
}
