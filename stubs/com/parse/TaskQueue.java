package com.parse;

import com.parse.boltsinternal.Task;

import java.util.Arrays;

// Stand-in for the storage SDK's TaskQueue: only the steps the task continuations call.
class TaskQueue {
  static Task b(Task task) {
    return Task.forResult(Arrays.asList("TaskQueue.b", task));
  }
}
