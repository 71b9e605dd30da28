package app.resolve;

import kotlin.jvm.functions.Function2;

/** Tries the resolvers in order; the first result that is not null wins. */
public final class ResolverChain implements Function2 {
    public final Function2[] resolvers;

    public ResolverChain(Function2[] resolvers, Object unused) {
        this.resolvers = resolvers;
    }

    @Override
    public Object invoke(Object first, Object second) {
        for (Function2 resolver : resolvers) {
            Object result = resolver.invoke(first, second);
            if (result != null) {
                return result;
            }
        }
        return null;
    }
}
