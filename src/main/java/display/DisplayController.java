package display;

/** Display controller. */
public final class DisplayController {
}
