package site;

/** Provides site data. */
public final class SiteProvider {
}
