/*
 * Pairs an OfflineStore with a ParseObject and forwards both, plus the incoming task, to one of
 * two handlers; which constructor is used decides the handler.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class ObjectStoreSaveContinuation implements Continuation {

  public final int dispatchIndex;
  public final OfflineStore first;
  public final ParseObject second;

  public ObjectStoreSaveContinuation(OfflineStore first,
      ParseObject second) {
    this.dispatchIndex = 0;
    this.first = first;
    this.second = second;
  }

  /**
   * Index 1; the arguments are swapped so first still holds the store.
   */
  public ObjectStoreSaveContinuation(ParseObject first, OfflineStore second) {
    this.dispatchIndex = 1;
    this.second = first;
    this.first = second;
  }

  @Override
  public final Object then(Task task) {
    switch (dispatchIndex) {
    case 0:
      return OfflineStore.T(first, second, task);
    default:
      return ParseObject.r(first, second, task);
    }
  }
}
