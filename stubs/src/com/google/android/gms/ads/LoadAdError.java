/* Stand-in for the Google Mobile Ads SDK (not served): plain code written from this app's calls. */
package com.google.android.gms.ads;

public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** The answer to a request without an ad unit id, as the SDK gives it (invalid request). */
    static LoadAdError invalidRequest() {
        return new LoadAdError(1, "Missing ad unit id");
    }
}
