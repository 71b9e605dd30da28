package com.parse;

// Stand-in for the storage SDK's ParseRESTUserCommand: only what the task continuations name.
class ParseRESTUserCommand {
}
