package app.table;

/**
 * A named edge template: the parts it was registered with, null where none was given.
 */
final class TemplateEntry {
  final String name;
  PathRenderer pathRenderer;
  EdgeRealizerTemplate edgeRealizerTemplate;
  LabelRealizerTemplate labelRealizerTemplate;
  LabelHandler labelHandler;
  PathHandler pathHandler;
  EdgeRealizerHandler edgeRealizerHandler;
  LabelBinding labelBinding;
  RealizerSerializer realizerSerializer;
  ValueSerializer valueSerializer;
  NodeHandler nodeHandler;
  NodeRealizerHandler nodeRealizerHandler;
  NodeBinding nodeBinding;
  ShapeHandler shapeHandler;
  ShapeBinding shapeBinding;
  PortHandler portHandler;
  PathCalculator pathCalculator;

  TemplateEntry(final String aName) {
    name = aName;
  }
}
