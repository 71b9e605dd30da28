/*
 * Forwards one untyped stored argument and the incoming task to one of five static handlers chosen
 * by index; the argument is cast per case, so its runtime type must match the index.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.List;

public final class ListObjectContinuation implements Continuation {

  public final int dispatchIndex;
  public final Object first;

  public ListObjectContinuation(Object first, int dispatchIndex) {
    this.dispatchIndex = dispatchIndex;
    this.first = first;
  }

  @Override
  public final Object then(Task task) {
    switch (dispatchIndex) {
      case 0:
        return EventuallyPin.Q(((List) first), task);
      case 1:
        return OfflineObjectStore.b(((OfflineObjectStore) first), task);
      case 2:
        return OfflineStore.OfflineEncoder.b(((OfflineStore.OfflineEncoder) first), task);
      case 3:
        return ParseObject.y(((Task) first), task);
      // Reached for any index outside 0 to 3, and needs a ParseObject.
      default:
        return ParseObject.w(((ParseObject) first), task);
    }
  }
}
