package com.parse;

import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

import java.util.Arrays;

// Stand-in for the storage SDK's ParseRequest: only the steps the task continuations call.
class ParseRequest {
  static Task b(ParseRequest request, Task task) {
    return Task.forResult(Arrays.asList("ParseRequest.b", request, task));
  }

  static Task e(TaskCompletionSource source, Task task) {
    return Task.forResult(Arrays.asList("ParseRequest.e", source, task));
  }
}
