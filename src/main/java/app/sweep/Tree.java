package app.sweep;

/**
 * What a SplayTree and its nodes belong to; they ask nothing of it.
 */
interface Tree
{
}
