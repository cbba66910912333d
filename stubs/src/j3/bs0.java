/* Stand-in for an internal of the Google Mobile Ads SDK (not served), under the minified name this app uses: the type and the members it calls. */
package j3;

/** Runs an action on a target. */
public interface bs0 {
    void d(Object target);
}
