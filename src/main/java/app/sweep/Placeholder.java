/*
 * Empty class declaring no fields, constructors or methods.
 */
package app.sweep;

class Placeholder
{
}
