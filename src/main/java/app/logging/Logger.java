package app.logging;

/** A logger: a() takes one message, which may be null. */
public interface Logger {
    void a(LogMessage logMessage);
}
