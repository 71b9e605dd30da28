package com.parse.boltsinternal;

// Stand-in for the storage SDK's internal Continuation: the shape of bolts.Continuation over Task.
public interface Continuation<TTaskResult, TContinuationResult> {
  TContinuationResult then(Task<TTaskResult> task) throws Exception;
}
