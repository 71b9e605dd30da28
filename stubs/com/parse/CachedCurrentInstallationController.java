/*
 * Each step returns an already-completed task whose result lists its name and arguments.
 */
package com.parse;

import com.parse.boltsinternal.Task;

import java.util.Arrays;

// Stand-in for the storage SDK's CachedCurrentInstallationController: only the steps the task continuations call.
class CachedCurrentInstallationController {
  static Task a(CachedCurrentInstallationController controller, ParseInstallation installation,
      Task task) {
    return Task.forResult(Arrays.asList("CachedCurrentInstallationController.a", controller,
        installation, task));
  }

  static Task b(CachedCurrentInstallationController controller, ParseInstallation installation,
      Task task) {
    return Task.forResult(Arrays.asList("CachedCurrentInstallationController.b", controller,
        installation, task));
  }

  static Task c(CachedCurrentInstallationController controller, ParseInstallation installation,
      Task task) {
    return Task.forResult(Arrays.asList("CachedCurrentInstallationController.c", controller,
        installation, task));
  }
}
