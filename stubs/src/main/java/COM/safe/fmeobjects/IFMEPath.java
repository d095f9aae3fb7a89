// Stand-in for the host's API, which cannot be had here: only what this plug-in calls.
package COM.safe.fmeobjects;

import java.util.ArrayList;

/**
 * A curve made of curves joined end to end.
 */
public interface IFMEPath extends IFMECurve
{
  /**
   * Appends a curve to the end of the path.
   * @param curve - The curve to append.
   */
  void appendCurve(IFMECurve curve);

  /**
   * Gives the parts.
   * @return The parts, in order.
   */
  ArrayList<IFMEGeometry> getParts();
}
