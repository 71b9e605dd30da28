package content;

import android.content.Context;

import files.FileStore;

import kotlinx.coroutines.CoroutineScope;

import platform.SystemDialogs;
import platform.SystemToasts;

/** Downloads web content to the file store. */
public final class WebContentDownloader {
    public WebContentDownloader(Context context, CoroutineScope scope, SystemDialogs dialogs, SystemToasts toasts, FileStore fileStore) {
    }

    /** Returns whether a download started; a request names nothing to download, so none does. */
    public boolean startDownload(WebContentRequest request) {
        return false;
    }
}
