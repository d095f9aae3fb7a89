// Stand-in for the host's API, which cannot be had here: only what this plug-in calls.
package COM.safe.fmeobjects;

import java.util.ArrayList;

/**
 * An area with an outer boundary and holes.
 */
public interface IFMEDonut extends IFMEArea
{
  /**
   * Adds a hole bounded by a simple area.
   * @param area - The boundary of the hole.
   */
  void addInnerBoundarySimpleArea(IFMESimpleArea area);

  /**
   * Adds a hole bounded by a curve.
   * @param curve - The boundary of the hole.
   */
  void addInnerBoundaryCurve(IFMECurve curve);

  /**
   * Gives the boundaries.
   * @return The outer boundary, then the inner ones, each a simple area or a curve.
   */
  ArrayList<IFMEGeometry> getParts();
}
