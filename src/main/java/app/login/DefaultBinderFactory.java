/*
 * Supplies a new DefaultBinder on every invoke, so no instance is shared.
 */
package app.login;

import app.home.DefaultBinder;

import kotlin.jvm.functions.Function0;

public final class DefaultBinderFactory implements Function0 {
    @Override public Object invoke() {
        return new DefaultBinder();
    }
}
