package app.table;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * This interface can be implemented by realizer implementations that want to
 * integrate a custom serialization implementation.
 *  
 */
public interface ValueSerializer {
  /**
   * Writes a value.
   * @param aRealizer the realizer instance
   * @param aInstance the value to write
   * @param aOut the ObjectOutputStream to write to
   * @throws IOException if an IOException occurs
   */
  void write(EdgeSegment aRealizer, Object aInstance, ObjectOutputStream aOut) throws IOException;

  /**
   * Reads a value.
   * @param aRealizer the realizer instance
   * @param aIn the ObjectInputStream to read from
   * @return the value read
   * @throws IOException if an IOException occurs
   */
  Object read(EdgeSegment aRealizer, ObjectInputStream aIn) throws IOException;

  /**
   * Copies a value from one realizer to another.
   * @param aSourceRealizer the original object
   * @param aInstance the value to be cloned
   * @param aTargetRealizer the cloned object instance
   * @return the copied value
   */
  Object copyValue(EdgeSegment aSourceRealizer, Object aInstance, EdgeSegment aTargetRealizer);

}
