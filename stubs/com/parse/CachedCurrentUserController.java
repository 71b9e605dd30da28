/*
 * Every step returns a completed task whose result is a list of the step's name followed by its
 * arguments.
 */
package com.parse;

import com.parse.boltsinternal.Task;

import java.util.Arrays;

// Stand-in for the storage SDK's CachedCurrentUserController: only the steps the task continuations call.
class CachedCurrentUserController {
  static Task c(CachedCurrentUserController controller, ParseUser user, Task task) {
    return Task.forResult(Arrays.asList("CachedCurrentUserController.c", controller, user, task));
  }

  static Task j(CachedCurrentUserController controller, ParseUser user, Task task) {
    return Task.forResult(Arrays.asList("CachedCurrentUserController.j", controller, user, task));
  }

  static Task g(CachedCurrentUserController controller, ParseUser user, Task task) {
    return Task.forResult(Arrays.asList("CachedCurrentUserController.g", controller, user, task));
  }

  static Task b(CachedCurrentUserController controller, ParseUser user, Task task) {
    return Task.forResult(Arrays.asList("CachedCurrentUserController.b", controller, user, task));
  }

  static Task e(ParseUser user, Task task) {
    return Task.forResult(Arrays.asList("CachedCurrentUserController.e", user, task));
  }

  static Task d(Task task) {
    return Task.forResult(Arrays.asList("CachedCurrentUserController.d", task));
  }

  static Task h(Task task) {
    return Task.forResult(Arrays.asList("CachedCurrentUserController.h", task));
  }
}
