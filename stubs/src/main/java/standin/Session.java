// Stand-in for the host, which cannot be had here: the session a plug-in runs in.
package standin;

import COM.safe.fmeobjects.IFMEGeometryTools;
import COM.safe.fmeobjects.IFMESession;

/**
 * A session whose geometry tools build the stand-in's geometries.
 */
public class Session implements IFMESession
{
  /**
   * Gives the geometry tools.
   * @return New geometry tools.
   */
  public IFMEGeometryTools getGeometryTools()
  {
    return new GeometryTools();
  }//end Session::getGeometryTools()
}
