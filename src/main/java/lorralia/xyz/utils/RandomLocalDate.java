/*
 * Picks pseudo-random dates by drawing an epoch-day count between two bounds, using the
 * thread-local generator.
 */
package lorralia.xyz.utils;

import java.time.LocalDate;
import java.util.concurrent.ThreadLocalRandom;

public class RandomLocalDate {
    private static final LocalDate DEFAULT_FROM = LocalDate.of(1970, 1, 1);
    private static final LocalDate DEFAULT_TO = LocalDate.of(2038, 1, 19);

    public static LocalDate random() {
        return randomBetween(DEFAULT_FROM, DEFAULT_TO);
    }

    public static LocalDate randomBetween(LocalDate from, LocalDate to) {
        long min = from.toEpochDay();
        long max = to.toEpochDay();

        // The upper bound is exclusive, so the to date itself is never returned; for example, min
        // 0 and max 1 can only yield day 0. If from is not before to, nextLong throws
        // IllegalArgumentException.
        long random = ThreadLocalRandom.current().nextLong(min, max);
        return LocalDate.ofEpochDay(random);
    }
}
