// Stand-in for the host's API, which cannot be had here: only what this plug-in calls.
package COM.safe.fme.pluginbuilder;

import COM.safe.fmeobjects.IFMECoordSysManager;
import COM.safe.fmeobjects.IFMEFeature;
import COM.safe.fmeobjects.IFMELogFile;
import COM.safe.fmeobjects.IFMESession;

import java.util.ArrayList;

/**
 * A writer plug-in. The host creates it with its type name and keyword, calls init, open, write
 * for every feature, then close, or abort when the translation fails.
 */
public interface IFMEWriter
{
  /**
   * Hands the writer what the host gives it.
   * @param mappingFile - The mapping file.
   * @param logFile - The log file.
   * @param coordSysManager - The coordinate-system manager.
   * @param session - The session.
   * @exception Exception - The writer failed.
   */
  void init(IFMEMappingFile mappingFile, IFMELogFile logFile,
            IFMECoordSysManager coordSysManager, IFMESession session) throws Exception;

  /**
   * Opens the datasets.
   * @param datasets - The datasets to write.
   * @exception Exception - The writer failed.
   */
  void open(ArrayList<String> datasets) throws Exception;

  /**
   * Stops a translation that failed.
   * @exception Exception - The writer failed.
   */
  void abort() throws Exception;

  /**
   * Closes the datasets.
   * @exception Exception - The writer failed.
   */
  void close() throws Exception;

  /**
   * Writes a feature.
   * @param feature - The feature.
   * @exception Exception - The writer failed.
   */
  void write(IFMEFeature feature) throws Exception;

  /**
   * Gives the writer's id.
   * @return The id.
   */
  int id();

  /**
   * Starts a transaction.
   * @exception Exception - The writer failed.
   */
  void startTransaction() throws Exception;

  /**
   * Commits the transaction.
   * @exception Exception - The writer failed.
   */
  void commitTransaction() throws Exception;

  /**
   * Rolls the transaction back.
   * @exception Exception - The writer failed.
   */
  void rollbackTransaction() throws Exception;

  /**
   * Tells whether the writer writes several files.
   * @return True if it does.
   */
  boolean multiFileWriter();
}
