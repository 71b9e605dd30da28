package com.parse.boltsinternal;

// Stand-in for the storage SDK's internal TaskCompletionSource: bolts' one in the SDK's package.
public class TaskCompletionSource<TResult> extends bolts.TaskCompletionSource<TResult> {
}
