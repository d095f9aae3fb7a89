// Stand-in for the host's API, which cannot be had here: only what this plug-in calls.
package COM.safe.fmeobjects;

/**
 * A geometry built by the geometry tools.
 */
public interface IFMEGeometry
{
  /**
   * Frees what the geometry holds.
   */
  void dispose();
}
