package app.table;

/**
 * The default edge realizer handler of a template.
 */
class PathCalculatorImpl implements EdgeRealizerHandler {
}
