package communicate;

/** A request to the communicate API. */
public final class CommunicateRequest {
}
