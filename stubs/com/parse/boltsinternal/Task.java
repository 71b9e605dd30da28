package com.parse.boltsinternal;

// Stand-in for the storage SDK's internal Task: a finished bolts.Task (bolts-tasks) in the SDK's package.
public class Task<TResult> {
  private final bolts.Task<TResult> task;

  private Task(bolts.Task<TResult> task) {
    this.task = task;
  }

  public static <TResult> Task<TResult> forResult(TResult value) {
    return new Task<>(bolts.Task.forResult(value));
  }

  public TResult getResult() {
    return task.getResult();
  }
}
