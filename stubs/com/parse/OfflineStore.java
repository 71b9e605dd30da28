/*
 * Every static step returns an already-completed task whose result is a list that starts with the
 * step's name, such as "OfflineStore.C", followed by its arguments in order, so nothing is read
 * from or written to a database. The encoder's step includes the outer class in its name. Neither
 * SQLiteDatabaseCallable nor OfflineEncoder has members other than that one step.
 */
package com.parse;

import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

// Stand-in for the storage SDK's OfflineStore: only the steps the task continuations call.
class OfflineStore {
  static Task V(Capture capture, Task task) {
    return Task.forResult(Arrays.asList("OfflineStore.V", capture, task));
  }

  static Task L(Capture capture, Task task) {
    return Task.forResult(Arrays.asList("OfflineStore.L", capture, task));
  }

  static Task C(ParseSQLiteDatabase db, Task task) {
    return Task.forResult(Arrays.asList("OfflineStore.C", db, task));
  }

  static Task U(ParseSQLiteDatabase db, Task task) {
    return Task.forResult(Arrays.asList("OfflineStore.U", db, task));
  }

  static Task y(ParseSQLiteDatabase db, Task task) {
    return Task.forResult(Arrays.asList("OfflineStore.y", db, task));
  }

  static Task d0(OfflineStore store, String text, Task task) {
    return Task.forResult(Arrays.asList("OfflineStore.d0", store, text, task));
  }

  static Task S(OfflineStore store, ParseSQLiteDatabase db, Task task) {
    return Task.forResult(Arrays.asList("OfflineStore.S", store, db, task));
  }

  static Task z(TaskCompletionSource source, String text, Task task) {
    return Task.forResult(Arrays.asList("OfflineStore.z", source, text, task));
  }

  static Task Q(OfflineStore store, LinkedList list, Task task) {
    return Task.forResult(Arrays.asList("OfflineStore.Q", store, list, task));
  }

  static Task u(SQLiteDatabaseCallable callable, ParseSQLiteDatabase db, Task task) {
    return Task.forResult(Arrays.asList("OfflineStore.u", callable, db, task));
  }

  static Task m(SQLiteDatabaseCallable callable, Task task) {
    return Task.forResult(Arrays.asList("OfflineStore.m", callable, task));
  }

  static Task b(List list, Task task) {
    return Task.forResult(Arrays.asList("OfflineStore.b", list, task));
  }

  static Task i0(String text, ParseSQLiteDatabase db, Task task) {
    return Task.forResult(Arrays.asList("OfflineStore.i0", text, db, task));
  }

  static Task A(OfflineStore store, ParseSQLiteDatabase db, Task task) {
    return Task.forResult(Arrays.asList("OfflineStore.A", store, db, task));
  }

  static Task g(ParseObject object, Task task) {
    return Task.forResult(Arrays.asList("OfflineStore.g", object, task));
  }

  static Task T(OfflineStore store, ParseObject object, Task task) {
    return Task.forResult(Arrays.asList("OfflineStore.T", store, object, task));
  }

  static Task O(String text, ParseSQLiteDatabase db, Task task) {
    return Task.forResult(Arrays.asList("OfflineStore.O", text, db, task));
  }

  static Task Z(List list, Capture capture, Task task) {
    return Task.forResult(Arrays.asList("OfflineStore.Z", list, capture, task));
  }

  static Task q(Capture capture, ParseSQLiteDatabase db, Task task) {
    return Task.forResult(Arrays.asList("OfflineStore.q", capture, db, task));
  }

  static Task M(OfflineStore store, Capture capture, ParseSQLiteDatabase db, Task task) {
    return Task.forResult(Arrays.asList("OfflineStore.M", store, capture, db, task));
  }

  static Task k0(OfflineStore store, ParseObject object, ParseSQLiteDatabase db, Task task) {
    return Task.forResult(Arrays.asList("OfflineStore.k0", store, object, db, task));
  }

  static Task G(OfflineStore store, ParseObject object, ParseSQLiteDatabase db, Task task) {
    return Task.forResult(Arrays.asList("OfflineStore.G", store, object, db, task));
  }

  static Task K(OfflineStore store, ParseObject object, Task task) {
    return Task.forResult(Arrays.asList("OfflineStore.K", store, object, task));
  }

  static Task w(OfflineStore store, ParseObject object, Task task) {
    return Task.forResult(Arrays.asList("OfflineStore.w", store, object, task));
  }

  static Task j(OfflineStore store, ParseObject object, Task task) {
    return Task.forResult(Arrays.asList("OfflineStore.j", store, object, task));
  }

  static Task j0(OfflineStore store, ParseObject object, Task task) {
    return Task.forResult(Arrays.asList("OfflineStore.j0", store, object, task));
  }

  static Task b0(ParseObject object, JSONObject json, String text, ParseSQLiteDatabase db,
      Task task) {
    return Task.forResult(Arrays.asList("OfflineStore.b0", object, json, text, db, task));
  }

  static Task g0(OfflineStore store, ParseObject object, ParseQuery.State query,
      ParseSQLiteDatabase db, Task task) {
    return Task.forResult(Arrays.asList("OfflineStore.g0", store, object, query, db, task));
  }

  static Task E(OfflineStore store, List list, ParseSQLiteDatabase db, Task task) {
    return Task.forResult(Arrays.asList("OfflineStore.E", store, list, db, task));
  }

  static Task N(OfflineStore store, ParseSQLiteDatabase db, Task task) {
    return Task.forResult(Arrays.asList("OfflineStore.N", store, db, task));
  }

  static Task Y(String text, Task task) {
    return Task.forResult(Arrays.asList("OfflineStore.Y", text, task));
  }

  /** The encoder for objects written offline; only its one step. */
  static class OfflineEncoder {
    static Task b(OfflineEncoder encoder, Task task) {
      return Task.forResult(Arrays.asList("OfflineStore.OfflineEncoder.b", encoder, task));
    }
  }

  /** Work run against the open database (no members are called here). */
  interface SQLiteDatabaseCallable {
  }
}
