package com.parse;

import com.parse.boltsinternal.Task;

import java.util.Arrays;

// Stand-in for the storage SDK's ParseInstallation: only the steps the task continuations call.
class ParseInstallation {
  static Task R(ParseInstallation installation, String text, Task waited, Task task) {
    return Task.forResult(Arrays.asList("ParseInstallation.R", installation, text, waited, task));
  }
}
