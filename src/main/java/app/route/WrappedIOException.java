package app.route;

import java.io.IOException;

/**
 * 用于包裹 IOException 的运行时异常，携带原始 IOException 信息。
 */
public final class WrappedIOException extends RuntimeException {

    /**
     * 原始的 IOException 实例
     */
    public final IOException cause;

    /**
     * 构造方法，创建包裹IOException的运行时异常。
     * @param cause 要包裹的原始IOException
     */
    public WrappedIOException(IOException cause) {
        // Both fields start as the same IOException; causeCopy is public and non-final, so it can
        // later differ from cause.
        super(cause);
        this.cause = cause;
        this.causeCopy = cause;
    }

    /**
     * 内部持有的IOException对象，允许外部替换。
     */
    public IOException causeCopy;
}
