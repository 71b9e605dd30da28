/*
 * Runs one of four unrelated single-argument operations, chosen by the kind fixed at construction.
 * The argument must have the type that kind casts to, or a ClassCastException is thrown.
 */
package app.api;

import java.util.List;

import app.web.WebRequest;
import kotlin.jvm.functions.Function1;

public final class DispatchFunction implements Function1 {
    public final int kind;

    public DispatchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        // Kind 0 unwraps an item's value, kind 1 tests a list for more than one element, and kind
        // 2 tests for non-null. Any other kind returns the header lists of a web request.
        switch (this.kind) {
            case 0:
                return ((ApiState.Item) argument).value;
            case 1:
                return Boolean.valueOf(((List) argument).size() > 1);
            case 2:
                return Boolean.valueOf(((ApiResult) argument) != null);
            default:
                return WebRequest.headerLists(((WebRequest) argument).headers);
        }
    }
}
