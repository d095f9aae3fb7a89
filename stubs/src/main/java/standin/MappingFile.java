// Stand-in for the host, which cannot be had here: the mapping file of a translation.
package standin;

import COM.safe.fme.pluginbuilder.IFMEMappingFile;

/**
 * An empty mapping file: the plug-in only passes it on.
 */
public class MappingFile implements IFMEMappingFile
{
}
