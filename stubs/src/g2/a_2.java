/* Stand-in for the Google Mobile Ads SDK (not served), under the minified name this app uses: plain code written from its calls. */
package g2;

/** Initialization status. */
public interface a_2 {
}
