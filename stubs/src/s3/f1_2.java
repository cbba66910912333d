/* Stand-in for an internal of the Google Mobile Ads SDK (not served), under the minified name this app uses: the type and the members it calls. */
package s3;

/** Supplies a flag's value. */
public interface f1_2 {
    Object zza_2();
}
