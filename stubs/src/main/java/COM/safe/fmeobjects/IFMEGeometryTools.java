// Stand-in for the host's API, which cannot be had here: only what this plug-in calls.
package COM.safe.fmeobjects;

/**
 * Builds geometries. Angles are in degrees.
 */
public interface IFMEGeometryTools
{
  /**
   * Creates a two-dimensional point.
   * @param x - The x coordinate.
   * @param y - The y coordinate.
   * @return The point.
   */
  IFMEPoint createPointXY(double x, double y);

  /**
   * Creates a three-dimensional point.
   * @param x - The x coordinate.
   * @param y - The y coordinate.
   * @param z - The z coordinate.
   * @return The point.
   */
  IFMEPoint createPointXYZ(double x, double y, double z);

  /**
   * Creates an empty multipoint.
   * @return The multipoint.
   */
  IFMEMultiPoint createMultiPoint();

  /**
   * Creates an arc around a center point.
   * @param center - The center point.
   * @param primaryAxis - The primary radius.
   * @param secondaryAxis - The secondary radius.
   * @param rotation - The rotation of the primary axis.
   * @param startAngle - The angle where the arc starts.
   * @param sweepAngle - The angle that the arc sweeps, counter-clockwise when positive.
   * @return The arc.
   */
  IFMEArc createArcByCenterPoint(IFMEPoint center, double primaryAxis, double secondaryAxis,
                                 double rotation, double startAngle, double sweepAngle);

  /**
   * Creates an arc around a center point, with its start and end points.
   * @param center - The center point.
   * @param primaryAxis - The primary radius.
   * @param secondaryAxis - The secondary radius.
   * @param rotation - The rotation of the primary axis.
   * @param startAngle - The angle where the arc starts.
   * @param sweepAngle - The angle that the arc sweeps, counter-clockwise when positive.
   * @param start - The start point.
   * @param end - The end point.
   * @return The arc.
   */
  IFMEArc createArcByCenterPointSE(IFMEPoint center, double primaryAxis, double secondaryAxis,
                                   double rotation, double startAngle, double sweepAngle,
                                   IFMEPoint start, IFMEPoint end);

  /**
   * Creates a circular arc from its start and end points and its bulge.
   * @param start - The start point.
   * @param end - The end point.
   * @param bulge - The tangent of a quarter of the sweep angle.
   * @return The arc.
   */
  IFMEArc createArcByBulge(IFMEPoint start, IFMEPoint end, double bulge);

  /**
   * Creates a circular arc through three points.
   * @param start - The start point.
   * @param mid - A point on the arc between the other two.
   * @param end - The end point.
   * @return The arc.
   */
  IFMEArc createArcBy3Points(IFMEPoint start, IFMEPoint mid, IFMEPoint end);

  /**
   * Creates a two-dimensional line.
   * @param numVertices - The number of vertices.
   * @param x - The x coordinates.
   * @param y - The y coordinates.
   * @return The line.
   */
  IFMELine createLineXY(int numVertices, double[] x, double[] y);

  /**
   * Creates a three-dimensional line.
   * @param numVertices - The number of vertices.
   * @param x - The x coordinates.
   * @param y - The y coordinates.
   * @param z - The z coordinates.
   * @return The line.
   */
  IFMELine createLineXYZ(int numVertices, double[] x, double[] y, double[] z);

  /**
   * Creates an empty path.
   * @return The path.
   */
  IFMEPath createPath();

  /**
   * Creates an empty multicurve.
   * @return The multicurve.
   */
  IFMEMultiCurve createMultiCurve();

  /**
   * Creates a polygon.
   * @param boundary - The boundary curve.
   * @return The polygon.
   */
  IFMEPolygon createPolygonByCurve(IFMECurve boundary);

  /**
   * Creates an ellipse.
   * @param arc - The arc that gives its center, axes and rotation.
   * @return The ellipse.
   */
  IFMEEllipse createEllipseByArc(IFMEArc arc);

  /**
   * Creates a donut without holes.
   * @param outer - The outer boundary.
   * @return The donut.
   */
  IFMEDonut createDonutBySimpleArea(IFMESimpleArea outer);

  /**
   * Creates a donut without holes.
   * @param outer - The outer boundary.
   * @return The donut.
   */
  IFMEDonut createDonutByCurve(IFMECurve outer);

  /**
   * Creates an empty multiarea.
   * @return The multiarea.
   */
  IFMEMultiArea createMultiArea();

  /**
   * Creates a text.
   * @param location - Where the text is placed.
   * @param text - The text string.
   * @param rotation - The rotation of the text.
   * @param size - The size of the text.
   * @return The text.
   */
  IFMEText createTextByLocation(IFMEGeometry location, String text, double rotation, double size);

  /**
   * Creates an empty multitext.
   * @return The multitext.
   */
  IFMEMultiText createMultiText();

  /**
   * Creates an empty aggregate.
   * @return The aggregate.
   */
  IFMEAggregate createAggregate();

  /**
   * Creates a null geometry.
   * @return The null geometry.
   */
  IFMENull createNull();
}
