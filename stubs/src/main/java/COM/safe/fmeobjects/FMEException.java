// Stand-in for the host's API, which cannot be had here: only what this plug-in calls.
package COM.safe.fmeobjects;

/**
 * The checked exception that the host's calls throw.
 */
public class FMEException extends Exception
{
  /**
   * Creates the exception.
   * @param message - What went wrong.
   */
  public FMEException(String message)
  {
    super(message);
  }//end FMEException::FMEException()
}
