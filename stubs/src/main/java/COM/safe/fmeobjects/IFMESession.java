// Stand-in for the host's API, which cannot be had here: only what this plug-in calls.
package COM.safe.fmeobjects;

/**
 * The session that a plug-in runs in.
 */
public interface IFMESession
{
  /**
   * Gives the tools that build geometries.
   * @return The geometry tools.
   */
  IFMEGeometryTools getGeometryTools();
}
