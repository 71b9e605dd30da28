/*
 * Holds a ParseUser and one more argument and forwards both, with the incoming task, to one of
 * three static handlers chosen by index.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class UserOperationContinuation implements Continuation {

  public final int dispatchIndex;
  public final ParseUser first;
  public final Object second;

  public UserOperationContinuation(ParseUser first, ParseOperationSet second) {
    this.dispatchIndex = 1;
    this.first = first;
    this.second = second;
  }

  /**
   * The extra argument lands in second and the user in first, so index 0 needs a
   * CachedCurrentUserController and any value other than 0 or 1 a ParseACL.
   */
  public UserOperationContinuation(Object first, ParseUser second, int dispatchIndex) {
    this.dispatchIndex = dispatchIndex;
    this.second = first;
    this.first = second;
  }

  @Override
  public final Object then(Task task) {
    switch (dispatchIndex) {
    case 0:
      return CachedCurrentUserController.b(((CachedCurrentUserController) second), first, task);
    case 1:
      return ParseUser.U(first, ((ParseOperationSet) second), task);
    default:
      return ParseObject.J(((ParseACL) second), first, task);
    }
  }
}
