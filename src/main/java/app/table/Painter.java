package app.table;

/**
 * Something that paints a hint or guide.
 */
interface Painter {
}
