/*
 * Forwards one stored argument and the incoming task to OfflineStore.g when the index is 0,
 * expecting a ParseObject, or otherwise to ParseRequest.b, expecting a ParseRequest.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class ObjectRequestContinuation implements Continuation {

  public final int dispatchIndex;
  public final Object first;

  public ObjectRequestContinuation(Object first, int dispatchIndex) {
    this.dispatchIndex = dispatchIndex;
    this.first = first;
  }

  @Override
  public final Object then(Task task) {
    switch (dispatchIndex) {
    case 0:
      return OfflineStore.g(((ParseObject) first), task);
    default:
      return ParseRequest.b(((ParseRequest) first), task);
    }
  }
}
