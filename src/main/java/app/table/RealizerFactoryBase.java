package app.table;

/**
 * A realizer factory, made with the factory it falls back on, or null for none.
 */
abstract class RealizerFactoryBase {
  final RealizerFactoryBase parent;

  RealizerFactoryBase(final RealizerFactoryBase aParent) {
    parent = aParent;
  }
}
