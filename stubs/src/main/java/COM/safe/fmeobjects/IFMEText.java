// Stand-in for the host's API, which cannot be had here: only what this plug-in calls.
package COM.safe.fmeobjects;

/**
 * A label placed at a location.
 */
public interface IFMEText extends IFMEGeometry
{
  /**
   * Gives where the text is placed.
   * @return The location geometry.
   */
  IFMEGeometry getLocation();

  /**
   * Gives the text string.
   * @return The text string.
   */
  String getTextString();

  /**
   * Gives the rotation.
   * @return The rotation of the text.
   */
  double getRotation();

  /**
   * Gives the size.
   * @return The size of the text.
   */
  double getSize();
}
