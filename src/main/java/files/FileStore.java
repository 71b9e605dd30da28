package files;

/** Local file store for downloads. */
public final class FileStore {
}
