// Stand-in for the host's API, which cannot be had here: only what this plug-in calls.
package COM.safe.fmeobjects;

import java.util.ArrayList;

/**
 * A line through its vertices.
 */
public interface IFMELine extends IFMECurve
{
  /**
   * Gives the dimension.
   * @return 2, or 3 when the vertices have z coordinates.
   */
  int getDimension();

  /**
   * Gives the vertices.
   * @return The vertices, in order.
   */
  ArrayList<IFMEPoint> getPoints();
}
