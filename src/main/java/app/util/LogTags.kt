package app.util

/** Companion holder exposing [AdUnit.TAG]. */
public class LogTags private constructor() {
  /**
   * Reads AdUnit.TAG on every access instead of storing a copy.
   */
  public val TAG: String
    get() = AdUnit.TAG
}
