package app.table;

/**
 * A step of a ContextHost's walk.
 */
interface EdgeIterator {
  /**
   * Does the step's work as far as it can.
   * @return true when the step is finished
   */
  boolean advance();
}
