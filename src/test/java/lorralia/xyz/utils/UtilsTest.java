/*
 * Checks two helpers: a comparator that orders strings by the value of their digit runs, and a
 * generator of random dates between two bounds.
 */
package lorralia.xyz.utils;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class UtilsTest {

    @Test
    void naturalOrderComparaLosNumerosPorValor() {
        // The expected order puts "9" before "10" and "A-9" before "A-10"; "10" and "0010" have
        // the same value and "10" comes first, and null sorts before any string.
        List<String> numeros = new ArrayList<>(List.of("10", "9", "A-10", "A-9", "0010", "100", "B1"));
        numeros.sort(new NaturalOrderComparator());
        assertEquals(List.of("9", "10", "0010", "100", "A-9", "A-10", "B1"), numeros);
        assertTrue(new NaturalOrderComparator().compare(null, "1") < 0);
    }

    @Test
    void randomBetweenQuedaEntreLosLimites() {
        LocalDate desde = LocalDate.of(2024, 1, 1);
        LocalDate hasta = LocalDate.of(2024, 1, 3);
        // 200 draws over a three-day range must stay within both inclusive bounds; the failing
        // date is used as the message.
        for (int i = 0; i < 200; i++) {
            LocalDate fecha = RandomLocalDate.randomBetween(desde, hasta);
            assertFalse(fecha.isBefore(desde) || fecha.isAfter(hasta), fecha.toString());
        }
    }
}
