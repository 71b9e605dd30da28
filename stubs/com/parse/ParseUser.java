/*
 * Each static method returns an already finished task whose result lists its label and then its
 * arguments; no user state is read or saved.
 */
package com.parse;

import com.parse.boltsinternal.Task;

import java.util.Arrays;

// Stand-in for the storage SDK's ParseUser: only the steps the task continuations call.
class ParseUser {
  static Task a0(ParseUser user, ParseOperationSet operations, Task task) {
    return Task.forResult(Arrays.asList("ParseUser.a0", user, operations, task));
  }

  static Task S(State state, Task task) {
    return Task.forResult(Arrays.asList("ParseUser.S", state, task));
  }

  static Task Q(ParseUser user, ParseOperationSet operations, Task task) {
    return Task.forResult(Arrays.asList("ParseUser.Q", user, operations, task));
  }

  static Task R(ParseUser user, ParseOperationSet operations, String text, Task task) {
    return Task.forResult(Arrays.asList("ParseUser.R", user, operations, text, task));
  }

  static Task V(ParseUser user, Task task) {
    return Task.forResult(Arrays.asList("ParseUser.V", user, task));
  }

  static Task Z(Task task) {
    return Task.forResult(Arrays.asList("ParseUser.Z", task));
  }

  static Task U(ParseUser user, ParseOperationSet operations, Task task) {
    return Task.forResult(Arrays.asList("ParseUser.U", user, operations, task));
  }

  /** The user's server state (no members are called here). */
  static class State {
  }
}
