/*
 * Abstract LoadState subtype with no members, serving as the parent of result-carrying states such
 * as LoadedJson.
 */
package app.api;

public abstract class LoadResult<T> extends LoadState<T> {
}
