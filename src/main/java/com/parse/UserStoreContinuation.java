/*
 * Forwards two stored arguments and the incoming task to one of three static handlers selected by
 * index, casting each argument per case, and returns the result.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class UserStoreContinuation implements Continuation {

  public final int dispatchIndex;
  public final Object first;
  public final Object second;

  public UserStoreContinuation(int dispatchIndex, Object first, Object second) {
    this.dispatchIndex = dispatchIndex;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object then(Task task) {
    switch (dispatchIndex) {
    case 0:
      return CachedCurrentUserController.g(((CachedCurrentUserController) first),
          ((ParseUser) second), task);
    case 1:
      return OfflineStore.N(((OfflineStore) first), ((ParseSQLiteDatabase) second), task);
    // Any index other than 0 or 1 expects a ParseObject and a ParseOperationSet.
    default:
      return ParseObject.t(((ParseObject) first), ((ParseOperationSet) second), task);
    }
  }
}
