package app.sweep;

/**
 * What an EdgeComparator is made for; it asks nothing of it.
 */
interface Builder
{
}
