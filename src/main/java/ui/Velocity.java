/*
 * Holds a direction as two doubles set by its users.
 */
package ui;

/** A unit direction. */
public final class Velocity {
    public double dirX;
    public double dirY;
}
