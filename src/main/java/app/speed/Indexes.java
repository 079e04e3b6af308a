package app.speed;

/**
 * A mutable holder: count starts at 0 and index at -1.
 */
public class Indexes {
    public int count = 0;

    public int index = -1;
}
