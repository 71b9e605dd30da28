/*
 * Forwards three stored arguments and the incoming task to one of three static handlers chosen by
 * index, casting each argument to the type that handler expects, and returns the result.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.List;

public final class StoreUserInstallationContinuation implements Continuation {

  public final int dispatchIndex;
  public final Object first;
  public final Object second;
  public final Object third;

  public StoreUserInstallationContinuation(Object first, Object second, Object third,
      int dispatchIndex) {
    this.dispatchIndex = dispatchIndex;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public final Object then(Task task) {
    switch (dispatchIndex) {
    case 0:
      return OfflineStore.E(((OfflineStore) first), ((List) second),
          ((ParseSQLiteDatabase) third), task);
    case 1:
      return ParseUser.R(((ParseUser) first), ((ParseOperationSet) second), ((String) third), task);
    // Any index other than 0 or 1 needs a ParseInstallation, a String and a Task.
    default:
      return ParseInstallation.R(((ParseInstallation) first), ((String) second),
          ((Task) third), task);
    }
  }
}
