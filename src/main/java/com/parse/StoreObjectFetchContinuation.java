package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

/**
 * There is no field named first. third always holds the OfflineStore and second the ParseObject,
 * whichever overload is used.
 */
public final class StoreObjectFetchContinuation implements Continuation {

  public final int dispatchIndex;
  public final OfflineStore third;
  public final ParseObject second;

  public StoreObjectFetchContinuation(OfflineStore third,
      ParseObject second) {
    this.dispatchIndex = 0;
    this.third = third;
    this.second = second;
  }

  public StoreObjectFetchContinuation(ParseObject third, OfflineStore second) {
    this.dispatchIndex = 1;
    this.second = third;
    this.third = second;
  }

  @Override
  public final Object then(Task t) {
    switch (dispatchIndex) {
    case 0:
      return OfflineStore.w(third, second, t);
    default:
      return ParseObject.o(third, second, t);
    }
  }
}
