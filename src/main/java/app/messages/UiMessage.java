package app.messages;

/** A message for the UI. */
public final class UiMessage {
}
