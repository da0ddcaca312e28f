package app.table;

/**
 * A part of an edge template, registered with TemplateRegistry under this type.
 */
interface NodeBinding {
}
