// Stand-in for the host's API, which cannot be had here: only what this plug-in calls.
package COM.safe.fmeobjects;

import java.util.ArrayList;

/**
 * A collection of parts of the type that appendPart takes.
 */
public interface IFMEAggregate extends IFMEGeometry
{
  /**
   * Appends a part.
   * @param part - The geometry to append.
   */
  void appendPart(IFMEGeometry part);

  /**
   * Gives the parts.
   * @return The parts, in order.
   */
  ArrayList<IFMEGeometry> getParts();
}
