package com.parse;

import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Task;

import java.util.Arrays;

// Stand-in for the storage SDK's ParseAnalytics: only the steps the task continuations call.
class ParseAnalytics {
  static Task a(Capture capture, Task task) {
    return Task.forResult(Arrays.asList("ParseAnalytics.a", capture, task));
  }
}
