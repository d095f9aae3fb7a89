// Stand-in for the host's API, which cannot be had here: only what this plug-in calls.
package COM.safe.fmeobjects;

import java.util.ArrayList;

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

  /**
   * Gives the feature type.
   * @return The feature type.
   */
  String getFeatureType();

  /**
   * Gives the attribute names.
   * @return The names, in the order they were first set.
   */
  ArrayList<String> getAttributeNames();

  /**
   * Gives an attribute value.
   * @param name - The attribute name.
   * @return The value, or null when the feature has no such attribute.
   */
  String getStringAttribute(String name);

  /**
   * Gives the geometry.
   * @return The geometry, or null when none was set.
   */
  IFMEGeometry getGeometry();

  /**
   * Gives the coordinate system.
   * @return The name of the coordinate system; empty for none.
   */
  String getCoordSys();
}
