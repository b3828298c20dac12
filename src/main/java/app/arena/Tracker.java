/*
 * An empty class with no fields or methods, so it holds no state.
 */
package app.arena;

public class Tracker {
}
