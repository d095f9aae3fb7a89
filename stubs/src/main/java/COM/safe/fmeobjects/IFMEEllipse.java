// Stand-in for the host's API, which cannot be had here: only what this plug-in calls.
package COM.safe.fmeobjects;

/**
 * An area bounded by an ellipse.
 */
public interface IFMEEllipse extends IFMESimpleArea
{
  /**
   * Gives the center.
   * @return The center point.
   */
  IFMEPoint getCenterPoint();

  /**
   * Gives the primary radius.
   * @return The primary radius.
   */
  double getPrimaryAxis();

  /**
   * Gives the secondary radius.
   * @return The secondary radius.
   */
  double getSecondaryAxis();

  /**
   * Gives the rotation of the primary axis.
   * @return The rotation in degrees.
   */
  double getRotation();
}
