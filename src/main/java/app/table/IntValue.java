package app.table;

/** Immutable int wrapper. */
final class IntValue {
    /**
     * Set once in the constructor and final, so an instance can be shared freely.
     */
    final int value;

    IntValue(final int i) {
      value = i;
    }
  }
