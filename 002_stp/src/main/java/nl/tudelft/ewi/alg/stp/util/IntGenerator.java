/*
 * Source of ints in [0, lim): ZERO always answers 0, and RND builds generators backed by
 * java.util.Random, falling back to ZERO when handed no Random.
 */
package nl.tudelft.ewi.alg.stp.util;

import java.util.Random;

public interface IntGenerator {
    public static final IntGenerator ZERO = new IntGenerator() {
        @Override
        public int next(int lim) {
            return 0;
        }
    };

    /**
     * Pick some random int between 0 (inc) and lim (ex)
     *
     * @param lim maximum
     * @return random int
     */
    public int next(int lim);

    public static final class RND {

        public static IntGenerator newInstance() {
            return newInstance(new Random());
        }

        /**
         * The wrapped nextInt throws IllegalArgumentException when lim is not positive.
         */
        public static IntGenerator newInstance(final Random r) {
            if (r == null)
                return ZERO;
            return new IntGenerator() {
                @Override
                public int next(int lim) {
                    return r.nextInt(lim);
                }
            };
        }
    }
}
