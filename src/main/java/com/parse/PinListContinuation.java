/*
 * Forwards two stored arguments and the incoming task to one of five static handlers selected by
 * index, casting each per case, and returns the handler's result.
 */
package com.parse;

import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.List;

public final class PinListContinuation implements Continuation {

  public final int dispatchIndex;
  public final Object first;
  public final Object second;

  public PinListContinuation(int dispatchIndex, Object first, Object second) {
    this.dispatchIndex = dispatchIndex;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object then(Task task) {
    switch (dispatchIndex) {
    case 0:
      return OfflineStore.O(((String) first), ((ParseSQLiteDatabase) second), task);
    case 1:
      return OfflineStore.Z(((List) first), ((Capture) second), task);
    case 2:
      return OfflineStore.q(((Capture) first), ((ParseSQLiteDatabase) second), task);
    case 3:
      // The handler receives second, as the OfflineStore, before first, as the ParseObject.
      return ParseObject.a((OfflineStore) second, ((ParseObject) first), task);
    // Any index outside 0 to 3 needs a ParsePinningEventuallyQueue and an EventuallyPin.
    default:
      return ParsePinningEventuallyQueue.d(((ParsePinningEventuallyQueue) first),
          ((EventuallyPin) second), task);
    }
  }
}
