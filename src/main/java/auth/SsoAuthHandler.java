/*
 * An AuthHandler for single sign-on, built from a context and the container's providers.
 */
package auth;

import android.content.Context;

import app.wiring.ContainerProviders;

/** Single sign-on authentication. */
public final class SsoAuthHandler implements AuthHandler {
    public SsoAuthHandler(Context context, ContainerProviders providers) {
    }
}
