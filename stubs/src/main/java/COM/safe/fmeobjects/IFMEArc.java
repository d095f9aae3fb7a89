// Stand-in for the host's API, which cannot be had here: only what this plug-in calls.
package COM.safe.fmeobjects;

/**
 * An arc.
 */
public interface IFMEArc extends IFMECurve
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

  /**
   * Gives the angle where the arc starts.
   * @return The start angle in degrees.
   */
  double getStartAngle();

  /**
   * Gives the angle that the arc sweeps.
   * @return The sweep angle in degrees, counter-clockwise when positive.
   */
  double getSweepAngle();
}
