package config;

/** Build-time configuration. */
public final class BuildConfiguration {
}
