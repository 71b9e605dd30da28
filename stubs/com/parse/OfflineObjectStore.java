package com.parse;

import com.parse.boltsinternal.Task;

import java.util.Arrays;

// Stand-in for the storage SDK's OfflineObjectStore: only the steps the task continuations call.
class OfflineObjectStore {
  static Task b(OfflineObjectStore objectStore, Task task) {
    return Task.forResult(Arrays.asList("OfflineObjectStore.b", objectStore, task));
  }

  static Task d(OfflineObjectStore objectStore, Task task) {
    return Task.forResult(Arrays.asList("OfflineObjectStore.d", objectStore, task));
  }

  static Task e(Task waited, Task task) {
    return Task.forResult(Arrays.asList("OfflineObjectStore.e", waited, task));
  }
}
