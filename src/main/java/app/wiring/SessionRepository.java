package app.wiring;

import kotlin.jvm.functions.Function1;

/** The activity source LoginSessionCleaner receives (LoginActivityRef). */
public interface SessionRepository extends Function1 {
}
