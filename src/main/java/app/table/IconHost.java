package app.table;

/**
 * What a DotIcon is made for.
 */
interface IconHost {
}
