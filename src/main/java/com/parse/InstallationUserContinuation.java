/*
 * Forwards two stored arguments and the incoming task to one of three static handlers picked by
 * index, casting each argument to that handler's expected type, and returns the result.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class InstallationUserContinuation implements Continuation {

  public final int dispatchIndex;
  public final Object first;
  public final Object second;

  public InstallationUserContinuation(int dispatchIndex, Object first, Object second) {
    this.dispatchIndex = dispatchIndex;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object then(Task task) {
    switch (dispatchIndex) {
    case 0:
      return CachedCurrentInstallationController.c(((CachedCurrentInstallationController) first),
          ((ParseInstallation) second), task);
    case 1:
      return NetworkUserController.b(((NetworkUserController) first),
          ((ParseRESTUserCommand) second), task);
    // Any index other than 0 or 1 expects a ParseUser and a ParseOperationSet.
    default:
      return ParseUser.a0(((ParseUser) first), ((ParseOperationSet) second), task);
    }
  }
}
