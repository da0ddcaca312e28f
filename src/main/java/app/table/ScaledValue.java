package app.table;

/** Stores a weight and an index. */
final class ScaledValue {

    /**
     * Both fields are set only in the constructor and have no setters.
     */
    private final double weight;

    private final int index;

    /**
     * Creates a new instance with the specified parameters.
     *
     * @param aWeight the weght value.
     * @param anIndex the index.
     */
    ScaledValue(double aWeight, int anIndex) {
      // Note the argument order: weight first, then index.
      index = anIndex;
      weight = aWeight;
    }

    /**
     * Retrieves the weight.
     *
     * @return the weight.
     */
    public double getWeight() {
      return weight;
    }

    /**
     * Retrieves the index.
     *
     * @return the index.
     */
    public int getIndex() {
      return index;
    }
  }
