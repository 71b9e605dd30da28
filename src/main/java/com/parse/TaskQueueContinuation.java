package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class TaskQueueContinuation implements Continuation {

  public final int dispatchIndex;

  public TaskQueueContinuation(int dispatchIndex) {
    this.dispatchIndex = dispatchIndex;
  }

  @Override
  public final Object then(Task t) {
    // Holds no captured values. Any index other than 0, 1 or 2 runs the Parse callback.
    switch (dispatchIndex) {
    case 0:
      return ParseSQLiteDatabase.o(t);
    case 1:
      return ParseSQLiteDatabase.c(t);
    case 2:
      return TaskQueue.b(t);
    default:
      return Parse.b(t);
    }
  }
}
