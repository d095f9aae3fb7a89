// Stand-in for the host's API, which cannot be had here: only what this plug-in calls.
package COM.safe.fmeobjects;

/**
 * Knows the coordinate systems of a translation.
 */
public interface IFMECoordSysManager
{
  /**
   * Defines a coordinate system from an OGC definition.
   * @param ogcDef - The OGC definition.
   * @param name - A name for the coordinate system; this plug-in passes an empty one.
   * @return The name of the coordinate system defined.
   * @exception FMEException - The text is no OGC definition.
   */
  String defineCoordSysFromOGCDef(String ogcDef, String name) throws FMEException;
}
