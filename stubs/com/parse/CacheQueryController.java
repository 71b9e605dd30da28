package com.parse;

import com.parse.boltsinternal.Task;

import java.util.Arrays;

// Stand-in for the storage SDK's CacheQueryController: only the steps the task continuations call.
class CacheQueryController {
  static Task a(CommandDelegate delegate, Task task) {
    return Task.forResult(Arrays.asList("CacheQueryController.a", delegate, task));
  }

  static Task c(CommandDelegate delegate, Task task) {
    return Task.forResult(Arrays.asList("CacheQueryController.c", delegate, task));
  }

  /** Runs a query from network or cache (no members are called here). */
  interface CommandDelegate {
  }
}
