/*
 * Holds an OfflineStore, a ParseSQLiteDatabase and a ParseObject and passes them with the incoming
 * task to OfflineStore.k0 for index 0 or OfflineStore.G otherwise.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class StoreDatabaseObjectContinuation implements Continuation {

  public final int dispatchIndex;
  public final OfflineStore first;
  public final ParseSQLiteDatabase second;
  public final ParseObject third;

  public StoreDatabaseObjectContinuation(OfflineStore first, ParseSQLiteDatabase second,
      ParseObject third, int dispatchIndex) {
    this.dispatchIndex = dispatchIndex;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public final Object then(Task task) {
    switch (dispatchIndex) {
    case 0:
      // Both handlers take the object before the database, unlike the field order.
      return OfflineStore.k0(first, third, second, task);
    default:
      return OfflineStore.G(first, third, second, task);
    }
  }
}
