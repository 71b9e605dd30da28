/*
 * Holds only an index and passes the incoming task alone to one of four static handlers, returning
 * its result.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class TaskQueueContinuation implements Continuation {

  public final int dispatchIndex;

  public TaskQueueContinuation(int dispatchIndex) {
    this.dispatchIndex = dispatchIndex;
  }

  @Override
  public final Object then(Task task) {
    switch (dispatchIndex) {
    case 0:
      return ParseSQLiteDatabase.o(task);
    case 1:
      return ParseSQLiteDatabase.c(task);
    case 2:
      return TaskQueue.b(task);
    // Any index outside 0 to 2 ends here.
    default:
      return Parse.b(task);
    }
  }
}
