/*
 * Forwards a stored OfflineStore, a ParseObject and the incoming task to OfflineStore.j for index
 * 0 or OfflineStore.j0 for any other value, returning the handler's result.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class StoreObjectPairContinuation implements Continuation {

  public final int dispatchIndex;
  public final OfflineStore first;
  public final ParseObject second;

  public StoreObjectPairContinuation(OfflineStore first,
      ParseObject second, int dispatchIndex) {
    this.dispatchIndex = dispatchIndex;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object then(Task task) {
    switch (dispatchIndex) {
    case 0:
      return OfflineStore.j(first, second, task);
    default:
      return OfflineStore.j0(first, second, task);
    }
  }
}
