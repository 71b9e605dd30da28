/*
 * Each step returns a completed task listing its name, the queue and other arguments.
 */
package com.parse;

import com.parse.boltsinternal.Task;

import java.util.Arrays;

// Stand-in for the storage SDK's ParsePinningEventuallyQueue: only the steps the task continuations call.
class ParsePinningEventuallyQueue {
  static Task m(ParsePinningEventuallyQueue queue, Task task) {
    return Task.forResult(Arrays.asList("ParsePinningEventuallyQueue.m", queue, task));
  }

  static Task h(ParsePinningEventuallyQueue queue, Task task) {
    return Task.forResult(Arrays.asList("ParsePinningEventuallyQueue.h", queue, task));
  }

  static Task p(ParsePinningEventuallyQueue queue, EventuallyPin pin, Task task) {
    return Task.forResult(Arrays.asList("ParsePinningEventuallyQueue.p", queue, pin, task));
  }

  static Task d(ParsePinningEventuallyQueue queue, EventuallyPin pin, Task task) {
    return Task.forResult(Arrays.asList("ParsePinningEventuallyQueue.d", queue, pin, task));
  }
}
