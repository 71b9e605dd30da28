/*
 * Combine function that pairs a badge configuration with the badge-enabled flag and yields the
 * configuration to show. Each invoke copies the two inputs into a new instance and runs
 * invokeSuspend on it at once; nothing in it suspends, so the result comes back synchronously.
 */
package app.wiring;

import badge.BadgeConfig;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "welbemex.kurogo.dependencies.EntryPointDependenciesImpl$messageBadgeConfiguration$1", f = "EntryPointDependenciesImpl.kt", l = {}, m = "invokeSuspend")
public final class MessageBadgeConfigTransform extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public BadgeConfig value;
    public boolean enabled;

    public MessageBadgeConfigTransform(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object configValue, Object enabledValue, Object completion) {
        BadgeConfig config = (BadgeConfig) configValue;
        boolean badgesEnabled = (Boolean) enabledValue;
        MessageBadgeConfigTransform transform = new MessageBadgeConfigTransform(3, (Continuation) completion);
        transform.value = config;
        transform.enabled = badgesEnabled;
        return transform.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the result carries a failure; the path from invoke passes Unit and
        // continues.
        ResultKt.throwOnFailure(result);
        BadgeConfig value = this.value;
        // For example, (any config, false) gives Hidden, and (config X, true) gives X.
        if (!this.enabled) {
            return BadgeConfig.Hidden.INSTANCE;
        }
        return value;
    }
}
