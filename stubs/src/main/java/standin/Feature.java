// Stand-in for the host, which cannot be had here: a feature.
package standin;

import COM.safe.fmeobjects.IFMEFeature;
import COM.safe.fmeobjects.IFMEGeometry;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A feature keeping its type, its attributes in the order they were first set, its geometry and
 * its coordinate system.
 */
public class Feature implements IFMEFeature
{
  /**
   * The feature type.
   */
  private String featureType_ = "";

  /**
   * The attribute values by name, in the order the names were first set.
   */
  private final LinkedHashMap<String, String> attributes_ = new LinkedHashMap<String, String>();

  /**
   * The geometry, or null when none was set.
   */
  private IFMEGeometry geometry_ = null;

  /**
   * The name of the coordinate system, empty for none.
   */
  private String coordSys_ = "";

  /**
   * Sets the feature type.
   * @param featureType - The feature type.
   */
  public void setFeatureType(String featureType)
  {
    featureType_ = featureType;
  }//end Feature::setFeatureType()

  /**
   * Gives the feature type.
   * @return The feature type.
   */
  public String getFeatureType()
  {
    return featureType_;
  }//end Feature::getFeatureType()

  /**
   * Sets an attribute; one of the same name keeps its place.
   * @param name - The attribute name.
   * @param value - The attribute value.
   */
  public void setStringAttribute(String name, String value)
  {
    attributes_.put(name, value);
  }//end Feature::setStringAttribute()

  /**
   * Sets an attribute after those already set.
   * @param name - The attribute name.
   * @param value - The attribute value.
   */
  public void setSequencedAttribute(String name, String value)
  {
    attributes_.put(name, value);
  }//end Feature::setSequencedAttribute()

  /**
   * Gives the attribute names in the order they were first set.
   * @return The names.
   */
  public ArrayList<String> getAttributeNames()
  {
    return new ArrayList<String>(attributes_.keySet());
  }//end Feature::getAttributeNames()

  /**
   * Gives an attribute value.
   * @param name - The attribute name.
   * @return The value, or null when the feature has no such attribute.
   */
  public String getStringAttribute(String name)
  {
    return attributes_.get(name);
  }//end Feature::getStringAttribute()

  /**
   * Sets the geometry.
   * @param geometry - The geometry.
   */
  public void setGeometry(IFMEGeometry geometry)
  {
    geometry_ = geometry;
  }//end Feature::setGeometry()

  /**
   * Gives the geometry.
   * @return The geometry, or null when none was set.
   */
  public IFMEGeometry getGeometry()
  {
    return geometry_;
  }//end Feature::getGeometry()

  /**
   * Sets the coordinate system.
   * @param coordSys - The name of the coordinate system; empty for none.
   */
  public void setCoordSys(String coordSys)
  {
    coordSys_ = coordSys;
  }//end Feature::setCoordSys()

  /**
   * Gives the coordinate system.
   * @return The name of the coordinate system; empty for none.
   */
  public String getCoordSys()
  {
    return coordSys_;
  }//end Feature::getCoordSys()
}
