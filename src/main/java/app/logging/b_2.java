package app.logging;

/** A logger: a() takes one message, which may be null. */
public interface b_2 {
    void a(a_2 logMessage);
}
