package com.google.android.gms.d;

/*
 * Represents a key value pair with an associated timestamp.
 */
@oq
public class sy {

  /**
   * The key of the pair.
   */
  public final String aOA;

  /**
   * The value of the pair.
   */
  public final String aOz;

  /**
   * The timestamp associated with the pair.
   */
  public long aOy;

  /**
   * Constructs a new timestamped pair from the given timestamp, key, and value.
   */
  public sy(long timestamp, String key, String value) {
    // The timestamp is not final and may change after construction, unlike the key and value.
    this.aOy = timestamp;
    this.aOA = key;
    this.aOz = value;
  }

  /**
   * Constructs a new timestamped pair from the given key and value, with a timestamp of -1.
   */
  public sy(String key, String value) {
    // A timestamp of -1 marks a pair created without one.
    this(-1, key, value);
  }
}
