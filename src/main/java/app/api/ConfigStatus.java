package app.api;

/** Status of the site configuration. */
public abstract class ConfigStatus {
    /** Configuration loaded, with the API hashes of its menus and site config. */
    public static final class Ready extends ConfigStatus {
        public final String id;
        public final String navigationMenuHash;
        public final String userMenuHash;
        public final String siteConfigHash;
        public final String label;

        public Ready(String id, String navigationMenuHash, String userMenuHash, String siteConfigHash, String label) {
            this.id = id;
            this.navigationMenuHash = navigationMenuHash;
            this.userMenuHash = userMenuHash;
            this.siteConfigHash = siteConfigHash;
            this.label = label;
        }
    }
}
