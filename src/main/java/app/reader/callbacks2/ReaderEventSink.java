/*
 * Declares an empty interface; implementing it requires no methods.
 */
package app.reader.callbacks2;

public interface ReaderEventSink {
}
