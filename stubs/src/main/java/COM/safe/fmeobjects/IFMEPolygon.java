// Stand-in for the host's API, which cannot be had here: only what this plug-in calls.
package COM.safe.fmeobjects;

/**
 * An area bounded by a curve.
 */
public interface IFMEPolygon extends IFMESimpleArea
{
  /**
   * Gives the boundary.
   * @return The boundary curve.
   */
  IFMECurve getBoundary();
}
