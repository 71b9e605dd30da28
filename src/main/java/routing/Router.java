package routing;

/** Routes content requests. */
public interface Router {
}
