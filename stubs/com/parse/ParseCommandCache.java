package com.parse;

import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

import java.util.Arrays;

// Stand-in for the storage SDK's ParseCommandCache: only the steps the task continuations call.
class ParseCommandCache {
  static Task d(Capture capture, Task task) {
    return Task.forResult(Arrays.asList("ParseCommandCache.d", capture, task));
  }

  static Task a(ParseRESTCommand command, TaskCompletionSource source, Task task) {
    return Task.forResult(Arrays.asList("ParseCommandCache.a", command, source, task));
  }
}
