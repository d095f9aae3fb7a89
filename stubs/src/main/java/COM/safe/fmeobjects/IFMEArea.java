// Stand-in for the host's API, which cannot be had here: only what this plug-in calls.
package COM.safe.fmeobjects;

/**
 * A simple area or a donut.
 */
public interface IFMEArea extends IFMEGeometry
{
}
