// Stand-in for the host, which cannot be had here: the geometries that its geometry tools build.
package standin;

import COM.safe.fmeobjects.IFMEAggregate;
import COM.safe.fmeobjects.IFMEArc;
import COM.safe.fmeobjects.IFMEArea;
import COM.safe.fmeobjects.IFMECurve;
import COM.safe.fmeobjects.IFMEDonut;
import COM.safe.fmeobjects.IFMEEllipse;
import COM.safe.fmeobjects.IFMEGeometry;
import COM.safe.fmeobjects.IFMELine;
import COM.safe.fmeobjects.IFMEMultiArea;
import COM.safe.fmeobjects.IFMEMultiCurve;
import COM.safe.fmeobjects.IFMEMultiPoint;
import COM.safe.fmeobjects.IFMEMultiText;
import COM.safe.fmeobjects.IFMENull;
import COM.safe.fmeobjects.IFMEPath;
import COM.safe.fmeobjects.IFMEPoint;
import COM.safe.fmeobjects.IFMEPolygon;
import COM.safe.fmeobjects.IFMESimpleArea;
import COM.safe.fmeobjects.IFMEText;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A geometry that holds what it was built from: numbers, strings and other geometries, in the
 * order they were given. Disposing it has nothing to free.
 */
class Geometry implements IFMEGeometry
{
  /**
   * The format's keyword for this kind of geometry.
   */
  private final String kind_;

  /**
   * What the geometry was built from, in order.
   */
  final ArrayList<Object> items_ = new ArrayList<Object>();

  /**
   * Creates a geometry.
   * @param kind - The format's keyword for this kind of geometry.
   * @param items - What the geometry is built from.
   */
  Geometry(String kind, Object... items)
  {
    kind_ = kind;
    items_.addAll(Arrays.asList(items));
  }//end Geometry::Geometry()

  /**
   * Frees nothing: the geometry holds no resources.
   */
  public void dispose()
  {
  }//end Geometry::dispose()

  /**
   * Gives the kind followed by what the geometry was built from, in brackets.
   * @return For example "polygon(line(2 point(0.0 0.0) point(1.0 1.0)))".
   */
  public String toString()
  {
    StringBuilder text = new StringBuilder(kind_).append('(');
    for (int i = 0; i < items_.size(); i++)
    {
      text.append(i == 0 ? "" : " ").append(items_.get(i));
    }
    return text.append(')').toString();
  }//end Geometry::toString()

  /**
   * A point: x, y and an optional z.
   */
  static final class Point extends Geometry implements IFMEPoint
  {
    /**
     * Creates a point.
     * @param coordinates - x, y and an optional z.
     */
    Point(Object... coordinates)
    {
      super("point", coordinates);
    }//end Point::Point()
  }

  /**
   * A line: its dimension, then its vertices as points.
   */
  static final class Line extends Geometry implements IFMELine
  {
    /**
     * Creates a line without vertices.
     * @param dimension - 2 or 3.
     */
    Line(int dimension)
    {
      super("line", dimension);
    }//end Line::Line()
  }

  /**
   * An arc, holding what the tool call that built it was given.
   */
  static final class Arc extends Geometry implements IFMEArc
  {
    /**
     * Creates an arc.
     * @param kind - arcbcp, arcbb or arcb3p, after the way the arc was built.
     * @param items - What it was built from.
     */
    Arc(String kind, Object... items)
    {
      super(kind, items);
    }//end Arc::Arc()
  }

  /**
   * A path: its curves.
   */
  static final class Path extends Geometry implements IFMEPath
  {
    /**
     * Creates an empty path.
     */
    Path()
    {
      super("path");
    }//end Path::Path()

    /**
     * Appends a curve.
     * @param curve - The curve.
     */
    public void appendCurve(IFMECurve curve)
    {
      items_.add(curve);
    }//end Path::appendCurve()
  }

  /**
   * A polygon: its boundary curve.
   */
  static final class Polygon extends Geometry implements IFMEPolygon
  {
    /**
     * Creates a polygon.
     * @param boundary - The boundary curve.
     */
    Polygon(IFMECurve boundary)
    {
      super("polygon", boundary);
    }//end Polygon::Polygon()
  }

  /**
   * An ellipse: the arc it was built from.
   */
  static final class Ellipse extends Geometry implements IFMEEllipse
  {
    /**
     * Creates an ellipse.
     * @param arc - The arc.
     */
    Ellipse(IFMEArc arc)
    {
      super("ellipse", arc);
    }//end Ellipse::Ellipse()
  }

  /**
   * A donut: its outer boundary, then its inner boundaries.
   */
  static final class Donut extends Geometry implements IFMEDonut
  {
    /**
     * Creates a donut without inner boundaries.
     * @param outer - The outer boundary, a simple area or a curve.
     */
    Donut(IFMEGeometry outer)
    {
      super("donut", outer);
    }//end Donut::Donut()

    /**
     * Adds an inner boundary.
     * @param area - The boundary.
     */
    public void addInnerBoundarySimpleArea(IFMESimpleArea area)
    {
      items_.add(area);
    }//end Donut::addInnerBoundarySimpleArea()

    /**
     * Adds an inner boundary.
     * @param curve - The boundary.
     */
    public void addInnerBoundaryCurve(IFMECurve curve)
    {
      items_.add(curve);
    }//end Donut::addInnerBoundaryCurve()
  }

  /**
   * A text: its location, string, rotation and size.
   */
  static final class Text extends Geometry implements IFMEText
  {
    /**
     * Creates a text.
     * @param items - The location, string, rotation and size.
     */
    Text(Object... items)
    {
      super("text", items);
    }//end Text::Text()
  }

  /**
   * A null geometry.
   */
  static final class Null extends Geometry implements IFMENull
  {
    /**
     * Creates a null geometry.
     */
    Null()
    {
      super("null");
    }//end Null::Null()
  }

  /**
   * A multipoint: its points.
   */
  static final class MultiPoint extends Geometry implements IFMEMultiPoint
  {
    /**
     * Creates an empty multipoint.
     */
    MultiPoint()
    {
      super("multipoint");
    }//end MultiPoint::MultiPoint()

    /**
     * Appends a point.
     * @param part - The point.
     */
    public void appendPart(IFMEPoint part)
    {
      items_.add(part);
    }//end MultiPoint::appendPart()
  }

  /**
   * A multicurve: its curves.
   */
  static final class MultiCurve extends Geometry implements IFMEMultiCurve
  {
    /**
     * Creates an empty multicurve.
     */
    MultiCurve()
    {
      super("multicurve");
    }//end MultiCurve::MultiCurve()

    /**
     * Appends a curve.
     * @param part - The curve.
     */
    public void appendPart(IFMECurve part)
    {
      items_.add(part);
    }//end MultiCurve::appendPart()
  }

  /**
   * A multiarea: its areas.
   */
  static final class MultiArea extends Geometry implements IFMEMultiArea
  {
    /**
     * Creates an empty multiarea.
     */
    MultiArea()
    {
      super("multiarea");
    }//end MultiArea::MultiArea()

    /**
     * Appends an area.
     * @param part - The area.
     */
    public void appendPart(IFMEArea part)
    {
      items_.add(part);
    }//end MultiArea::appendPart()
  }

  /**
   * A multitext: its texts.
   */
  static final class MultiText extends Geometry implements IFMEMultiText
  {
    /**
     * Creates an empty multitext.
     */
    MultiText()
    {
      super("multitext");
    }//end MultiText::MultiText()

    /**
     * Appends a text.
     * @param part - The text.
     */
    public void appendPart(IFMEText part)
    {
      items_.add(part);
    }//end MultiText::appendPart()
  }

  /**
   * An aggregate: geometries of any kind.
   */
  static final class Aggregate extends Geometry implements IFMEAggregate
  {
    /**
     * Creates an empty aggregate.
     */
    Aggregate()
    {
      super("aggregate");
    }//end Aggregate::Aggregate()

    /**
     * Appends a geometry.
     * @param part - The geometry.
     */
    public void appendPart(IFMEGeometry part)
    {
      items_.add(part);
    }//end Aggregate::appendPart()
  }
}
