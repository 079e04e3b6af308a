/*
 * A class with no members, whose instances are passed to PingTask's constructor.
 */
package app.speed;

public class EmptyProbe {
}
