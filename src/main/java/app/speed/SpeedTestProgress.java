package app.speed;

/**
 * A mutable holder: value starts at 0 and stage at -1.
 */
public class SpeedTestProgress {
    public int value = 0;

    public int stage = -1;
}
