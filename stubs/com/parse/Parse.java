package com.parse;

import com.parse.boltsinternal.Task;

import java.util.Arrays;

// Stand-in for the storage SDK's Parse: only the steps the task continuations call.
class Parse {
  static Task b(Task task) {
    return Task.forResult(Arrays.asList("Parse.b", task));
  }
}
