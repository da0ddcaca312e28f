package app.table;

import java.util.Collection;

/**
 * HorizontalSnapper under the name SnapGuides uses for the vertical axis; addSnaps is told the
 * axis.
 */
class VerticalSnapper extends HorizontalSnapper {
    VerticalSnapper(SnapStrategy owner, DiagramModel graph, Collection heads, Collection hiddenHeads) {
        super(owner, graph, heads, hiddenHeads);
    }
}
