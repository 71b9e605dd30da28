package network;

/** Web client for page loads. */
public final class WebClient {
}
