/*
 * Holds three arguments for one of two handlers; the constructor used fixes the index and decides
 * how the arguments are laid out in the fields.
 */
package com.parse;

import android.content.ContentValues;

import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class StoreCaptureContinuation implements Continuation {

  public final int dispatchIndex;
  public final Object first;
  public final Object second;
  /**
   * Always the database, whichever constructor ran.
   */
  public final ParseSQLiteDatabase third;

  public StoreCaptureContinuation(OfflineStore first, Capture second,
      ParseSQLiteDatabase third) {
    this.dispatchIndex = 0;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  /**
   * Index 1: stores the String in first and the ContentValues in second.
   */
  public StoreCaptureContinuation(ParseSQLiteDatabase first, String second, ContentValues third) {
    this.dispatchIndex = 1;
    this.third = first;
    this.first = second;
    this.second = third;
  }

  @Override
  public final Object then(Task task) {
    switch (dispatchIndex) {
    case 0:
      return OfflineStore.M(((OfflineStore) first), ((Capture) second), third, task);
    default:
      // Passes the database first, then the String and the ContentValues.
      return ParseSQLiteDatabase.p(third, ((String) first), ((ContentValues) second), task);
    }
  }
}
