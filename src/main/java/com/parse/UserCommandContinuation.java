/*
 * Forwards one stored argument and the incoming task to one of three static handlers chosen by
 * index, casting the argument per case, and returns the handler's result.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

public final class UserCommandContinuation implements Continuation {

  public final int dispatchIndex;
  public final Object first;

  public UserCommandContinuation(Object first, int dispatchIndex) {
    this.dispatchIndex = dispatchIndex;
    this.first = first;
  }

  @Override
  public final Object then(Task task) {
    switch (dispatchIndex) {
    case 0:
      return CachedCurrentUserController.e(((ParseUser) first), task);
    case 1:
      return OfflineStore.Y(((String) first), task);
    // Any index other than 0 or 1 expects a TaskCompletionSource.
    default:
      return ParseRequest.e(((TaskCompletionSource) first), task);
    }
  }
}
