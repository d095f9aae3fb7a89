// Stand-in for the host's API, which cannot be had here: only what this plug-in calls.
package COM.safe.fme.pluginbuilder;

/**
 * The mapping file of a translation; the plug-in only passes it on.
 */
public interface IFMEMappingFile
{
}
