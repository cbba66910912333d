package app.logging;

/** A log message handed to a Logger. */
public interface LogMessage {
}
