package app.wiring;

import kotlin.jvm.functions.Function1;

/** The activity source LoginSessionCleaner receives (LoginActivityRef). */
public interface ActivitySource extends Function1 {
}
