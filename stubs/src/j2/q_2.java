/* Stand-in for an internal of the Google Mobile Ads SDK (not served), under the minified name this app uses: the type and the members it calls. */
package j2;

/** Something the SDK runs later: a() runs it. */
public interface q_2 {
    void a();
}
