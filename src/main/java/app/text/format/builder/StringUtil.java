package app.text.format.builder;

/**
 * Joins path parts.
 */
public class StringUtil {
    /**
     * Appends first and then second to builder and returns the whole text.
     */
    public static String buildPath(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
