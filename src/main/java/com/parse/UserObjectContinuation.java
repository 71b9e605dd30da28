/*
 * Holds only an index and passes the incoming task to CachedCurrentUserController.h when it is 0,
 * otherwise to ParseObject.N.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class UserObjectContinuation implements Continuation {

  public final int dispatchIndex;

  public UserObjectContinuation(int dispatchIndex) {
    this.dispatchIndex = dispatchIndex;
  }

  @Override
  public final Object then(Task task) {
    switch (dispatchIndex) {
    case 0:
      return CachedCurrentUserController.h(task);
    default:
      return ParseObject.N(task);
    }
  }
}
