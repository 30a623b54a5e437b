package Utilities;

import java.util.HashMap;

/**
 * Implements a few text processing utilities.
 */
public class StringUtils {

    /**
     * Maps an entity key to its replacement; keys are looked up as the full text from & to the
     * next ;.
     */
    private static HashMap<String, String> htmlEntities = new HashMap<String, String>();

    static {
        htmlEntities.put("<", "<");
        htmlEntities.put(">", ">");
        htmlEntities.put("&", "&");
        htmlEntities.put("", "\"");
        htmlEntities.put("\u00e0", "a");
        htmlEntities.put("\u00c0", "A");
        htmlEntities.put("\u00e2", "a");
        htmlEntities.put("\u00e4", "a");
        htmlEntities.put("\u00c4", "A");
        htmlEntities.put("\u00c2", "A");
        htmlEntities.put("\u00e5", "a");
        htmlEntities.put("\u00c5", "A");
        htmlEntities.put("\u00e6", "\u00E6");
        htmlEntities.put("\u00c6", "\u00C6");
        htmlEntities.put("\u00e7", "c");
        htmlEntities.put("\u00c7", "C");
        htmlEntities.put("\u00e9", "e");
        htmlEntities.put("\u00c9", "E");
        htmlEntities.put("\u00e8", "e");
        htmlEntities.put("\u00c8", "E");
        htmlEntities.put("\u00ea", "e");
        htmlEntities.put("\u00ca", "E");
        htmlEntities.put("\u00eb", "e");
        htmlEntities.put("\u00cb", "E");
        htmlEntities.put("\u00ef", "i");
        htmlEntities.put("\u00cf", "I");
        htmlEntities.put("\u00f4", "o");
        htmlEntities.put("\u00d4", "O");
        htmlEntities.put("\u00f6", "o");
        htmlEntities.put("\u00d6", "O");
        htmlEntities.put("\u00f8", "\u00F8");
        htmlEntities.put("\u00d8", "\u00D8");
        htmlEntities.put("\u00df", "\u00DF");
        htmlEntities.put("\u00f9", "u");
        htmlEntities.put("\u00d9", "U");
        htmlEntities.put("\u00fb", "u");
        htmlEntities.put("\u00db", "U");
        htmlEntities.put("\u00fc", "u");
        htmlEntities.put("\u00dc", "U");
        htmlEntities.put(" ", " ");
        htmlEntities.put("\u00a9", "\u00A9");
        htmlEntities.put("\u00ae", "\u00AE");
        htmlEntities.put("\u20ac", "\u20A0");
    }

    /**
     * Utility classes should not have a public or default constructor.
     */
    private StringUtils() {
    }

    /**
     * Unescapes a string that contains entities listed in the lookup table.
     *
     * @param source
     *            the string to unescape.
     * @param start
     *            index to start searching from.
     *
     * @return A string in which known entities have been replaced with their
     *         corresponding character.
     */
    public static final String unescapeHTML(final String source, final int start) {
        int i;
        int j;

        // Only the first & at or after start is examined; if its entity is unknown, later entities
        // are not processed.
        i = source.indexOf("&", start);
        if (i > -1) {
            j = source.indexOf(";", i);
            if (j > i) {
                final String entityToLookFor = source.substring(i, j + 1);
                final String value = htmlEntities.get(entityToLookFor);
                if (value != null) {
                    // Recurses from just past the replacement, so each substitution costs a new
                    // string copy and one stack frame.
                    return unescapeHTML(new StringBuffer().append(source.substring(0, i))
                            .append((value)).append(source.substring(j + 1)).toString(), i + 1);
                }
            }
        }
        // Returned unchanged when there is no &, no following ;, or the entity is not in the
        // table.
        return source;
    }

}
