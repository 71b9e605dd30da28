/*
 * Pairs an OfflineStore with a ParseObject and, when run, forwards both plus the incoming task to
 * OfflineStore.w or ParseObject.o.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

/**
 * first always holds the OfflineStore and second the ParseObject,
 * whichever overload is used.
 */
public final class StoreObjectFetchContinuation implements Continuation {

  public final int dispatchIndex;
  public final OfflineStore first;
  public final ParseObject second;

  public StoreObjectFetchContinuation(OfflineStore first,
      ParseObject second) {
    // The argument order of the chosen constructor is the only thing that sets the index: store
    // first gives 0, object first gives 1.
    this.dispatchIndex = 0;
    this.first = first;
    this.second = second;
  }

  public StoreObjectFetchContinuation(ParseObject first, OfflineStore second) {
    this.dispatchIndex = 1;
    this.second = first;
    this.first = second;
  }

  @Override
  public final Object then(Task task) {
    switch (dispatchIndex) {
    case 0:
      return OfflineStore.w(first, second, task);
    default:
      return ParseObject.o(first, second, task);
    }
  }
}
