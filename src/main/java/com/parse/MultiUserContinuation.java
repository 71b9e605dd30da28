/*
 * Forwards two stored arguments and the incoming task to one of seven static handlers selected by
 * index, casting them per case, and returns the handler's result.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.ArrayList;

public final class MultiUserContinuation implements Continuation {

  public final int dispatchIndex;
  public final Object first;
  public final Object second;

  public MultiUserContinuation(int dispatchIndex, Object first, Object second) {
    this.dispatchIndex = dispatchIndex;
    this.first = first;
    this.second = second;
  }

  /**
   * Shortcut for index 4 that stores the user in second and the operation set in first, matching
   * the casts in case 4.
   */
  public MultiUserContinuation(ParseUser first, ParseOperationSet second) {
    this.dispatchIndex = 4;
    this.second = first;
    this.first = second;
  }

  @Override
  public final Object then(Task task) {
    switch (dispatchIndex) {
    case 0:
      return CachedCurrentUserController.j(((CachedCurrentUserController) first),
          ((ParseUser) second), task);
    case 1:
      return OfflineStore.i0(((String) first), ((ParseSQLiteDatabase) second), task);
    case 2:
      return OfflineStore.A(((OfflineStore) first), ((ParseSQLiteDatabase) second), task);
    case 3:
      return ParsePinningEventuallyQueue.p(((ParsePinningEventuallyQueue) first),
          ((EventuallyPin) second), task);
    case 4:
      return ParseUser.Q(((ParseUser) second), ((ParseOperationSet) first), task);
    case 5:
      return ParseObject.G(((ArrayList) first), ((String) second), task);
    // Reached for any index outside 0 to 5; expects a ParseObject and a String.
    default:
      return ParseObject.C(((ParseObject) first), ((String) second), task);
    }
  }
}
