/* Stand-in for an internal of the Google Mobile Ads SDK (not served), under the minified name this app uses: the type and the members it calls. */
package j3;

/** Gives the neighbours of a node in a graph walk. */
public interface n00 {
    Iterable<?> a(Object node);
}
