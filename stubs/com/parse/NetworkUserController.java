package com.parse;

import com.parse.boltsinternal.Task;

import java.util.Arrays;

// Stand-in for the storage SDK's NetworkUserController: only the steps the task continuations call.
class NetworkUserController {
  static Task b(NetworkUserController controller, ParseRESTUserCommand command, Task task) {
    return Task.forResult(Arrays.asList("NetworkUserController.b", controller, command, task));
  }
}
