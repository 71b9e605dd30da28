package app.login;

import app.util.UrlUtils;

public final class ReturnUrls {

    /**
     * The login callback URL, built from the stored app name with underscores removed.
     */
    public static final String returnUrl;

    static {
        // A null stored name is passed to UrlUtils.build as null; only a non-null name loses its
        // underscores.
        String name = AppStorage.readAppName();
        if (name != null) {
            name = name.replace("_", "");
        }
        returnUrl = UrlUtils.build(
            new StringBuilder(),
            name,
            "://kgologin_return");
    }
}
