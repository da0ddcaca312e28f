package app.table;

/**
 * The default realizer that a RealizerFactory hands out.
 */
class DefaultRealizerStore extends RealizerBase {
}
