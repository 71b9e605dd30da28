package com.parse;

import com.parse.boltsinternal.Task;

import java.util.Arrays;
import java.util.List;

// Stand-in for the storage SDK's EventuallyPin: only the steps the task continuations call.
class EventuallyPin {
  static Task S(Task task) {
    return Task.forResult(Arrays.asList("EventuallyPin.S", task));
  }

  static Task Q(List list, Task task) {
    return Task.forResult(Arrays.asList("EventuallyPin.Q", list, task));
  }

  static Task R(EventuallyPin pin, Task task) {
    return Task.forResult(Arrays.asList("EventuallyPin.R", pin, task));
  }
}
