/*
 * Stateless continuation that hands the incoming task to EventuallyPin.S and returns its result.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class EventuallyPinContinuation implements Continuation {

  @Override
  public final Object then(Task task) {
    return EventuallyPin.S(task);
  }
}
