/*
 * Holds up to four arguments for one of three handlers, and the constructor called fixes the
 * index. Fields are shuffled per constructor so that fourth is always the ParseSQLiteDatabase,
 * while first, second and third hold different types per case and are cast back in then.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import org.json.JSONObject;

public final class StoreSaveContinuation implements Continuation {

  public final int dispatchIndex;
  public final Object first;
  public final Object second;
  public final Object third;
  public final ParseSQLiteDatabase fourth;

  public StoreSaveContinuation(ParseObject first, JSONObject second, String third,
      ParseSQLiteDatabase fourth) {
    this.dispatchIndex = 0;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  /**
   * Index 1: the ParseObject goes to first, the store to second.
   */
  public StoreSaveContinuation(OfflineStore first, ParseObject second, ParseQuery.State third,
      ParseSQLiteDatabase fourth) {
    this.dispatchIndex = 1;
    this.first = second;
    this.second = first;
    this.third = third;
    this.fourth = fourth;
  }

  /**
   * Index 2: the database goes to fourth, the second parameter to third, the third parameter to
   * first and the array to second; then passes them back in parameter order.
   */
  public StoreSaveContinuation(ParseSQLiteDatabase first, String second, String third,
      String[] fourth) {
    this.dispatchIndex = 2;
    this.fourth = first;
    this.third = second;
    this.first = third;
    this.second = fourth;
  }

  @Override
  public final Object then(Task task) {
    switch (dispatchIndex) {
    case 0:
      return OfflineStore.b0(((ParseObject) first), ((JSONObject) second), ((String) third),
          fourth, task);
    case 1:
      return OfflineStore.g0((OfflineStore) second, ((ParseObject) first),
          ((ParseQuery.State) third), fourth, task);
    default:
      return ParseSQLiteDatabase.e(fourth, ((String) third), ((String) first),
          ((String[]) second), task);
    }
  }
}
