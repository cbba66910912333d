package app.logging;

/** A log message handed to a logger (Logger). */
public interface LogMessage {
}
