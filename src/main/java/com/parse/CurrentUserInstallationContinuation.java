/*
 * Forwards two stored arguments and the incoming task to one of eight static handlers, selected by
 * an index fixed at construction, and returns that handler's result. Both arguments are held as
 * Object and cast per case inside then, so the caller must pair each index with the argument types
 * that case expects.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

import java.util.ArrayList;

public final class CurrentUserInstallationContinuation implements Continuation {

  public final int dispatchIndex;
  public final Object first;
  public final Object second;

  public CurrentUserInstallationContinuation(int dispatchIndex, Object first, Object second) {
    this.dispatchIndex = dispatchIndex;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object then(Task task) {
    switch (dispatchIndex) {
    case 0:
      return CachedCurrentInstallationController.a(((CachedCurrentInstallationController) first),
          ((ParseInstallation) second), task);
    case 1:
      return CachedCurrentUserController.c(((CachedCurrentUserController) first),
          ((ParseUser) second), task);
    case 2:
      // first is passed uncast, so any object is accepted for this case.
      return OfflineQueryLogic.h(first, ((String) second), task);
    case 3:
      return OfflineStore.d0(((OfflineStore) first), ((String) second), task);
    case 4:
      return OfflineStore.S(((OfflineStore) first), ((ParseSQLiteDatabase) second), task);
    case 5:
      return ParseCommandCache.a(((ParseRESTCommand) first), ((TaskCompletionSource) second), task);
    case 6:
      return ParseObject.q(((ParseObject) first), ((ParseOperationSet) second), task);
    // Any index above 6, or negative, runs the ArrayList and Task case.
    default:
      return ParseObject.I(((ArrayList) first), ((Task) second), task);
    }
  }
}
