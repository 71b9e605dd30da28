package com.parse;

import com.parse.boltsinternal.Task;

import java.util.Arrays;

// Stand-in for the storage SDK's OfflineQueryLogic: only the steps the task continuations call.
class OfflineQueryLogic {
  static Task h(Object value, String text, Task task) {
    return Task.forResult(Arrays.asList("OfflineQueryLogic.h", value, text, task));
  }
}
