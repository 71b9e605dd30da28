package com.parse;

// Stand-in for the storage SDK's ParseQuery: only what the task continuations name.
class ParseQuery {
  /** An immutable query description (no members are called here). */
  static class State {
  }
}
