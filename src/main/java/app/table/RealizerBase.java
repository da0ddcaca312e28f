package app.table;

/**
 * What a RealizerFactory makes.
 */
abstract class RealizerBase {
}
