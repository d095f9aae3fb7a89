// Stand-in for the host's API, which cannot be had here: only what this plug-in calls.
package COM.safe.fmeobjects;

/**
 * The log file of a translation.
 */
public interface IFMELogFile
{
  /**
   * Writes a message to the log.
   * @param message - The message.
   * @param severity - 0 for information, 2 for an error.
   */
  void logMessageString(String message, int severity);
}
