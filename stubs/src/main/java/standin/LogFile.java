// Stand-in for the host, which cannot be had here: the log file of a translation.
package standin;

import COM.safe.fmeobjects.IFMELogFile;

/**
 * Prints each message with its severity to standard error.
 */
public class LogFile implements IFMELogFile
{
  /**
   * Prints a message.
   * @param message - The message.
   * @param severity - 0 for information, 2 for an error.
   */
  public void logMessageString(String message, int severity)
  {
    System.err.println("[" + severity + "] " + message);
  }//end LogFile::logMessageString()
}
