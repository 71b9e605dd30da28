/*
 * Every static method here returns an already finished task whose result is a list of its
 * class-and-method label followed by its arguments in call order, with no database work at all.
 */
package com.parse;

import android.content.ContentValues;
import android.database.sqlite.SQLiteOpenHelper;

import com.parse.boltsinternal.Task;

import java.util.Arrays;

// Stand-in for the storage SDK's ParseSQLiteDatabase: only the steps the task continuations call.
class ParseSQLiteDatabase {
  static Task v(ParseSQLiteDatabase db, Task task) {
    return Task.forResult(Arrays.asList("ParseSQLiteDatabase.v", db, task));
  }

  static Task k(ParseSQLiteDatabase db, Task task) {
    return Task.forResult(Arrays.asList("ParseSQLiteDatabase.k", db, task));
  }

  static Task s(ParseSQLiteDatabase db, Task task) {
    return Task.forResult(Arrays.asList("ParseSQLiteDatabase.s", db, task));
  }

  static Task z(ParseSQLiteDatabase db, SQLiteOpenHelper helper, Task task) {
    return Task.forResult(Arrays.asList("ParseSQLiteDatabase.z", db, helper, task));
  }

  static Task p(ParseSQLiteDatabase db, String table, ContentValues values, Task task) {
    return Task.forResult(Arrays.asList("ParseSQLiteDatabase.p", db, table, values, task));
  }

  static Task e(ParseSQLiteDatabase db, String table, String where, String[] whereArgs, Task task) {
    return Task.forResult(Arrays.asList("ParseSQLiteDatabase.e", db, table, where, whereArgs,
        task));
  }

  static Task t(Task task) {
    return Task.forResult(Arrays.asList("ParseSQLiteDatabase.t", task));
  }

  static Task u(Task task) {
    return Task.forResult(Arrays.asList("ParseSQLiteDatabase.u", task));
  }

  static Task l(Task task) {
    return Task.forResult(Arrays.asList("ParseSQLiteDatabase.l", task));
  }

  static Task h(Task task) {
    return Task.forResult(Arrays.asList("ParseSQLiteDatabase.h", task));
  }

  static Task d(Task task) {
    return Task.forResult(Arrays.asList("ParseSQLiteDatabase.d", task));
  }

  static Task o(Task task) {
    return Task.forResult(Arrays.asList("ParseSQLiteDatabase.o", task));
  }

  static Task c(Task task) {
    return Task.forResult(Arrays.asList("ParseSQLiteDatabase.c", task));
  }

  static Task m(Task task) {
    return Task.forResult(Arrays.asList("ParseSQLiteDatabase.m", task));
  }

  static Task x(Task task) {
    return Task.forResult(Arrays.asList("ParseSQLiteDatabase.x", task));
  }
}
