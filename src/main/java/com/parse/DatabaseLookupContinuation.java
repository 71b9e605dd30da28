/*
 * Holds only an index and passes the incoming task alone to one of two ParseSQLiteDatabase
 * handlers, returning the result.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class DatabaseLookupContinuation implements Continuation {

  public final int dispatchIndex;

  public DatabaseLookupContinuation(int dispatchIndex) {
    this.dispatchIndex = dispatchIndex;
  }

  @Override
  public final Object then(Task task) {
    switch (dispatchIndex) {
    case 0:
      return ParseSQLiteDatabase.u(task);
    // Reached for any index except 0.
    default:
      return ParseSQLiteDatabase.l(task);
    }
  }
}
