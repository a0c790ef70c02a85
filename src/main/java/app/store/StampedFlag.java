/*
 * Mutable pair of a long timestamp and a boolean, both publicly writable.
 */
package app.store;

public class StampedFlag
{
    public long timestamp;
    public boolean enabled;

    public StampedFlag(long timestamp, boolean enabled) {
        this.timestamp = timestamp;
        this.enabled = enabled;
    }
}
