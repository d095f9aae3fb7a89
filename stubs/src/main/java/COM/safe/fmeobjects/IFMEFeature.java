// Stand-in for the host's API, which cannot be had here: only what this plug-in calls.
package COM.safe.fmeobjects;

/**
 * A feature: its type, attributes, geometry and coordinate system.
 */
public interface IFMEFeature
{
  /**
   * Sets the feature type.
   * @param featureType - The feature type.
   */
  void setFeatureType(String featureType);

  /**
   * Sets an attribute, replacing one of the same name.
   * @param name - The attribute name.
   * @param value - The attribute value.
   */
  void setStringAttribute(String name, String value);

  /**
   * Sets an attribute after those already set.
   * @param name - The attribute name.
   * @param value - The attribute value.
   */
  void setSequencedAttribute(String name, String value);

  /**
   * Sets the geometry.
   * @param geometry - The geometry.
   */
  void setGeometry(IFMEGeometry geometry);

  /**
   * Sets the coordinate system.
   * @param coordSys - The name of the coordinate system; empty for none.
   */
  void setCoordSys(String coordSys);
}
