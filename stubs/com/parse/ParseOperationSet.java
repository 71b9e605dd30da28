package com.parse;

// Stand-in for the storage SDK's ParseOperationSet: only what the task continuations name.
class ParseOperationSet {
}
