package app.table;

/**
 * The default node realizer handler of a template.
 */
class BendHandlerImpl implements NodeRealizerHandler {
}
