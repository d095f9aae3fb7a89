// Stand-in for the host's API, which cannot be had here: only what this plug-in calls.
package COM.safe.fmeobjects;

/**
 * A point.
 */
public interface IFMEPoint extends IFMEGeometry
{
  /**
   * Gives the x coordinate.
   * @return The x coordinate.
   */
  double getX();

  /**
   * Gives the y coordinate.
   * @return The y coordinate.
   */
  double getY();

  /**
   * Gives the z coordinate.
   * @return The z coordinate; 0 for a two-dimensional point.
   */
  double getZ();

  /**
   * Gives the dimension.
   * @return 2, or 3 when the point has a z coordinate.
   */
  int getDimension();
}
