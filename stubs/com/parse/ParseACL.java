package com.parse;

// Stand-in for the storage SDK's ParseACL: only what the task continuations name.
class ParseACL {
}
