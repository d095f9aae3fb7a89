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
   * Gives one of the numbers the geometry was built from.
   * @param index - Where the number stands among the items.
   * @return The number.
   */
  double number(int index)
  {
    return ((Number) items_.get(index)).doubleValue();
  }//end Geometry::number()

  /**
   * Gives the parts of a geometry built from geometries alone.
   * @return The parts, in order.
   */
  public ArrayList<IFMEGeometry> getParts()
  {
    ArrayList<IFMEGeometry> parts = new ArrayList<IFMEGeometry>();
    for (Object item : items_)
    {
      parts.add((IFMEGeometry) item);
    }
    return parts;
  }//end Geometry::getParts()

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

    /**
     * Gives the x coordinate.
     */
    public double getX()
    {
      return number(0);
    }//end Point::getX()

    /**
     * Gives the y coordinate.
     */
    public double getY()
    {
      return number(1);
    }//end Point::getY()

    /**
     * Gives the z coordinate, 0 for a two-dimensional point.
     */
    public double getZ()
    {
      return getDimension() == 3 ? number(2) : 0.0;
    }//end Point::getZ()

    /**
     * Gives the dimension: the number of coordinates.
     */
    public int getDimension()
    {
      return items_.size();
    }//end Point::getDimension()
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

    /**
     * Gives the dimension.
     */
    public int getDimension()
    {
      return (int) number(0);
    }//end Line::getDimension()

    /**
     * Gives the vertices.
     */
    public ArrayList<IFMEPoint> getPoints()
    {
      ArrayList<IFMEPoint> points = new ArrayList<IFMEPoint>();
      for (int i = 1; i < items_.size(); i++)
      {
        points.add((IFMEPoint) items_.get(i));
      }
      return points;
    }//end Line::getPoints()
  }

  /**
   * An arc, holding what the tool call that built it was given. An arc built by bulge or by three
   * points is circular: its center, radius, rotation 0 and angles are worked out from its points.
   */
  static final class Arc extends Geometry implements IFMEArc
  {
    /**
     * The center point.
     */
    private final IFMEPoint center_;

    /**
     * The primary and secondary axes, the rotation, the start angle and the sweep angle.
     */
    private final double[] figures_;

    /**
     * Creates an arc.
     * @param kind - arcbcp, arcbb or arcb3p, after the way the arc was built.
     * @param items - What it was built from: the center and the five figures, then optionally
     * the start and end points; the start point, the end point and the bulge; or the start, mid
     * and end points.
     */
    Arc(String kind, Object... items)
    {
      super(kind, items);
      if (kind.equals("arcbcp"))
      {
        center_ = (IFMEPoint) items[0];
        figures_ = new double[] {number(1), number(2), number(3), number(4), number(5)};
        return;
      }
      IFMEPoint start = (IFMEPoint) items[0];
      IFMEPoint end = (IFMEPoint) items[kind.equals("arcbb") ? 1 : 2];
      double[] a = {start.getX(), start.getY()};
      double[] c = {end.getX(), end.getY()};
      double[] b;
      if (kind.equals("arcbb"))
      {
        // The bulge is the tangent of a quarter of the sweep; the arc's mid point lies the
        // sagitta, bulge times half the chord, to the right of the chord's middle.
        double bulge = number(2);
        b = new double[] {(a[0] + c[0]) / 2 + bulge * (c[1] - a[1]) / 2,
                          (a[1] + c[1]) / 2 - bulge * (c[0] - a[0]) / 2};
      }
      else
      {
        IFMEPoint mid = (IFMEPoint) items[1];
        b = new double[] {mid.getX(), mid.getY()};
      }
      // The center of the circle through the three points.
      double d = 2 * (a[0] * (b[1] - c[1]) + b[0] * (c[1] - a[1]) + c[0] * (a[1] - b[1]));
      double aa = a[0] * a[0] + a[1] * a[1];
      double bb = b[0] * b[0] + b[1] * b[1];
      double cc = c[0] * c[0] + c[1] * c[1];
      double x = (aa * (b[1] - c[1]) + bb * (c[1] - a[1]) + cc * (a[1] - b[1])) / d;
      double y = (aa * (c[0] - b[0]) + bb * (a[0] - c[0]) + cc * (b[0] - a[0])) / d;
      // Adding 0.0 turns a -0.0 that the division may give into 0.0.
      center_ = new Point(x + 0.0, y + 0.0);
      double radius = Math.hypot(a[0] - x, a[1] - y);
      double startAngle = Math.toDegrees(Math.atan2(a[1] - y, a[0] - x));
      // Counter-clockwise turns from the start to the mid and end points: the arc runs
      // counter-clockwise when it passes the mid point before the end point.
      double toMid = turn(startAngle, Math.toDegrees(Math.atan2(b[1] - y, b[0] - x)));
      double toEnd = turn(startAngle, Math.toDegrees(Math.atan2(c[1] - y, c[0] - x)));
      figures_ = new double[] {radius, radius, 0.0, startAngle,
                               toMid < toEnd ? toEnd : toEnd - 360.0};
    }//end Arc::Arc()

    /**
     * Gives the counter-clockwise turn from one angle to another.
     * @param from - The angle turned from, in degrees.
     * @param to - The angle turned to, in degrees.
     * @return The turn, at least 0 and less than 360 degrees.
     */
    private static double turn(double from, double to)
    {
      return ((to - from) % 360.0 + 360.0) % 360.0;
    }//end Arc::turn()

    /**
     * Gives the center.
     */
    public IFMEPoint getCenterPoint()
    {
      return center_;
    }//end Arc::getCenterPoint()

    /**
     * Gives the primary radius.
     */
    public double getPrimaryAxis()
    {
      return figures_[0];
    }//end Arc::getPrimaryAxis()

    /**
     * Gives the secondary radius.
     */
    public double getSecondaryAxis()
    {
      return figures_[1];
    }//end Arc::getSecondaryAxis()

    /**
     * Gives the rotation.
     */
    public double getRotation()
    {
      return figures_[2];
    }//end Arc::getRotation()

    /**
     * Gives the start angle.
     */
    public double getStartAngle()
    {
      return figures_[3];
    }//end Arc::getStartAngle()

    /**
     * Gives the sweep angle.
     */
    public double getSweepAngle()
    {
      return figures_[4];
    }//end Arc::getSweepAngle()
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

    /**
     * Gives the boundary.
     */
    public IFMECurve getBoundary()
    {
      return (IFMECurve) items_.get(0);
    }//end Polygon::getBoundary()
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

    /**
     * Gives the arc's center.
     */
    public IFMEPoint getCenterPoint()
    {
      return ((IFMEArc) items_.get(0)).getCenterPoint();
    }//end Ellipse::getCenterPoint()

    /**
     * Gives the arc's primary radius.
     */
    public double getPrimaryAxis()
    {
      return ((IFMEArc) items_.get(0)).getPrimaryAxis();
    }//end Ellipse::getPrimaryAxis()

    /**
     * Gives the arc's secondary radius.
     */
    public double getSecondaryAxis()
    {
      return ((IFMEArc) items_.get(0)).getSecondaryAxis();
    }//end Ellipse::getSecondaryAxis()

    /**
     * Gives the arc's rotation.
     */
    public double getRotation()
    {
      return ((IFMEArc) items_.get(0)).getRotation();
    }//end Ellipse::getRotation()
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

    /**
     * Gives the location.
     */
    public IFMEGeometry getLocation()
    {
      return (IFMEGeometry) items_.get(0);
    }//end Text::getLocation()

    /**
     * Gives the text string.
     */
    public String getTextString()
    {
      return (String) items_.get(1);
    }//end Text::getTextString()

    /**
     * Gives the rotation.
     */
    public double getRotation()
    {
      return number(2);
    }//end Text::getRotation()

    /**
     * Gives the size.
     */
    public double getSize()
    {
      return number(3);
    }//end Text::getSize()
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
