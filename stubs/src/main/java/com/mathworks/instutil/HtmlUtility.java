/*
 * Stand-in for the outside installer-utilities library (instutil): escaping text for HTML labels.
 */
package com.mathworks.instutil;

public final class HtmlUtility {
    private HtmlUtility() {
    }

    /**
     * Escapes &amp; &lt; &gt; " and ' so the text shows as written inside HTML. Null gives "".
     */
    public static String htmlize(final String text) {
        if (text == null) {
            return "";
        }
        final StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            switch (c) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                case '\'':
                    sb.append("&#39;");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }
}
