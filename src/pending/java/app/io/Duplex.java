/*
 * Pairs a Sink for writing with a Source for reading.
 */
package app.io;

public interface Duplex {
   Sink getSink();

   Source getSource();
}
