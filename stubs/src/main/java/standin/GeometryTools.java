// Stand-in for the host, which cannot be had here: its geometry tools.
package standin;

import COM.safe.fmeobjects.IFMEAggregate;
import COM.safe.fmeobjects.IFMEArc;
import COM.safe.fmeobjects.IFMECurve;
import COM.safe.fmeobjects.IFMEDonut;
import COM.safe.fmeobjects.IFMEEllipse;
import COM.safe.fmeobjects.IFMEGeometry;
import COM.safe.fmeobjects.IFMEGeometryTools;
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

/**
 * Builds geometries that hold what they were built from.
 */
public class GeometryTools implements IFMEGeometryTools
{
  /**
   * Creates a two-dimensional point.
   */
  public IFMEPoint createPointXY(double x, double y)
  {
    return new Geometry.Point(x, y);
  }//end GeometryTools::createPointXY()

  /**
   * Creates a three-dimensional point.
   */
  public IFMEPoint createPointXYZ(double x, double y, double z)
  {
    return new Geometry.Point(x, y, z);
  }//end GeometryTools::createPointXYZ()

  /**
   * Creates an empty multipoint.
   */
  public IFMEMultiPoint createMultiPoint()
  {
    return new Geometry.MultiPoint();
  }//end GeometryTools::createMultiPoint()

  /**
   * Creates an arc around a center point.
   */
  public IFMEArc createArcByCenterPoint(IFMEPoint center, double primaryAxis,
                                        double secondaryAxis, double rotation,
                                        double startAngle, double sweepAngle)
  {
    return new Geometry.Arc("arcbcp", center, primaryAxis, secondaryAxis, rotation, startAngle,
                            sweepAngle);
  }//end GeometryTools::createArcByCenterPoint()

  /**
   * Creates an arc around a center point, with its start and end points.
   */
  public IFMEArc createArcByCenterPointSE(IFMEPoint center, double primaryAxis,
                                          double secondaryAxis, double rotation,
                                          double startAngle, double sweepAngle,
                                          IFMEPoint start, IFMEPoint end)
  {
    return new Geometry.Arc("arcbcp", center, primaryAxis, secondaryAxis, rotation, startAngle,
                            sweepAngle, start, end);
  }//end GeometryTools::createArcByCenterPointSE()

  /**
   * Creates an arc from its start and end points and its bulge.
   */
  public IFMEArc createArcByBulge(IFMEPoint start, IFMEPoint end, double bulge)
  {
    return new Geometry.Arc("arcbb", start, end, bulge);
  }//end GeometryTools::createArcByBulge()

  /**
   * Creates an arc through three points.
   */
  public IFMEArc createArcBy3Points(IFMEPoint start, IFMEPoint mid, IFMEPoint end)
  {
    return new Geometry.Arc("arcb3p", start, mid, end);
  }//end GeometryTools::createArcBy3Points()

  /**
   * Creates a two-dimensional line.
   */
  public IFMELine createLineXY(int numVertices, double[] x, double[] y)
  {
    Geometry.Line line = new Geometry.Line(2);
    for (int i = 0; i < numVertices; i++)
    {
      line.items_.add(new Geometry.Point(x[i], y[i]));
    }
    return line;
  }//end GeometryTools::createLineXY()

  /**
   * Creates a three-dimensional line.
   */
  public IFMELine createLineXYZ(int numVertices, double[] x, double[] y, double[] z)
  {
    Geometry.Line line = new Geometry.Line(3);
    for (int i = 0; i < numVertices; i++)
    {
      line.items_.add(new Geometry.Point(x[i], y[i], z[i]));
    }
    return line;
  }//end GeometryTools::createLineXYZ()

  /**
   * Creates an empty path.
   */
  public IFMEPath createPath()
  {
    return new Geometry.Path();
  }//end GeometryTools::createPath()

  /**
   * Creates an empty multicurve.
   */
  public IFMEMultiCurve createMultiCurve()
  {
    return new Geometry.MultiCurve();
  }//end GeometryTools::createMultiCurve()

  /**
   * Creates a polygon.
   */
  public IFMEPolygon createPolygonByCurve(IFMECurve boundary)
  {
    return new Geometry.Polygon(boundary);
  }//end GeometryTools::createPolygonByCurve()

  /**
   * Creates an ellipse.
   */
  public IFMEEllipse createEllipseByArc(IFMEArc arc)
  {
    return new Geometry.Ellipse(arc);
  }//end GeometryTools::createEllipseByArc()

  /**
   * Creates a donut bounded by a simple area.
   */
  public IFMEDonut createDonutBySimpleArea(IFMESimpleArea outer)
  {
    return new Geometry.Donut(outer);
  }//end GeometryTools::createDonutBySimpleArea()

  /**
   * Creates a donut bounded by a curve.
   */
  public IFMEDonut createDonutByCurve(IFMECurve outer)
  {
    return new Geometry.Donut(outer);
  }//end GeometryTools::createDonutByCurve()

  /**
   * Creates an empty multiarea.
   */
  public IFMEMultiArea createMultiArea()
  {
    return new Geometry.MultiArea();
  }//end GeometryTools::createMultiArea()

  /**
   * Creates a text.
   */
  public IFMEText createTextByLocation(IFMEGeometry location, String text, double rotation,
                                       double size)
  {
    return new Geometry.Text(location, text, rotation, size);
  }//end GeometryTools::createTextByLocation()

  /**
   * Creates an empty multitext.
   */
  public IFMEMultiText createMultiText()
  {
    return new Geometry.MultiText();
  }//end GeometryTools::createMultiText()

  /**
   * Creates an empty aggregate.
   */
  public IFMEAggregate createAggregate()
  {
    return new Geometry.Aggregate();
  }//end GeometryTools::createAggregate()

  /**
   * Creates a null geometry.
   */
  public IFMENull createNull()
  {
    return new Geometry.Null();
  }//end GeometryTools::createNull()
}
