/* Stand-in for the Google Mobile Ads SDK (not served), under the minified name this app uses: plain code written from its calls. */
package g2;

/** Listener told when initialization is complete. */
public interface b_2 {
    void a(a_2 status);
}
