// Stand-in for the host's API, which cannot be had here: only what this plug-in calls.
package COM.safe.fmeobjects;

/**
 * An area with a single boundary.
 */
public interface IFMESimpleArea extends IFMEArea
{
}
