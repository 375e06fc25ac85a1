package com.zalririx.jelly.mobile.mpub.util.result;

/**
 * The outcome of fetching a value: either a success carrying the value, or an error with none.
 */
public final class FetchResult<T> {

    private final boolean success;
    private final T value;

    private FetchResult(boolean success, T value) {
        this.success = success;
        this.value = value;
    }

    public static <T> FetchResult<T> success(T value) {
        return new FetchResult<T>(true, value);
    }

    public static <T> FetchResult<T> error() {
        return new FetchResult<T>(false, null);
    }

    /**
     * Returns the fetched value, or the fallback when the fetch failed.
     */
    public T fetch(T fallback) {
        // A success holding null returns null, not the fallback; only error() yields the fallback.
        return success ? value : fallback;
    }
}
