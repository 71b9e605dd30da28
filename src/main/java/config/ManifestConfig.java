/*
 * Holds the meta-data Bundle read from the manifest, exactly as it is passed to the constructor.
 */
package config;

import android.os.Bundle;

import app.wiring.ContainerSuppliers;

/** Configuration from the manifest's meta-data. */
public final class ManifestConfig {
    public final Bundle metaData;

    public ManifestConfig(ContainerSuppliers suppliers, Bundle metaData) {
        this.metaData = metaData;
    }
}
