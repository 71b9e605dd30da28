/*
 * Forwards one stored argument and the incoming task to one of eight static handlers selected by a
 * fixed index and returns the handler's result. The argument is held as Object and cast inside
 * then, so the type supplied at construction must match the case the index picks.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MixedTaskContinuation implements Continuation {

  public final int dispatchIndex;
  public final Object first;

  public MixedTaskContinuation(Object first, int dispatchIndex) {
    this.dispatchIndex = dispatchIndex;
    this.first = first;
  }

  @Override
  public final Object then(Task task) {
    switch (dispatchIndex) {
      case 0:
        return EventuallyPin.R(((EventuallyPin) first), task);
      case 1:
        return OfflineObjectStore.d(((OfflineObjectStore) first), task);
      case 2:
        return OfflineStore.b(((List) first), task);
      case 3:
        return ParseObject.M(((ParseOperationSet) first), task);
      case 4:
        return ParsePinningEventuallyQueue.h(((ParsePinningEventuallyQueue) first), task);
      case 5:
        return ParseSQLiteDatabase.s(((ParseSQLiteDatabase) first), task);
      case 6:
        return ParseUser.S(((ParseUser.State) first), task);
      // Every index outside 0 to 6 lands here and needs an AtomicBoolean.
      default:
        return ParseObject.O(((AtomicBoolean) first), task);
    }
  }
}
