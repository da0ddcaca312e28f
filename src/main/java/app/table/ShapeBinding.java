package app.table;

/**
 * The part of an edge template that is told when the template is applied to a realizer.
 */
interface ShapeBinding {
  void bind(ClassRefs aRealizer);
}
