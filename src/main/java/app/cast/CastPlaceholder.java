/*
 * Declares an empty class with no fields or methods in the cast package.
 */
package app.cast;

public class CastPlaceholder {
}
