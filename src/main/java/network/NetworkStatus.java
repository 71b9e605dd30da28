package network;

/** Network status. */
public final class NetworkStatus {
}
