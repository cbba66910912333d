/* Stand-in for an internal of the Google Mobile Ads SDK (not served), under the minified name this app uses: the type and the members it calls. */
package s3;

public final class i1_2 {
    public static final h1_2 b = new h1_2();
}
