package lorralia.xyz.utils;

public class StringUtils {

    public static String toUpperCase(String text) {
        return text.toUpperCase();
    }

    /**
     * La primera letra en mayuscula y el resto como venia: "marzo 2024" da "Marzo 2024".
     */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }
}
