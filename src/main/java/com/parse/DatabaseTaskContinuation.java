/*
 * Holds only an index and passes the incoming task to ParseSQLiteDatabase.h when it is 0, or to
 * ParseSQLiteDatabase.d for any other value.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class DatabaseTaskContinuation implements Continuation {

  public final int dispatchIndex;

  public DatabaseTaskContinuation(int dispatchIndex) {
    this.dispatchIndex = dispatchIndex;
  }

  @Override
  public final Object then(Task task) {
    switch (dispatchIndex) {
    case 0:
      return ParseSQLiteDatabase.h(task);
    default:
      return ParseSQLiteDatabase.d(task);
    }
  }
}
