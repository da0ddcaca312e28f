package app.table;

/**
 * Additional information on a path that a PathRenderer paints.
 */
public class PathInfo {
}
