/*
 * Forwards two stored arguments and the incoming task to one of six static handlers picked by an
 * index fixed at construction, returning the handler's result. Arguments are stored as Object and
 * cast per case inside then, so a mismatch with the index shows up as ClassCastException only when
 * the task runs.
 */
package com.parse;

import android.database.sqlite.SQLiteOpenHelper;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

import java.util.LinkedList;
import java.util.List;

public final class InstallationStoreContinuation implements Continuation {

  public final int dispatchIndex;
  public final Object first;
  public final Object second;

  public InstallationStoreContinuation(int dispatchIndex, Object first, Object second) {
    this.dispatchIndex = dispatchIndex;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object then(Task task) {
    switch (dispatchIndex) {
    case 0:
      return CachedCurrentInstallationController.b(((CachedCurrentInstallationController) first),
          ((ParseInstallation) second), task);
    case 1:
      return OfflineStore.z(((TaskCompletionSource) first), ((String) second), task);
    case 2:
      return OfflineStore.Q(((OfflineStore) first), ((LinkedList) second), task);
    case 3:
      return OfflineStore.u(((OfflineStore.SQLiteDatabaseCallable) first),
          ((ParseSQLiteDatabase) second), task);
    case 4:
      return ParseSQLiteDatabase.z(((ParseSQLiteDatabase) first), ((SQLiteOpenHelper) second), task);
    default:
      // Argument order is reversed here: second goes in as the String and first as the List.
      return ParseObject.z(((String) second), ((List) first), task);
    }
  }
}
