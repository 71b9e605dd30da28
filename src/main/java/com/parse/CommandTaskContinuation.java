/*
 * Forwards one untyped stored argument, cast per case, plus the incoming task to a static handler
 * chosen by index and returns its result.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class CommandTaskContinuation implements Continuation {

  public final int dispatchIndex;
  public final Object first;

  public CommandTaskContinuation(Object first, int dispatchIndex) {
    this.dispatchIndex = dispatchIndex;
    this.first = first;
  }

  @Override
  public final Object then(Task task) {
    // The cast happens in then, so a wrong type fails with ClassCastException when the task runs.
    switch (dispatchIndex) {
    case 0:
      return CacheQueryController.a(((CacheQueryController.CommandDelegate) first), task);
    case 1:
      return OfflineStore.C(((ParseSQLiteDatabase) first), task);
    case 2:
      return ParsePinningEventuallyQueue.m(((ParsePinningEventuallyQueue) first), task);
    default:
      return ParseObject.x(((Task) first), task);
    }
  }
}
