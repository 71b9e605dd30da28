/*
 * Forwards a Task continuation, together with a stored Capture, to one static handler picked by a
 * fixed index and returns that handler's result.
 */
package com.parse;

import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class CaptureDispatchContinuation implements Continuation {

  /**
   * 0 and 1 select OfflineStore handlers; every other value reaches ParseCommandCache.d.
   */
  public final int dispatchIndex;
  public final Capture first;

  public CaptureDispatchContinuation(Capture first, int dispatchIndex) {
    this.dispatchIndex = dispatchIndex;
    this.first = first;
  }

  @Override
  public final Object then(Task task) {
    switch (dispatchIndex) {
    case 0:
      return OfflineStore.V(first, task);
    case 1:
      return OfflineStore.L(first, task);
    default:
      return ParseCommandCache.d(first, task);
    }
  }
}
