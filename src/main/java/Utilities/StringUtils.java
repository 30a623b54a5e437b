/*
 * Replaces HTML entity names with text using a fixed lookup table. Accented letters map to their
 * plain base letters, while a few ligatures and symbols keep their own characters.
 */
package Utilities;

import java.util.HashMap;

/**
 * Implements a few text processing utilities.
 */
public class StringUtils {

    /**
     * Keys include the leading ampersand and trailing semicolon, because unescapeHTML looks them
     * up with both.
     */
    private static HashMap<String, String> htmlEntities = new HashMap<String, String>();

    static {
        htmlEntities.put("&lt;", "<");
        htmlEntities.put("&gt;", ">");
        htmlEntities.put("&amp;", "&");
        htmlEntities.put("&quot;", "\"");
        htmlEntities.put("&agrave;", "a");
        htmlEntities.put("&Agrave;", "A");
        htmlEntities.put("&acirc;", "a");
        htmlEntities.put("&auml;", "a");
        htmlEntities.put("&Auml;", "A");
        htmlEntities.put("&Acirc;", "A");
        htmlEntities.put("&aring;", "a");
        htmlEntities.put("&Aring;", "A");
        htmlEntities.put("&aelig;", "\u00E6");
        htmlEntities.put("&AElig;", "\u00C6");
        htmlEntities.put("&ccedil;", "c");
        htmlEntities.put("&Ccedil;", "C");
        htmlEntities.put("&eacute;", "e");
        htmlEntities.put("&Eacute;", "E");
        htmlEntities.put("&egrave;", "e");
        htmlEntities.put("&Egrave;", "E");
        htmlEntities.put("&ecirc;", "e");
        htmlEntities.put("&Ecirc;", "E");
        htmlEntities.put("&euml;", "e");
        htmlEntities.put("&Euml;", "E");
        htmlEntities.put("&iuml;", "i");
        htmlEntities.put("&Iuml;", "I");
        htmlEntities.put("&ocirc;", "o");
        htmlEntities.put("&Ocirc;", "O");
        htmlEntities.put("&ouml;", "o");
        htmlEntities.put("&Ouml;", "O");
        htmlEntities.put("&oslash;", "\u00F8");
        htmlEntities.put("&Oslash;", "\u00D8");
        htmlEntities.put("&szlig;", "\u00DF");
        htmlEntities.put("&ugrave;", "u");
        htmlEntities.put("&Ugrave;", "U");
        htmlEntities.put("&ucirc;", "u");
        htmlEntities.put("&Ucirc;", "U");
        htmlEntities.put("&uuml;", "u");
        htmlEntities.put("&Uuml;", "U");
        htmlEntities.put("&nbsp;", " ");
        htmlEntities.put("&copy;", "\u00A9");
        htmlEntities.put("&reg;", "\u00AE");
        htmlEntities.put("&euro;", "\u20A0");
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

        // Only the first ampersand at or after start is examined. If its entity is unknown or has
        // no semicolon after it, the string is returned unchanged and any later entities stay
        // escaped.
        i = source.indexOf("&", start);
        if (i > -1) {
            j = source.indexOf(";", i);
            if (j > i) {
                final String entityToLookFor = source.substring(i, j + 1);
                final String value = htmlEntities.get(entityToLookFor);
                if (value != null) {
                    // The search resumes one past the replaced position, so a produced ampersand
                    // is not read again: "&amp;lt;" becomes "&lt;" and stops there. For
                    // "a&lt;b&amp;c", "&lt;" at 1 gives "a<b&amp;c", the search from 2 turns
                    // "&amp;" into "&", and the search from 4 finds nothing.
                    return unescapeHTML(new StringBuffer().append(source.substring(0, i))
                            .append((value)).append(source.substring(j + 1)).toString(), i + 1);
                }
            }
        }
        // Each replacement adds one call level, so a string with many known entities nests that
        // deep.
        return source;
    }

}
