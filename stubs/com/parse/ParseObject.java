/*
 * Each step returns a completed task whose result lists the step's name, such as "ParseObject.x",
 * and then its arguments. The class has no fields, so no object state is read or changed.
 */
package com.parse;

import com.parse.boltsinternal.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

// Stand-in for the storage SDK's ParseObject: only the steps the task continuations call.
class ParseObject {
  static Task x(Task waited, Task task) {
    return Task.forResult(Arrays.asList("ParseObject.x", waited, task));
  }

  static Task q(ParseObject object, ParseOperationSet operations, Task task) {
    return Task.forResult(Arrays.asList("ParseObject.q", object, operations, task));
  }

  static Task I(ArrayList list, Task waited, Task task) {
    return Task.forResult(Arrays.asList("ParseObject.I", list, waited, task));
  }

  static Task z(String text, List list, Task task) {
    return Task.forResult(Arrays.asList("ParseObject.z", text, list, task));
  }

  static Task y(Task waited, Task task) {
    return Task.forResult(Arrays.asList("ParseObject.y", waited, task));
  }

  static Task w(ParseObject object, Task task) {
    return Task.forResult(Arrays.asList("ParseObject.w", object, task));
  }

  static Task M(ParseOperationSet operations, Task task) {
    return Task.forResult(Arrays.asList("ParseObject.M", operations, task));
  }

  static Task O(AtomicBoolean flag, Task task) {
    return Task.forResult(Arrays.asList("ParseObject.O", flag, task));
  }

  static Task G(ArrayList list, String text, Task task) {
    return Task.forResult(Arrays.asList("ParseObject.G", list, text, task));
  }

  static Task C(ParseObject object, String text, Task task) {
    return Task.forResult(Arrays.asList("ParseObject.C", object, text, task));
  }

  static Task r(OfflineStore store, ParseObject object, Task task) {
    return Task.forResult(Arrays.asList("ParseObject.r", store, object, task));
  }

  static Task a(OfflineStore store, ParseObject object, Task task) {
    return Task.forResult(Arrays.asList("ParseObject.a", store, object, task));
  }

  static Task K(OfflineStore store, ParseObject object, Task task) {
    return Task.forResult(Arrays.asList("ParseObject.K", store, object, task));
  }

  static Task o(OfflineStore store, ParseObject object, Task task) {
    return Task.forResult(Arrays.asList("ParseObject.o", store, object, task));
  }

  static Task N(Task task) {
    return Task.forResult(Arrays.asList("ParseObject.N", task));
  }

  static Task J(ParseACL acl, ParseUser user, Task task) {
    return Task.forResult(Arrays.asList("ParseObject.J", acl, user, task));
  }

  static Task t(ParseObject object, ParseOperationSet operations, Task task) {
    return Task.forResult(Arrays.asList("ParseObject.t", object, operations, task));
  }
}
