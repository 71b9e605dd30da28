package com.parse;

// Stand-in for the storage SDK's ParseRESTCommand: only what the task continuations name.
class ParseRESTCommand {
}
