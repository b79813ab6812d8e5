/*
 * Declares an unchecked exception type with no members of its own.
 */
package data;

public final class GameException extends RuntimeException {}
