/*
 * Forwards a stored ParseSQLiteDatabase and the incoming task to OfflineStore.y for index 0,
 * otherwise to ParseSQLiteDatabase.k, returning the handler's result.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class DatabaseStoreContinuation implements Continuation {

  public final int dispatchIndex;
  /**
   * Typed field, so no cast is needed in then.
   */
  public final ParseSQLiteDatabase first;

  public DatabaseStoreContinuation(ParseSQLiteDatabase first, int dispatchIndex) {
    this.dispatchIndex = dispatchIndex;
    this.first = first;
  }

  @Override
  public final Object then(Task task) {
    switch (dispatchIndex) {
    case 0:
      return OfflineStore.y(first, task);
    default:
      return ParseSQLiteDatabase.k(first, task);
    }
  }
}
