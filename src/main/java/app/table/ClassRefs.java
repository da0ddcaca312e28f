package app.table;

import app.geom.Point;

import java.awt.geom.GeneralPath;

/**
 * The realizer of an edge segment that edge templates are applied to: it holds its template entry
 * and the segment's path as of its last refresh. It also hands out the program's TemplateRegistry.
 */
public class ClassRefs {
  private final EdgeSegment segment;
  private final GeneralPath path = new GeneralPath();
  private TemplateEntry templateEntry;

  public ClassRefs(final EdgeSegment aSegment) {
    segment = aSegment;
  }

  public static TemplateRegistry getTemplateRegistry() {
    return TemplateRegistry.INSTANCE;
  }

  static TemplateEntry getTemplateEntry(final ClassRefs aRealizer) {
    return aRealizer.templateEntry;
  }

  static void setTemplateEntry(final ClassRefs aRealizer, final TemplateEntry aEntry) {
    aRealizer.templateEntry = aEntry;
  }

  /**
   * Rebuilds the path from the segment: its source point, its bends, its target point.
   */
  void refresh() {
    path.reset();
    final Point source = segment.getSource().getLocation();
    path.moveTo(source.x, source.y);
    for (final BendCursor bends = segment.getPoints(); bends.hasNext(); bends.next()) {
      path.lineTo(bends.current().x, bends.current().y);
    }
    final Point target = segment.getTarget().getLocation();
    path.lineTo(target.x, target.y);
  }

  public GeneralPath getPath() {
    return path;
  }
}
