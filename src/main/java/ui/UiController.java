package ui;

/** UI controller. */
public final class UiController {
}
