/* Stand-in for an internal of the Google Mobile Ads SDK (not served), under the minified name this app uses: the type and the members it calls. */
package j3;

/** The flags; N7 asks for case-insensitive ad-unit regexes, off here. */
public final class nr {
    public static final br N7 = new br(Boolean.FALSE);
}
