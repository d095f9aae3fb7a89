// Stand-in for the host's API, which cannot be had here: only what this plug-in calls.
package COM.safe.fme.pluginbuilder;

import COM.safe.fmeobjects.IFMECoordSysManager;
import COM.safe.fmeobjects.IFMEFeature;
import COM.safe.fmeobjects.IFMELogFile;
import COM.safe.fmeobjects.IFMESession;

import java.util.ArrayList;

/**
 * A reader plug-in. The host creates it with its type name and keyword, calls init, open,
 * readSchema and read until they give null, then close, or abort when the translation fails.
 */
public interface IFMEReader
{
  /**
   * Hands the reader what the host gives it.
   * @param mappingFile - The mapping file.
   * @param logFile - The log file.
   * @param coordSysManager - The coordinate-system manager.
   * @param session - The session.
   * @exception Exception - The reader failed.
   */
  void init(IFMEMappingFile mappingFile, IFMELogFile logFile,
            IFMECoordSysManager coordSysManager, IFMESession session) throws Exception;

  /**
   * Opens the datasets.
   * @param datasets - The datasets to read.
   * @exception Exception - The reader failed.
   */
  void open(ArrayList<String> datasets) throws Exception;

  /**
   * Stops a translation that failed.
   * @exception Exception - The reader failed.
   */
  void abort() throws Exception;

  /**
   * Closes the datasets.
   * @exception Exception - The reader failed.
   */
  void close() throws Exception;

  /**
   * Reads the next feature.
   * @param feature - The feature to fill in.
   * @return The feature filled in, or null when there are no more.
   * @exception Exception - The reader failed.
   */
  IFMEFeature read(IFMEFeature feature) throws Exception;

  /**
   * Gives the reader's id.
   * @return The id.
   */
  int id();

  /**
   * Restricts what later reads give.
   * @param constraints - The constraints.
   * @exception Exception - The reader failed.
   */
  void setConstraints(IFMEFeature constraints) throws Exception;

  /**
   * Tells whether the reader can read by area.
   * @return True if it can.
   * @exception Exception - The reader failed.
   */
  boolean spatialEnabled() throws Exception;

  /**
   * Reads the next schema feature.
   * @param schema - The feature to fill in.
   * @return The schema feature filled in, or null when there are no more.
   * @exception Exception - The reader failed.
   */
  IFMEFeature readSchema(IFMEFeature schema) throws Exception;

  /**
   * Gives the names of the properties of an area.
   * @param area - The area asked about.
   * @param names - Filled in with the names.
   * @return True if the area has properties.
   * @exception Exception - The reader failed.
   */
  boolean getProperties(String area, ArrayList<String> names) throws Exception;
}
