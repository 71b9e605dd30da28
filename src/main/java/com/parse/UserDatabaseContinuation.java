/*
 * Holds only an index and hands the incoming task alone to one of four static handlers, returning
 * the result.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class UserDatabaseContinuation implements Continuation {

  public final int dispatchIndex;

  public UserDatabaseContinuation(int dispatchIndex) {
    this.dispatchIndex = dispatchIndex;
  }

  @Override
  public final Object then(Task task) {
    switch (dispatchIndex) {
    case 0:
      return CachedCurrentUserController.d(task);
    case 1:
      return ParseSQLiteDatabase.m(task);
    case 2:
      return ParseSQLiteDatabase.x(task);
    // Reached for any index outside 0 to 2.
    default:
      return ParseUser.Z(task);
    }
  }
}
