package app.api;

/** The current site. */
public final class SiteState {
    public final Site site;

    public SiteState(Site site) {
        this.site = site;
    }

    /** A site and its details. */
    public static final class Site {
        public final Object details;

        public Site(Object details) {
            this.details = details;
        }
    }
}
