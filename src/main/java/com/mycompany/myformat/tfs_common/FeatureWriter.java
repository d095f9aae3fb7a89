package com.mycompany.myformat.tfs_common;

import COM.safe.fme.pluginbuilder.IFMEMappingFile;
import COM.safe.fmeobjects.IFMEAggregate;
import COM.safe.fmeobjects.IFMEArc;
import COM.safe.fmeobjects.IFMECoordSysManager;
import COM.safe.fmeobjects.IFMEDonut;
import COM.safe.fmeobjects.IFMEEllipse;
import COM.safe.fmeobjects.IFMEFeature;
import COM.safe.fmeobjects.IFMEGeometry;
import COM.safe.fmeobjects.IFMELine;
import COM.safe.fmeobjects.IFMELogFile;
import COM.safe.fmeobjects.IFMEMultiArea;
import COM.safe.fmeobjects.IFMEMultiCurve;
import COM.safe.fmeobjects.IFMEMultiPoint;
import COM.safe.fmeobjects.IFMEMultiText;
import COM.safe.fmeobjects.IFMEPath;
import COM.safe.fmeobjects.IFMEPoint;
import COM.safe.fmeobjects.IFMEPolygon;
import COM.safe.fmeobjects.IFMESession;
import COM.safe.fmeobjects.IFMEText;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Writes features, their attributes and geometries to TFS files that FeatureReader reads.
 */
public final class FeatureWriter
{
  /**
   * The type name that identifies this writer.
   */
  private String writerTypeName_;

  /**
   * The short keyword for the writer.
   */
  private String writerKeyword_;

  /**
   * Stores the handle to the log file.
   */
  private IFMELogFile logFile_ = null;

  /**
   * The file to write, or in the advanced case the directory to write the files in.
   */
  private String dataset_ = "";

  /**
   * The boolean which tells if the advanced option is on: one file per feature type.
   */
  private boolean isAdvance_ = false;

  /**
   * Whether a dataset was opened; features are written only then.
   */
  private boolean isOpen_ = false;

  /**
   * The files written so far, by path, each opened when its first feature came.
   */
  private LinkedHashMap<String, PrintWriter> outputFiles_ = new LinkedHashMap<String, PrintWriter>();

  /**
   * The writer constructor.
   * @param typeName - The writer format name for this plug-in.
   * @param keyword - The writer keyword.
   */
  public FeatureWriter(String typeName, String keyword)
  {
    writerTypeName_ = typeName;
    writerKeyword_ = keyword;
  }//end FeatureWriter::FeatureWriter()

  /**
   * This allows the writer to be initialized with what the factory to which it is connected
   * hands it.  Only the log file is used.
   * @exception Exception Any specific exceptions thrown by the individual writer for failure.
   */
  public void init(IFMEMappingFile gMapFile, IFMELogFile gLog,
                   IFMECoordSysManager gCoordMan, IFMESession handle)
                   throws Exception
  {
    this.logFile_ = gLog;
  }//end FeatureWriter::init()

  /**
   * Opens the one TFS file that every feature is written to.
   * @param datasets - The datasets list; only the first one is written.
   * @exception Exception - Any specific exceptions thrown by the individual writer for failure.
   */
  public void openBasic(ArrayList<String> datasets) throws Exception
  {
    this.dataset_ = datasets.get(0);
    // As in the reader, a dataset without the extension is not opened, so nothing is written and
    // closeWriter does nothing.
    if (!this.dataset_.toLowerCase().endsWith(".tfs"))
    {
      this.logFile_.logMessageString("The dataset specified has an incorrect " +
                                     "extension.", 2);
      return;
    }
    this.openHelper("TFS_FIXEDSCHEMA", false);
  }//end FeatureWriter::openBasic()

  /**
   * Opens a directory, made when missing, to write each feature type to its own
   * &lt;featureType&gt;.tfs file.
   * @param datasets - The datasets list; only the first one is written.
   * @exception Exception - Any specific exceptions thrown by the individual writer for failure.
   */
  public void openAdvance(ArrayList<String> datasets) throws Exception
  {
    this.dataset_ = datasets.get(0);
    new File(this.dataset_).mkdirs();
    this.openHelper("TFS_VARIABLESCHEMA", true);
  }//end FeatureWriter::openAdvance()

  /**
   * Marks the dataset open and logs it.
   * @param format - The format name to log.
   * @param isAdv - Whether each feature type goes to its own file.
   */
  private void openHelper(String format, boolean isAdv)
  {
    this.isAdvance_ = isAdv;
    this.isOpen_ = true;
    this.logFile_.logMessageString("Opening the " + format + " Format File Writer on " +
                                   "dataset " + this.dataset_, 0);
    this.logFile_.logMessageString("Writer Name: " + this.writerTypeName_, 0);
    this.logFile_.logMessageString("Writer Keyword: " + this.writerKeyword_, 0);
  }//end FeatureWriter::openHelper()

  /**
   * Writes END_FILE to every file written and closes it.
   * @exception Exception - A file could not be written or closed.
   */
  public void closeWriter() throws Exception
  {
    for (String path : this.outputFiles_.keySet())
    {
      PrintWriter outputFile = this.outputFiles_.get(path);
      outputFile.println("END_FILE");
      outputFile.close();
      if (outputFile.checkError())
      {
        throw new Exception("File stream for the Writer cannot be properly written " +
                            "and closed: " + path + ".");
      }
    }
    this.outputFiles_.clear();
  }//end FeatureWriter::closeWriter()

  /**
   * Writes a feature: its type, its attribute block and its geometry on one line.  The first
   * feature written to a file also writes the file's header.
   * @param fmeFeature - The feature to write.
   * @exception Exception - The file cannot be opened for writing.
   */
  public void writeFeature(IFMEFeature fmeFeature) throws Exception
  {
    if (!this.isOpen_)
    {
      return;
    }

    String featureType = fmeFeature.getFeatureType();
    File file = new File(this.dataset_);
    if (this.isAdvance_)
    {
      file = new File(this.dataset_, featureType + ".tfs");
    }

    PrintWriter outputFile = this.outputFiles_.get(file.getPath());
    if (outputFile == null)
    {
      outputFile = new PrintWriter(new FileWriter(file));
      this.outputFiles_.put(file.getPath(), outputFile);
      this.writeHeader(outputFile, fmeFeature);
    }

    outputFile.println(featureType);
    outputFile.println("{");
    for (String name : this.attributeNames(fmeFeature))
    {
      String value = fmeFeature.getStringAttribute(name);
      // An attribute without a value is written as its name alone.
      outputFile.println(value.length() == 0 ? name : name + " " + value);
    }
    outputFile.println("}");

    StringBuilder geometry = new StringBuilder();
    this.writeGeometry(geometry, fmeFeature.getGeometry());
    outputFile.println(geometry.toString().trim());
  }//end FeatureWriter::writeFeature()

  /**
   * Writes the header of a file: the version, the schema of the feature's type and the feature's
   * coordinate system, an empty line when it has none.
   * @param outputFile - The file.
   * @param fmeFeature - The first feature written to it.
   */
  private void writeHeader(PrintWriter outputFile, IFMEFeature fmeFeature)
  {
    outputFile.println("1.0");
    outputFile.println("FEATURE_SCHEMA_DEFINITION");
    outputFile.println(fmeFeature.getFeatureType());
    for (String name : this.attributeNames(fmeFeature))
    {
      outputFile.println(name + " char(254)");
    }
    outputFile.println("END");
    outputFile.println(fmeFeature.getCoordSys());
  }//end FeatureWriter::writeHeader()

  /**
   * Gives the names of the attributes to write: all but tfs_type, which the reader sets from
   * the geometry.
   * @param fmeFeature - The feature.
   * @return The names, in the order they were set.
   */
  private ArrayList<String> attributeNames(IFMEFeature fmeFeature)
  {
    ArrayList<String> names = fmeFeature.getAttributeNames();
    names.remove("tfs_type");
    return names;
  }//end FeatureWriter::attributeNames()

  /**
   * Writes a geometry in the grammar that FeatureReader reads, each token followed by a space.
   * Parts are written through this same method.
   * @param line - The line being written.
   * @param geometry - The geometry.
   */
  private void writeGeometry(StringBuilder line, IFMEGeometry geometry)
  {
    if (geometry instanceof IFMEPoint)
    {
      line.append("point ");
      this.writeCoordinates(line, (IFMEPoint) geometry);
    }
    else if (geometry instanceof IFMELine)
    {
      IFMELine fmeLine = (IFMELine) geometry;
      line.append("line ").append(fmeLine.getDimension()).append(' ');
      for (IFMEPoint point : fmeLine.getPoints())
      {
        this.writeCoordinates(line, point);
      }
    }
    else if (geometry instanceof IFMEArc)
    {
      IFMEArc fmeArc = (IFMEArc) geometry;
      this.writeArc(line, fmeArc.getCenterPoint(), fmeArc.getPrimaryAxis(),
                    fmeArc.getSecondaryAxis(), fmeArc.getRotation(), fmeArc.getStartAngle(),
                    fmeArc.getSweepAngle());
    }
    else if (geometry instanceof IFMEEllipse)
    {
      // An ellipse is written as the whole arc around its center.
      IFMEEllipse fmeEllipse = (IFMEEllipse) geometry;
      line.append("ellipse ");
      this.writeArc(line, fmeEllipse.getCenterPoint(), fmeEllipse.getPrimaryAxis(),
                    fmeEllipse.getSecondaryAxis(), fmeEllipse.getRotation(), 0.0, 360.0);
      line.append("END ");
    }
    else if (geometry instanceof IFMEPolygon)
    {
      line.append("polygon ");
      this.writeGeometry(line, ((IFMEPolygon) geometry).getBoundary());
    }
    else if (geometry instanceof IFMEDonut)
    {
      line.append("donut ");
      this.writeParts(line, ((IFMEDonut) geometry).getParts());
    }
    else if (geometry instanceof IFMEPath)
    {
      line.append("path ");
      this.writeParts(line, ((IFMEPath) geometry).getParts());
    }
    else if (geometry instanceof IFMEMultiPoint)
    {
      line.append("multipoint ");
      this.writeParts(line, ((IFMEMultiPoint) geometry).getParts());
    }
    else if (geometry instanceof IFMEMultiCurve)
    {
      line.append("multicurve ");
      this.writeParts(line, ((IFMEMultiCurve) geometry).getParts());
    }
    else if (geometry instanceof IFMEMultiArea)
    {
      line.append("multiarea ");
      this.writeParts(line, ((IFMEMultiArea) geometry).getParts());
    }
    else if (geometry instanceof IFMEMultiText)
    {
      line.append("multitext ");
      this.writeParts(line, ((IFMEMultiText) geometry).getParts());
    }
    else if (geometry instanceof IFMEAggregate)
    {
      line.append("aggregate ");
      this.writeParts(line, ((IFMEAggregate) geometry).getParts());
    }
    else if (geometry instanceof IFMEText)
    {
      IFMEText fmeText = (IFMEText) geometry;
      line.append("text ");
      this.writeGeometry(line, fmeText.getLocation());
      line.append(fmeText.getTextString()).append(' ').append(fmeText.getRotation()).append(' ')
          .append(fmeText.getSize()).append(' ');
    }
    else
    {
      // A null geometry, or a feature without one.
      line.append("null ");
    }
    line.append("END ");
  }//end FeatureWriter::writeGeometry()

  /**
   * Writes the parts of a geometry, each through writeGeometry.
   * @param line - The line being written.
   * @param parts - The parts.
   */
  private void writeParts(StringBuilder line, ArrayList<IFMEGeometry> parts)
  {
    for (IFMEGeometry part : parts)
    {
      this.writeGeometry(line, part);
    }
  }//end FeatureWriter::writeParts()

  /**
   * Writes the coordinates of a point: x, y and z when it has one.
   * @param line - The line being written.
   * @param point - The point.
   */
  private void writeCoordinates(StringBuilder line, IFMEPoint point)
  {
    line.append(point.getX()).append(' ').append(point.getY()).append(' ');
    if (point.getDimension() == 3)
    {
      line.append(point.getZ()).append(' ');
    }
  }//end FeatureWriter::writeCoordinates()

  /**
   * Writes an arc by its center point, all but its END.
   * @param line - The line being written.
   * @param center - The center point.
   * @param primaryAxis - The primary radius.
   * @param secondaryAxis - The secondary radius.
   * @param rotation - The rotation.
   * @param startAngle - The start angle.
   * @param sweepAngle - The sweep angle.
   */
  private void writeArc(StringBuilder line, IFMEPoint center, double primaryAxis,
                        double secondaryAxis, double rotation, double startAngle,
                        double sweepAngle)
  {
    line.append("arcbcp ");
    this.writeGeometry(line, center);
    line.append(primaryAxis).append(' ').append(secondaryAxis).append(' ').append(rotation)
        .append(' ').append(startAngle).append(' ').append(sweepAngle).append(' ');
  }//end FeatureWriter::writeArc()
}
