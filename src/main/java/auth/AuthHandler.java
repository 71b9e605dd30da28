package auth;

/** One way to authenticate; AuthHandlers tries them in order. */
public interface AuthHandler {
}
