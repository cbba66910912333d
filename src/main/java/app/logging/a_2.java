package app.logging;

/** A log message handed to a logger (b_2). */
public interface a_2 {
}
