package app.wiring;

import kotlin.jvm.functions.Function1;

/** The activity source LoginSessionCleaner receives (AppContainer$LoginActivityRef). */
public interface SessionRepository extends Function1 {
}
