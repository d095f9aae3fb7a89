// Stand-in for the host's API, which cannot be had here: only what this plug-in calls.
package COM.safe.fmeobjects;

/**
 * A label placed at a location.
 */
public interface IFMEText extends IFMEGeometry
{
}
