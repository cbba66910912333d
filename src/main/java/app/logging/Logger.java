package app.logging;

/** A logger: log() takes one message, which may be null. */
public interface Logger {
    void log(LogMessage logMessage);
}
