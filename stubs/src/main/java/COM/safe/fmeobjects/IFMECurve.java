// Stand-in for the host's API, which cannot be had here: only what this plug-in calls.
package COM.safe.fmeobjects;

/**
 * A line, an arc or a path.
 */
public interface IFMECurve extends IFMEGeometry
{
}
