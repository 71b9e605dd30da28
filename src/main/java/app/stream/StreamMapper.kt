package app.stream

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Picks one half of each pair: kind 1 the first (a login response's request), kind 2 the second (a store update's value). */
fun <A, B> StreamMapper(pairs: Flow<Pair<A, B>>, kind: Int): Flow<Any?> =
    pairs.map { if (kind == 1) it.first else it.second }
