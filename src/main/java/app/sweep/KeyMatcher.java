package app.sweep;

/**
 * Picks, among entries of equal key, the one a caller means.
 */
interface KeyMatcher
{
    boolean matches(Object wanted, Object candidate);
}
