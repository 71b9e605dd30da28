package app.wiring;

import badge.BadgeConfig;

@n4.e_2(c = "welbemex.kurogo.dependencies.EntryPointDependenciesImpl$messageBadgeConfiguration$1", f = "EntryPointDependenciesImpl.kt", l = {}, m = "invokeSuspend")
public final class MessageBadgeConfigLambda extends n4.g_2 implements u4.q_2 {
    public BadgeConfig value;
    public boolean enabled;

    public MessageBadgeConfigLambda(int i, l4.e_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3) {
        BadgeConfig config = (BadgeConfig) obj;
        boolean booleanValue = (Boolean) obj2;
        // Each call fills a new instance, so separate invocations never share the value and
        // enabled fields.
        MessageBadgeConfigLambda lambda = new MessageBadgeConfigLambda(3, (l4.e_2) obj3);
        lambda.value = config;
        lambda.enabled = booleanValue;
        return lambda.invokeSuspend(h4.m_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        h4.i_2.b(obj);
        BadgeConfig value = this.value;
        // When the enabled flag is false the badge is forced to Hidden whatever the configuration
        // says. Otherwise the incoming configuration passes through unchanged.
        if (!this.enabled) {
            return BadgeConfig.Hidden.INSTANCE;
        }
        return value;
    }
}
