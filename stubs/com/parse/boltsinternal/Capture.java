package com.parse.boltsinternal;

// Stand-in for the storage SDK's internal Capture: bolts.Capture (bolts-tasks) in the SDK's package.
public class Capture<T> extends bolts.Capture<T> {
}
