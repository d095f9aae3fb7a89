// Stand-in for the host, which cannot be had here: its coordinate-system manager.
package standin;

import COM.safe.fmeobjects.FMEException;
import COM.safe.fmeobjects.IFMECoordSysManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Defines coordinate systems from OGC definitions such as GEOGCS["WGS84",DATUM[...]].
 */
public class CoordSysManager implements IFMECoordSysManager
{
  /**
   * An OGC definition: a keyword, then in square brackets a quoted name and the rest.
   */
  private static final Pattern definition_ = Pattern.compile("[A-Z_]+\\[\"([^\"]+)\".*\\]");

  /**
   * Defines a coordinate system.
   * @param ogcDef - The OGC definition.
   * @param name - Not used: the definition gives the name.
   * @return The name that the definition gives, its first quoted string.
   * @exception FMEException - The text is no OGC definition.
   */
  public String defineCoordSysFromOGCDef(String ogcDef, String name) throws FMEException
  {
    Matcher matcher = definition_.matcher(ogcDef);
    if (!matcher.matches())
    {
      throw new FMEException("Not an OGC coordinate system definition: " + ogcDef);
    }
    return matcher.group(1);
  }//end CoordSysManager::defineCoordSysFromOGCDef()
}
