/*
 * Forwards one stored argument and the incoming task to one of five static handlers chosen by
 * index; the argument is held as Object and cast per case when then runs.
 */
package com.parse;

import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class TaskDispatchContinuation implements Continuation {

  public final int dispatchIndex;
  public final Object first;

  public TaskDispatchContinuation(Object first, int dispatchIndex) {
    this.dispatchIndex = dispatchIndex;
    this.first = first;
  }

  @Override
  public final Object then(Task task) {
    switch (dispatchIndex) {
    case 0:
      return CacheQueryController.c(((CacheQueryController.CommandDelegate) first), task);
    case 1:
      return OfflineObjectStore.e(((Task) first), task);
    case 2:
      return OfflineStore.m(((OfflineStore.SQLiteDatabaseCallable) first), task);
    case 3:
      return ParseAnalytics.a(((Capture) first), task);
    // Reached for any index outside 0 to 3, and expects a ParseUser.
    default:
      return ParseUser.V(((ParseUser) first), task);
    }
  }
}
