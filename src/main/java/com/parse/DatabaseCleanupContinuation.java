/*
 * Forwards a stored ParseSQLiteDatabase and the incoming task to one of two static handlers chosen
 * by index and returns the handler's result.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class DatabaseCleanupContinuation implements Continuation {

  public final int dispatchIndex;
  public final ParseSQLiteDatabase first;

  public DatabaseCleanupContinuation(ParseSQLiteDatabase first, int dispatchIndex) {
    this.dispatchIndex = dispatchIndex;
    this.first = first;
  }

  @Override
  public final Object then(Task task) {
    switch (dispatchIndex) {
    case 0:
      return OfflineStore.U(first, task);
    // Every index other than 0 lands here.
    default:
      return ParseSQLiteDatabase.v(first, task);
    }
  }
}
