/*
 * Nests JobResultStore, holding one mutable static int, register, which defaults to 0.
 */
package app.wiring;

/** Job ids. */
public final class Jobs {
    public static final class JobResultStore {
        public static int register;
    }
}
