/*
 * Pairs an OfflineStore with a ParseObject and forwards both and the incoming task to
 * OfflineStore.K or ParseObject.K, depending on which constructor built it.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class StoreObjectDeleteContinuation implements Continuation {

  public final int dispatchIndex;
  public final OfflineStore first;
  public final ParseObject second;

  public StoreObjectDeleteContinuation(OfflineStore first,
      ParseObject second) {
    this.dispatchIndex = 0;
    this.first = first;
    this.second = second;
  }

  /**
   * Index 1; swaps the arguments so first is the store and second the object, as in the other
   * constructor.
   */
  public StoreObjectDeleteContinuation(ParseObject first, OfflineStore second) {
    this.dispatchIndex = 1;
    this.second = first;
    this.first = second;
  }

  @Override
  public final Object then(Task task) {
    switch (dispatchIndex) {
    case 0:
      return OfflineStore.K(first, second, task);
    default:
      return ParseObject.K(first, second, task);
    }
  }
}
