package com.mycompany.myformat.tfs_common;

import COM.safe.fme.pluginbuilder.IFMEMappingFile;
import COM.safe.fmeobjects.FMEException;
import COM.safe.fmeobjects.IFMEAggregate;
import COM.safe.fmeobjects.IFMEArc;
import COM.safe.fmeobjects.IFMEArea;
import COM.safe.fmeobjects.IFMECoordSysManager;
import COM.safe.fmeobjects.IFMECurve;
import COM.safe.fmeobjects.IFMEDonut;
import COM.safe.fmeobjects.IFMEEllipse;
import COM.safe.fmeobjects.IFMEFeature;
import COM.safe.fmeobjects.IFMEGeometry;
import COM.safe.fmeobjects.IFMEGeometryTools;
import COM.safe.fmeobjects.IFMELine;
import COM.safe.fmeobjects.IFMELogFile;
import COM.safe.fmeobjects.IFMEMultiArea;
import COM.safe.fmeobjects.IFMEMultiCurve;
import COM.safe.fmeobjects.IFMEMultiPoint;
import COM.safe.fmeobjects.IFMEMultiText;
import COM.safe.fmeobjects.IFMENull;
import COM.safe.fmeobjects.IFMEPath;
import COM.safe.fmeobjects.IFMEPoint;
import COM.safe.fmeobjects.IFMEPolygon;
import COM.safe.fmeobjects.IFMESession;
import COM.safe.fmeobjects.IFMESimpleArea;
import COM.safe.fmeobjects.IFMEText;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.ArrayList;

/**
 * Reads features, their attributes and geometries from a TFS file.
 */
public final class FeatureReader
{
  /**
   * The type name that identifies this reader.
   * @see #FeatureReader(String, String)
   */
  private String readerTypeName_;
  
  /**
   * The short keyword for the reader.
   * @see #FeatureReader(String, String)
   */
  private String readerKeyword_;
  
  /**
   * Stores the version number of the file format that the reader is reading.
   */
  private String versionNum_ = "";
  
  /**
   * Definition of the source coordinate system for the features read.
   */
  private String coordSys_ = "";
  
  /**
   * Whether the file schema has already been read in yet or not.  Only used
   * for the advanced reader case.
   */
  private boolean schemaRead_ = false;
  
  /**
   * The IFMESession handle.
   */
  private IFMESession fmeSession_ = null;
  
  /**
   * It contains a set of utility classes to allow easy construction of different geometry types.
   */
  private IFMEGeometryTools fmeGeometryTools_ = null;
  
  /**
   * The parser is created to help tokenize lines of the input file to help
   * in reading in the tokens from the attribute rows in the data file.
   */
  private FeatureParser parser_ = null;
  
  /**
   * The full name of the dataset that is being read.
   */
  private String dataset_ = "";
  
  /**
   * The handle to the input file.
   */
  private LineNumberReader inputFile_ = null;
  
  /**
   * The handle to the input file if user wants to read in the file in the advanced
   * manner.  This handle will be used for reading in the attribute schema in
   * a TFS file.
   */
  private LineNumberReader attrFileSchema_ = null;
  
  /**
   * The TFS primitive type of a feature.
   */
  private String tfsType = "";
  
  /**
   * The ending index or the index after the last read geometry to make
   * sure the starting index for the next read geometry is in the correct place.
   */
  private int endIndex = 0;
  
  /**
   * The boolean which tells if the advanced option is on.
   */
  private boolean isAdvance_= false;
  
  /**
   * Stores the handle to the log file.
   */
  public static IFMELogFile gLogFile = null;
  
  /**
   * The mapping file that describes the currently running translation.
   */
  public static IFMEMappingFile gMappingFile = null;
  
  /**
   * The class that manages coordinate systems.
   */    
  public static IFMECoordSysManager gCoordSysMan = null;

  /**
   * The reader constructor.
   * @param typeName - The reader format name for this plug-in.
   * @param keyword - The reader keyword.
   */
  public FeatureReader(String typeName, String keyword)
  {
    readerTypeName_ = typeName;
    readerKeyword_ = keyword;
  }//end FeatureReader::FeatureReader()

  /**
   * This allows the reader to be initialized with the parameters it
   * requires from the factory to which it will be connected.
   * @exception Exception Any specific exceptions thrown by
   * the individual reader for failure.
   */	
  public void init(IFMEMappingFile gMapFile, IFMELogFile gLog, 
                   IFMECoordSysManager gCoordMan, IFMESession handle)
                   throws Exception
  {
    // These fields are static, so every FeatureReader shares the values from the most recent init
    // call.
    FeatureReader.gMappingFile = gMapFile;
    FeatureReader.gLogFile = gLog;
    FeatureReader.gCoordSysMan = gCoordMan;    
    this.fmeSession_ = handle;
  }//end FeatureReader::init()
  
  /**
   * The helper method called to help in opening the file, and if the advanced file
   * reader was picked, opening the same file a second time to read the attribute
   * schema data.
   * @param inputFile - The file to be opened as the input stream.
   * @exception Exception - The file cannot be open for reading and 
   * any specific exceptions thrown by the individual reader for failure.
   */
  private void openHelper(File inputFile) throws Exception
  {
    if (inputFile.exists())
    {
      try
      {
        inputFile_ = new LineNumberReader(new FileReader(inputFile));
        
        if (this.isAdvance_)
        {
          // A second, separate reader on the same file lets the schema be read without moving
          // inputFile_.
          attrFileSchema_ = new LineNumberReader(new FileReader(inputFile));
        }
      }
      catch (FileNotFoundException fe)
      {
        throw new Exception("Cannot open source file " + this.dataset_ + ".");
      }
    }
    else
    {
      throw new Exception("Problem accessing source directory " +  
                          inputFile.getName() + " or finding TFS source " +
                          "files in it.  Source files must be present in " + 
                          "directory with '.tfs.' extension and named with " +
                          "IDs keyword if used.");
    }
  }//end FeatureReader::openHelper()
  
  /**
   * Opens the dataset and reads its header, so that readFeature() can
   * return features afterwards.
   * @param datasets - The datasets list to read as the input stream.
   * @param isAdv - The boolean to tell the reader whether to read in the advanced
   * fashion.
   * @exception Exception - Any specific exceptions thrown by the individual reader
   * for failure.
   */
  public void openReader(ArrayList<String> datasets, boolean isAdv) throws Exception
  {
    // init must have run first, because this uses the session and the log file it stored.
    this.fmeGeometryTools_ = this.fmeSession_.getGeometryTools();
    this.parser_ = new FeatureParser();
    // Only the first dataset in the list is opened.
    this.dataset_ = datasets.get(0);
    File inputFile = new File(this.dataset_);
        
    // A name shorter than four characters cannot end in ".tfs", and checking the length first
    // keeps substring from failing. On either failure no file is opened, inputFile_ stays null and
    // closeReader does nothing.
    if (this.dataset_.length() < 4)
    {
      gLogFile.logMessageString("The dataset specified has an incorrect " + 
                                "extension.", 2);
      return;
    }
    else if (!this.dataset_.substring(
                      this.dataset_.length()-4).equalsIgnoreCase(".tfs"))
    {
      gLogFile.logMessageString("The dataset specified has an incorrect " + 
                                "extension.", 2);
      return;
    }
    
    // isAdvance_ must be set before openHelper, which opens the second reader only when it is
    // true.
    if (isAdv)
    {
      this.isAdvance_ = isAdv;
      gLogFile.logMessageString("Opening the TFS_VARIABLESCHEMA Format File " +
                                "Reader on dataset " + this.dataset_, 
                                0);
    }
    else
    {
      gLogFile.logMessageString("Opening the TFS_FIXEDSCHEMA Format File Reader " + 
                                "on dataset " + this.dataset_, 
                                0);
    }
    this.openHelper(inputFile);
    // The header is read right after opening, so the first readFeature starts at the first feature
    // line.
    readHeader();
  }//end FeatureReader::openReader()
  

  /**
   * The reader specific method which allows a reader to close the file handles and
   * perform any closing operations.
   * @exception Exception - The file cannot be closed for reading and 
   * any specific exceptions thrown by the individual reader for failure.
   */
  public void closeReader() throws Exception
  {
    // Nothing was opened when the extension check failed, so there is nothing to close.
    if (this.inputFile_ == null)
    {
      return;
    }
    
    try
    {
      this.inputFile_.close();
      // attrFileSchema_ is opened only in advanced mode.
      if (this.isAdvance_)
      {
        this.attrFileSchema_.close();
      }
    }
    catch (IOException ie)
    {
      throw new Exception("File stream for the Reader " + 
                          "cannot be properly closed.");
    }
  }//end FeatureReader::closeReader()
  

  /**
   * The method called by the reader to read each feature for the user.
   * @param fmeFeature - The feature the reader has created to have filled in.
   * @return The filled in feature, or null when there is nothing more to read
   * or the feature could not be read.
   * @exception Exception - Any specific exceptions thrown by the individual reader for failure.
   */
  public IFMEFeature readFeature(IFMEFeature fmeFeature) throws Exception
  {
    // Algorithm:
    // Read the feature type and the attributes.
    // Read the geometry.
    // If the geometry is a bad read in geometry then something is corrupted.
    // Return the feature, or null back to have it deleted by the factory.
    String line = "";
    IFMEGeometry geometry = null;
    IFMEFeature feature = null;
    ArrayList<String> tokens = new ArrayList<String>();
    // Each feature is read in three steps, in order: a line with the feature type (or END_FILE),
    // the brace-delimited attribute block, and one line holding the whole geometry.
    tokens = parser_.tokenizeLineFromFile(this.inputFile_);
    
    // If there is a read error on the input file, return null to have it deleted.
    if (tokens.size() == 0)
    {
      // An empty token list means nothing more can be read; null tells the caller there is no
      // feature.
      return null;
    }
    
    line = tokens.get(0);
    // If it hits the end of this file, return null to have it deleted.
    if (line.equals("END_FILE"))
    {
      return null;
    }

    // Set the Feature Type in the feature
    fmeFeature.setFeatureType(line);

    // Call the readAttributes() method.
    feature = this.readAttributes(fmeFeature);
    if (feature == null)
    {
      return null;
    }

    // Call the readFeatureGeometry() method.
    tokens = parser_.tokenizeLineFromFile(this.inputFile_);
    geometry = this.readFeatureGeometry(tokens);
    if (geometry == null)
    {
      return null;
    }

    feature.setGeometry(geometry);
    // The local handle is disposed only after setGeometry has used it.
    geometry.dispose();
    
    // The attribute tfs_type must be set and the coordinate system too.
    feature.setStringAttribute("tfs_type", this.tfsType);
    // coordSys_ is read once from the header and is the same for every feature. It is empty when
    // the header gave none or the definition failed.
    feature.setCoordSys(this.coordSys_);
    
    return feature;
  }//end FeatureReader::readFeature()
  
  
  /**
   * The method called by the reader to read the fixed schema of a
   * TFS file.  It does not read any schema and always returns null.
   * @param fmeFeature - The schema the reader has created to have filled in.
   */
  public IFMEFeature readFixedSchema(IFMEFeature fmeFeature)
  {
    // No schema feature is ever produced for the fixed-schema reader.
    return null;
  }//end FeatureReader::readFixedSchema()
  

  /**
   * The method called by the reader to read the variable schema of a
   * TFS file.  The schema is only read once; later calls return null.
   * @param fmeFeature - The schema the reader has created to have filled in.
   * @return The schema feature, or null if the schema was already read or
   * could not be read.
   * @exception Exception - Any specific exceptions thrown by the individual reader for failure.
   */
  public IFMEFeature readVariableSchema(IFMEFeature fmeFeature) throws Exception
  {
    // Only the first complete read returns the schema. Because it uses the second reader, reading
    // the schema never moves the feature position in inputFile_.
    if (schemaRead_)
    {
      return null;
    }

    // The algorithm:
    // Try reading the attribute tag, if it doesn't exist,
    // then the document isn't recognized.
    // Get the Feature Type
    String line = parser_.readLine(this.attrFileSchema_);
    if (!line.equals("FEATURE_SCHEMA_DEFINITION"))
    {
      gLogFile.logMessageString("The attribute definition start tag was " + 
                                "not found.", 2);
      return null;
    }
    
    // The line after the start tag gives the feature type name.
    line = parser_.tokenizeLineFromFile(this.attrFileSchema_).get(0);
    
    fmeFeature.setFeatureType(line);

    // Until END has been reported, store all the attribute/type pairs.
    ArrayList<String> tokens = parser_.tokenizeLineFromFile(this.attrFileSchema_);
    // schemaRead_ becomes true only at END; the continue then drops back to this condition and
    // leaves the loop. Running out of lines also leaves the loop, with schemaRead_ still false.
    while (!schemaRead_ && !tokens.isEmpty())
    {
      line = tokens.get(0);
      if (line.equals("END"))
      {
        schemaRead_ = true;
        continue;
      }
    
      if (tokens.size() != 2)
      {
        gLogFile.logMessageString("The attribute definition read is not a pair " + 
                                  "of values, it should be a name/type pair.",
                                  2);
        return null;
      }
      
      // Set the Attribute and Type in the feature
      String attributeName = tokens.get(0);
      String attributeType = tokens.get(1);
      // Pairs are added in the order they appear in the file.
      fmeFeature.setSequencedAttribute(attributeName, attributeType);
        
      tokens = parser_.tokenizeLineFromFile(this.attrFileSchema_);
    }
    
    if (!schemaRead_)
    {
      gLogFile.logMessageString("The attribute definition end tag was not found.", 
                                2);
      return null;
    }
    
    // The geometry types and geometry attributes this reader can produce.
    fmeFeature.setStringAttribute("fme_geometry{0}", "tfs_point");
    fmeFeature.setStringAttribute("fme_geometry{1}", "tfs_line");
    fmeFeature.setStringAttribute("fme_geometry{2}", "tfs_polygon");
    fmeFeature.setStringAttribute("fme_geometry{3}", "tfs_arc");
    fmeFeature.setStringAttribute("fme_geomattr{3}.fme_primary_axis", "number(31,15)");
    fmeFeature.setStringAttribute("fme_geomattr{3}.fme_secondary_axis", "number(31,15)");
    fmeFeature.setStringAttribute("fme_geomattr{3}.fme_rotation", "number(31,15)");
    fmeFeature.setStringAttribute("fme_geomattr{3}.fme_start_angle", "number(31,15)");
    fmeFeature.setStringAttribute("fme_geomattr{3}.fme_sweep_angle", "number(31,15)");
    fmeFeature.setStringAttribute("fme_geometry{4}", "tfs_text");  
    fmeFeature.setStringAttribute("fme_geometry{5}", "tfs_multi_text"); 
    fmeFeature.setStringAttribute("fme_geometry{6}", "tfs_ellipse");
    fmeFeature.setStringAttribute("fme_geomattr{6}.fme_primary_axis", "number(31,15)");
    fmeFeature.setStringAttribute("fme_geomattr{6}.fme_secondary_axis", "number(31,15)");
    fmeFeature.setStringAttribute("fme_geomattr{6}.fme_rotation", "number(31,15)");
    fmeFeature.setStringAttribute("fme_geometry{7}", "tfs_collection");
    fmeFeature.setStringAttribute("fme_geometry{8}", "tfs_null");
  
    return fmeFeature;
  }//end FeatureReader::readVariableSchema()


  /**
   * The method to read the header of the input file.  This method will call the utility
   * method that will help advance the file pointer past the attribute schema definition.
   * @exception Exception - Any specific exceptions thrown by the individual reader for failure.
   */
  private void readHeader() throws Exception
  {
    // The algorithm:
    // Read the version number and store that, 
    // skip the schema definition,
    // then read in the coordinate system and store it.
    String line = "";
    ArrayList<String> coordSysTokens = new ArrayList<String>();    
    // The first line of the main reader is the version; it must be read before the schema is
    // skipped.
    ArrayList<String> tokens = parser_.tokenizeLineFromFile(inputFile_);
    
    if (this.isAdvance_)
    {
      // Set the attribute file schema's file pointer to the attribute tag.
      tokens = parser_.tokenizeLineFromFile(this.attrFileSchema_);
    }
    if (tokens.size() == 0)
    {
      gLogFile.logMessageString("The feature dataset is empty.", 
                             0);
      return ;
    }
    
    line = tokens.get(0);

    this.versionNum_ = line;
    gLogFile.logMessageString("Reader Name: " + this.readerTypeName_, 
                              0);
    gLogFile.logMessageString("Reader Keyword: " + this.readerKeyword_, 
                              0);
    gLogFile.logMessageString("Reader Version Number: " + this.versionNum_, 
                              0);
    
    // Advance the file pointer past the attribute schema.
    this.setFilePointerPastSchemaDef();
    
    // The coordinate system line must directly follow the schema END line. An empty line leaves
    // coordSys_ empty.
    coordSysTokens = parser_.tokenizeLineFromFile(inputFile_);
    
    if (coordSysTokens.size() > 0)
    {
      if (coordSysTokens.size() == 1)
      {
        // A single token is used as the coordinate system name directly.
        this.coordSys_ = coordSysTokens.get(0);
      }
      else
      {
        // Otherwise the tokens after the first one form an OGC definition.
        String ogcDef = "";
        // Index 0 is skipped and the remaining tokens are joined with a space between them, so a
        // quoted name such as "WGS 84" keeps its space; for example, tokens A, B and C give "B C".
        for (int i = 1; i < coordSysTokens.size(); i++)
        {
          ogcDef += (i > 1 ? " " : "") + coordSysTokens.get(i);
        }
        
        try
        {
          // Set the coord system.
          this.coordSys_ = "";
          // The value returned here is the coordinate system set on every feature.
          this.coordSys_ = gCoordSysMan.defineCoordSysFromOGCDef(ogcDef, this.coordSys_);
        }
        catch (FMEException fe)
        {
          gLogFile.logMessageString("Could not set the coordinate system to " + ogcDef + 
                                    ", which is specified in file " + this.dataset_ + ".",
                                    2);
        }
      }
    }
  }//end FeatureReader::readHeader()
  

  /**
   * An utility method to help the reader advance the file pointer of the input
   * file past the END tag of the attribute schema definition.
   * @exception Exception - Any specific exceptions thrown by the individual reader for failure.
   */
  private void setFilePointerPastSchemaDef() throws Exception
  {
    // Consumes lines through the first one equal to END, so the line after it is the next one
    // readHeader reads.
    String line = parser_.readLine(this.inputFile_);
    while (!line.equals("END"))
    {
      if (line.length() == 0)
      {
        gLogFile.logMessageString("The attribute definition end tag was not found.", 
                                  2);
      }
      line = parser_.readLine(this.inputFile_);
    }
  }//end FeatureReader::setFilePointerPastSchemaDef()
  

  /**
   * The utility method to help in reading the attributes of a feature and handling
   * the different data elements given in a line of attributes in the input file.
   * @param fmeFeature - The IFMEFeature object where the attributes are stored after
   *                    reading in the file.
   * @return The IFMEFeature object that gets returned after the attributes from the
   *         features are loaded into the IFMEFeature.  If loading the attributes from
   *         the feature is unsuccessful, a null is returned.
   *
   * The attribute section of the feature is in the format =>
   * {
   * ...  List of Attributes, one name and optional value per line
   * }
   */
  private IFMEFeature readAttributes(IFMEFeature fmeFeature)
    throws Exception
  {
    ArrayList<String> tokens = new ArrayList<String>();
    tokens = parser_.tokenizeLineFromFile(this.inputFile_);
    
    if (tokens.isEmpty())
    {
      gLogFile.logMessageString("Error in reading the attributes of dataset.", 
                                2);
      return null;
    }
    
    // The block must open with a line whose first token is "{".
    String token = tokens.get(0);
    
    if (!token.equals("{"))
    {
      gLogFile.logMessageString("Error in reading the attributes of dataset.", 
                                2);
      return null;
    }
    
    tokens = parser_.tokenizeLineFromFile(this.inputFile_);
    
    if (tokens.isEmpty())
    {
      gLogFile.logMessageString("Error in reading the attributes of dataset.", 
                                2);
      return null;
    }
    
    token = tokens.get(0);
    
    String attribute = "";
    String attribValue = "";
    
    // Each line holds a name and an optional value, and tokens past the second are ignored. An
    // empty line before "}" ends the read with null, so a missing brace cannot keep the loop
    // going.
    while (!token.equals("}"))
    {
      attribute = token;
      if (tokens.size() == 1)
      // if the attribute does not have a value, default to blank value.
      {
        attribValue = "";
      }
      else
      {
        attribValue = tokens.get(1);
      }
      fmeFeature.setStringAttribute(attribute, attribValue);
        
      tokens = parser_.tokenizeLineFromFile(this.inputFile_);
    
      if (tokens.isEmpty())
      {
        gLogFile.logMessageString("Error in reading the attributes of dataset.", 
                                  2);
        return null;
      }
      token = tokens.get(0);
    }
    
    return fmeFeature;
  }//end FeatureReader::readAttributes()
  

  /**
   * Creates a point geometry.
   * @param geometryTokens - The tokens of the point geometry: the type, the
   * x and y coordinates, an optional z coordinate and the END tag.
   * @return - The IFMEPoint object that gets returned after the geometry is created.
   *          If creating the geometry is unsuccessful, a null is returned.
   */
  private IFMEPoint readPoint(ArrayList<String> geometryTokens)
  {
    // algorithm:
    //   Need to differentiate between a 3-D point and a 2-D point.
    //   Get coordinates and make one using those.

    int threeD = 0;
    int count = 1;
    
    // extractGeometry overwrites endIndex on every nested read. Each reader saves the value on
    // entry and puts it back before a successful return. That way, after readIntermediateGeometry
    // returns, the caller sees the index just past the child segment in its own list, not an index
    // left by the child's own nested reads.
    int lastEndIndex = this.endIndex;
    // A point is the keyword, x, y, an optional z and END. "point 1 2 END" has 4 tokens and "point
    // 1 2 3 END" has 5; any other size is rejected before parsing.
    if (geometryTokens.size() == 5)
    {
      threeD = 1;
    }
    else if (geometryTokens.size() == 4)
    {
      threeD = 0;
    }
    else
    {
      gLogFile.logMessageString("Format of read geometry is invalid.", 
                                2);
      return null;
    }

    // Double.parseDouble throws NumberFormatException for a token that is not a number. It is not
    // caught in this class, so it leaves readFeature as an exception rather than as a null.
    double x = Double.parseDouble(geometryTokens.get(count++));
    double y = Double.parseDouble(geometryTokens.get(count++));
    
    IFMEPoint fmePoint = null;
    if (threeD == 1)
    {
      double z = Double.parseDouble(geometryTokens.get(count++));
      fmePoint = fmeGeometryTools_.createPointXYZ(x, y, z);
    }
    else
    {
      fmePoint = fmeGeometryTools_.createPointXY(x, y);
    }

    this.endIndex = lastEndIndex;
    return fmePoint;
  }//end FeatureReader::readPoint()


  /**
   * Creates a multipoint geometry.
   * @param geometryTokens - The tokens of the multipoint geometry, which
   * contain point geometries.
   * @return - The IFMEMultiPoint object that gets returned after the geometry is created.
   *          If creating the geometry is unsuccessful, a null is returned.
   */
  private IFMEMultiPoint readMultiPoint(ArrayList<String> geometryTokens)
  {
    int count = 1;
    int lastEndIndex = this.endIndex;
    int numOfTokens = geometryTokens.size();
    
    IFMEGeometry newGeometry = null;
    IFMEPoint point = null;
    IFMEMultiPoint multiPoint = fmeGeometryTools_.createMultiPoint();
    if (multiPoint == null)
    {
      return null;
    }
    
    // Children occupy indices 1 to size-2, because index 0 is the keyword and the last token is
    // this geometry's own END. Example: "multipoint point 0 0 END point 1 1 END END" has 10
    // tokens. The points start at 1 and 5, and the loop stops when count reaches 9.
    while (count < (numOfTokens -1))
    {
      newGeometry = this.readIntermediateGeometry(geometryTokens, count);
      if (newGeometry == null)
      {
        multiPoint.dispose();
        return null;
      }
      
      // endIndex has to be taken right after the child read: it is the index past that child's END
      // in this list, and the next readIntermediateGeometry call overwrites it.
      count = this.endIndex;
      if (!(newGeometry instanceof IFMEPoint))
      {
        gLogFile.logMessageString("Geometry specified cannot be casted to needed geometry.", 
                                  2);
        multiPoint.dispose();
        newGeometry.dispose();
        return null;         
      }
      
      point = (IFMEPoint)newGeometry;
      // The part is appended before the local handle is disposed; the dispose has to stay after
      // the call that uses it.
      multiPoint.appendPart(point);
      newGeometry.dispose();
    }
    
    this.endIndex = lastEndIndex;
    return multiPoint;
  }//end FeatureReader::readMultiPoint()
  

  /**
   * Delegates to the different arc geometry readers.
   * @param geometryTokens - The tokens of the arc geometry.
   * @param stringType - The type of the arc passed in to help determine which
   * of the arc read methods to delegate work to.
   * @return - The IFMEArc object that gets returned after the geometry is created.
   *          If creating the geometry is unsuccessful, a null is returned.
   */
  private IFMEArc readArc(ArrayList<String> geometryTokens, String stringType)
  {
    if (stringType.equals("arcbcp"))
    {
      return this.readArcBCP(geometryTokens);
    }
    else if (stringType.equals("arcbb"))
    {
      return this.readArcBB(geometryTokens);
    }
    else
    {
      // Any type other than arcbcp and arcbb is read as three points; readGeometry sends only the
      // three arc keywords here.
      return this.readArcB3P(geometryTokens);
    }
  }//end FeatureReader::readArc()
  

  /**
   * Creates an arc by its center point.
   * @param geometryTokens - The tokens of the arcbcp geometry: the center point,
   * the primary axis, secondary axis, rotation, start angle and sweep angle,
   * optionally followed by a start point and an end point.
   * @return - The IFMEArc object that gets returned after the geometry is created.
   *          If creating the geometry is unsuccessful, a null is returned.
   */
  private IFMEArc readArcBCP(ArrayList<String> geometryTokens)
  { 
    double primaryAxis = 0.0;
    double secondaryAxis = 0.0;
    double rotation = 0.0;
    double startAngle = 0.0;
    double sweepAngle = 0.0;
    
    int count = 1;
    int lastEndIndex = this.endIndex;
    
    IFMEPoint centerPoint = null;
    IFMEPoint startPoint = null;
    IFMEPoint endPoint = null;
    IFMEArc fmeArc;
    IFMEGeometry newGeometry = this.readIntermediateGeometry(geometryTokens, count);
    if (newGeometry == null)
    {
      return null;
    }
    
    if (!(newGeometry instanceof IFMEPoint))
    {
      gLogFile.logMessageString("Geometry specified cannot be casted to needed geometry.", 
                                2);
      newGeometry.dispose();
      return null;     
    }
    
    centerPoint = (IFMEPoint)newGeometry;
    count = this.endIndex;

    // After the center point there must be five numbers plus at least one more token, either END
    // or the start point. Example: "arcbcp point 0 0 END 1 2 3 4 5 END" has 11 tokens. The center
    // spans 1 to 4 and count is 5, so the check passes because 11 > 10.
    if (geometryTokens.size() <= count + 5)
    {
      gLogFile.logMessageString("Format of read geometry is invalid.", 
                                2);
      centerPoint.dispose();
      return null;     
    }
    // The five numbers reach the arc factory in file order, so reordering these reads changes
    // which argument each value lands in.
    primaryAxis = Double.parseDouble(geometryTokens.get(count++));
    secondaryAxis = Double.parseDouble(geometryTokens.get(count++));
    rotation = Double.parseDouble(geometryTokens.get(count++));
    startAngle = Double.parseDouble(geometryTokens.get(count++));
    sweepAngle = Double.parseDouble(geometryTokens.get(count++));

    // END straight after the numbers means the arc has no start and end points; anything else must
    // be two point geometries.
    if (geometryTokens.get(count).equals("END"))
    {
      // there are no start and end points.
      fmeArc = fmeGeometryTools_.createArcByCenterPoint(centerPoint, primaryAxis, secondaryAxis,
                                                      rotation, startAngle, sweepAngle);
    }
    else
    {
      // Has start and end points
      newGeometry = this.readIntermediateGeometry(geometryTokens, count);
      if (newGeometry == null)
      {
        centerPoint.dispose();
        return null;
      }
      
      if (!(newGeometry instanceof IFMEPoint))
      {
        gLogFile.logMessageString("Geometry specified cannot be casted to needed geometry.", 
                                  2);
        centerPoint.dispose();
        newGeometry.dispose();
        return null;     
      }
      startPoint = (IFMEPoint)newGeometry;
      
      newGeometry = this.readIntermediateGeometry(geometryTokens, this.endIndex);
      if (newGeometry == null)
      {
        centerPoint.dispose();
        startPoint.dispose();
        return null;
      }
      
      if (!(newGeometry instanceof IFMEPoint))
      {
        gLogFile.logMessageString("Geometry specified cannot be casted to needed geometry.", 
                                  2);
        centerPoint.dispose();
        startPoint.dispose();
        newGeometry.dispose();
        return null;     
      }
      endPoint = (IFMEPoint)newGeometry;
      count = this.endIndex;
      fmeArc = fmeGeometryTools_.createArcByCenterPointSE( centerPoint, primaryAxis, secondaryAxis, 
             rotation, startAngle, sweepAngle, startPoint, endPoint);
      startPoint.dispose();
      endPoint.dispose();
    }
    centerPoint.dispose();
    this.endIndex = lastEndIndex;
    
    if (fmeArc == null)
    {
      return null;
    }
    
    return fmeArc;
  }//end FeatureReader::readArcBCP()
  

  /**
   * Creates an arc by bulge.
   * @param geometryTokens - The tokens of the arcbb geometry: the start point,
   * the end point and the bulge.
   * @return - The IFMEArc object that gets returned after the geometry is created.
   *          If creating the geometry is unsuccessful, a null is returned.
   */
  private IFMEArc readArcBB(ArrayList<String> geometryTokens)
  {
    double bulge = 0.0;
    
    int count = 1;
    int lastEndIndex = this.endIndex;
    
    IFMEPoint startPoint = null;
    IFMEPoint endPoint = null;
    IFMEArc fmeArc;
    IFMEGeometry newGeometry = this.readIntermediateGeometry(geometryTokens, count);
    if (newGeometry == null)
    {
      return null;
    }
    if (!(newGeometry instanceof IFMEPoint))
    {
      gLogFile.logMessageString("Geometry specified cannot be casted to needed geometry.", 
                                2);
      newGeometry.dispose();
      return null;     
    }
    
    startPoint = (IFMEPoint)newGeometry;
    
    newGeometry = this.readIntermediateGeometry(geometryTokens, this.endIndex);
    if (newGeometry == null)
    {
      startPoint.dispose();
      return null;
    }
    if (!(newGeometry instanceof IFMEPoint))
    {
      gLogFile.logMessageString("Geometry specified cannot be casted to needed geometry.", 
                                2);
      startPoint.dispose();
      newGeometry.dispose();
      return null;     
    }
    endPoint = (IFMEPoint)newGeometry;
    count = this.endIndex;
    
    // After the end point come the bulge and the closing END. Example: "arcbb point 0 0 END point
    // 1 1 END 0.5 END" has 11 tokens and count is 9 here, so it passes because 11 > 10.
    if (geometryTokens.size() <= count + 1)
    {
      gLogFile.logMessageString("Format of read geometry is invalid.", 
                                2);
      startPoint.dispose();
      endPoint.dispose();
      return null;     
    }
    
    bulge = Double.parseDouble(geometryTokens.get(count++));
    
    fmeArc = fmeGeometryTools_.createArcByBulge(startPoint, endPoint, bulge);
    startPoint.dispose();
    endPoint.dispose();
    
    if (fmeArc == null)
    {
      return null;
    }
    
    this.endIndex = lastEndIndex;
    return fmeArc;
  }//end FeatureReader::readArcBB()
  

  /**
   * Creates an arc by three points.
   * @param geometryTokens - The tokens of the arcb3p geometry: the start point,
   * the mid point and the end point.
   * @return - The IFMEArc object that gets returned after the geometry is created.
   *          If creating the geometry is unsuccessful, a null is returned.
   */
  private IFMEArc readArcB3P(ArrayList<String> geometryTokens)
  {
    int count = 1;
    int lastEndIndex = this.endIndex;
    
    IFMEPoint startPoint = null;
    IFMEPoint midPoint = null;
    IFMEPoint endPoint = null;
    IFMEArc fmeArc;
    IFMEGeometry newGeometry = this.readIntermediateGeometry(geometryTokens, count);
    if (newGeometry == null)
    {
      return null;
    }
    
    if (!(newGeometry instanceof IFMEPoint))
    {
      gLogFile.logMessageString("Geometry specified cannot be casted to needed geometry.", 
                                2);
      newGeometry.dispose();
      return null;     
    }
    startPoint = (IFMEPoint)newGeometry;
    
    newGeometry = this.readIntermediateGeometry(geometryTokens, this.endIndex);
    if (newGeometry == null)
    {
      startPoint.dispose();
      return null;
    }
    if (!(newGeometry instanceof IFMEPoint))
    {
      gLogFile.logMessageString("Geometry specified cannot be casted to needed geometry.", 
                                2);
      startPoint.dispose();
      newGeometry.dispose();
      return null;     
    }
    
    midPoint = (IFMEPoint)newGeometry;

    newGeometry = this.readIntermediateGeometry(geometryTokens, this.endIndex);
    if (newGeometry == null)
    {
      startPoint.dispose();
      midPoint.dispose();
      return null;
    }
    if (!(newGeometry instanceof IFMEPoint))
    {
      gLogFile.logMessageString("Geometry specified cannot be casted to needed geometry.", 
                                2);
      startPoint.dispose();
      midPoint.dispose();
      newGeometry.dispose();
      return null;     
    }
    
    endPoint = (IFMEPoint)newGeometry;
    count = this.endIndex;

    fmeArc = fmeGeometryTools_.createArcBy3Points(startPoint, midPoint, endPoint);
    startPoint.dispose();
    midPoint.dispose();
    endPoint.dispose();
    
    if (fmeArc == null)
    {
      return null;
    }
    
    this.endIndex = lastEndIndex;
    return fmeArc;
  }//end FeatureReader::readArcB3P()


  /**
   * Creates a line geometry.
   * @param geometryTokens - The tokens of the line geometry: the type, the
   * dimension (2 or 3), the coordinates of each vertex and the END tag.
   * @return - The IFMELine object that gets returned after the geometry is created.
   *          If creating the geometry is unsuccessful, a null is returned.
   */
  private IFMELine readLine(ArrayList<String> geometryTokens)
  {
    // algorithm:
    //    Determine the dimension
    //    For the number of vertices
    //    Store the x and y values in the respective data stores.

    int dimension = 0;
    int numVertices = 0;
    String dimensionToken = "";
    int count = 1;
    int delta = 2;
    int lastEndIndex = this.endIndex;
    
    if (count < geometryTokens.size())
    {
      dimensionToken = geometryTokens.get(count++);
    }
    else
    {
      gLogFile.logMessageString("Format of read geometry is invalid.", 
                                2);
      return null;
    }
    
    // Only the exact strings "2" and "3" are accepted as the dimension.
    if (dimensionToken.equals("3"))
    {
      dimension = 3;
      delta = 3;
    }
    else if (dimensionToken.equals("2"))
    {
      dimension = 2;
      delta = 2;
    }
    else
    {
      gLogFile.logMessageString("Format of read geometry is invalid.", 
                                2);
      return null;
    }

    // Subtracting 3 removes the keyword, the dimension token and END; the rest must split evenly
    // into vertices. Example: "line 2 0 0 1 1 END" has 7 tokens, giving 4 / 2 = 2 vertices. "line
    // 3 0 0 0 1 1 1 END" has 9, giving 6 / 3 = 2.
    if (((geometryTokens.size()-3)  % delta) != 0)
    {
      gLogFile.logMessageString("Format of read geometry is invalid.", 
                                2);
      return null;
    }
    numVertices = (geometryTokens.size() - 3) / delta;
    
    double [] xarray = new double[numVertices];
    double [] yarray = new double[numVertices];
    // zarray is filled only for dimension 3; for 2-D lines it stays at zero and is not passed on.
    double [] zarray = new double[numVertices];
    
    for (int i=0; i < numVertices; i++)
    {
      xarray[i] = Double.parseDouble(geometryTokens.get(count++));
      yarray[i] = Double.parseDouble(geometryTokens.get(count++));
      if (dimension == 3)
      {
        zarray[i] = Double.parseDouble(geometryTokens.get(count++));
      }
    }

    IFMELine fmeLine;
    if (dimension == 3)
    {
      fmeLine = fmeGeometryTools_.createLineXYZ(numVertices, xarray, yarray, zarray);
    }
    else
    {
      fmeLine = fmeGeometryTools_.createLineXY(numVertices, xarray, yarray);
    }
    
    if (fmeLine == null)
    {
      return null;
    }
    this.endIndex = lastEndIndex;
    return fmeLine;
  }//end FeatureReader::readLine()


  /**
   * Creates a path geometry.
   * @param geometryTokens - The tokens of the path geometry, which contain
   * curve geometries.
   * @return - The IFMEPath object that gets returned after the geometry is created.
   *          If creating the geometry is unsuccessful, a null is returned.
   */
  private IFMEPath readPath(ArrayList<String> geometryTokens)
  {
    int count = 1;
    int lastEndIndex = this.endIndex;
    int numOfTokens = geometryTokens.size();
    
    IFMEGeometry newGeometry = null;
    IFMECurve fmeCurve = null;
    IFMEPath fmePath = fmeGeometryTools_.createPath();
    if (fmePath == null)
    {
      return null;
    }
    
    while (count < (numOfTokens -1))
    {
      newGeometry = this.readIntermediateGeometry(geometryTokens, count);
      if (newGeometry == null)
      {
        fmePath.dispose();
        return null;
      }
      if (!(newGeometry instanceof IFMECurve))
      {
        gLogFile.logMessageString("Geometry specified cannot be casted to needed geometry.", 
                                  2);
        fmePath.dispose();
        newGeometry.dispose();
        return null;     
      }
      
      fmeCurve = (IFMECurve)newGeometry;
      count = this.endIndex;
      fmePath.appendCurve(fmeCurve);
      fmeCurve.dispose();
    }
    
    this.endIndex = lastEndIndex;
    return fmePath;
  }//end FeatureReader::readPath()


  /**
   * Creates a multicurve geometry.
   * @param geometryTokens - The tokens of the multicurve geometry, which contain
   * curve geometries.
   * @return - The IFMEMultiCurve object that gets returned after the geometry is created.
   *          If creating the geometry is unsuccessful, a null is returned.
   */
  private IFMEMultiCurve readMultiCurve(ArrayList<String> geometryTokens)
  {
    int count = 1;
    int lastEndIndex = this.endIndex;
    int numOfTokens = geometryTokens.size();
    
    IFMEGeometry newGeometry = null;
    IFMECurve fmeCurve = null;
    IFMEMultiCurve fmeMultiCurve = fmeGeometryTools_.createMultiCurve();
    if (fmeMultiCurve == null)
    {
      return null;
    }
    
    while (count < (numOfTokens -1))
    {
      newGeometry = this.readIntermediateGeometry(geometryTokens, count);
      if (newGeometry == null)
      {
        fmeMultiCurve.dispose();
        return null;
      }
      
      if (!(newGeometry instanceof IFMECurve))
      {
        gLogFile.logMessageString("Geometry specified cannot be casted to needed geometry.", 
                                  2);
        fmeMultiCurve.dispose();
        newGeometry.dispose();
        return null;     
      }
      
      fmeCurve = (IFMECurve)newGeometry;  
      count = this.endIndex;
      fmeMultiCurve.appendPart(fmeCurve);
      fmeCurve.dispose();
    }
    
    this.endIndex = lastEndIndex;
    return fmeMultiCurve;
  }//end FeatureReader::readMultiCurve()


  /**
   * Creates a polygon geometry.
   * @param geometryTokens - The tokens of the polygon geometry, which contain
   * the boundary curve.
   * @return - The IFMEPolygon object that gets returned after the geometry is created.
   *          If creating the geometry is unsuccessful, a null is returned.
   */
  private IFMEPolygon readPolygon(ArrayList<String> geometryTokens)
  {
    int count = 1;
    int lastEndIndex = this.endIndex;
    
    IFMEGeometry newGeometry = null;
    IFMECurve fmeCurve = null;
    IFMEPolygon fmePolygon;
    
    // Only the first child becomes the boundary; tokens after it up to the closing END are not
    // read.
    newGeometry = this.readIntermediateGeometry(geometryTokens, count);
    if (newGeometry == null)
    {
      return null;
    }
    
    if (!(newGeometry instanceof IFMECurve))
    {
      gLogFile.logMessageString("Geometry specified cannot be casted to needed geometry.", 
                                2);
      newGeometry.dispose();
      return null;     
    }
    
    fmeCurve = (IFMECurve)newGeometry;
    count = this.endIndex;
    fmePolygon = fmeGeometryTools_.createPolygonByCurve(fmeCurve);
    fmeCurve.dispose();
    
    if (fmePolygon == null)
    {
      return null;
    }
    
    this.endIndex = lastEndIndex;
    return fmePolygon;
  }//end FeatureReader::readPolygon()


  /**
   * Creates an ellipse geometry.
   * @param geometryTokens - The tokens of the ellipse geometry, which contain
   * an arc geometry.
   * @return - The IFMEEllipse object that gets returned after the geometry is created.
   *          If creating the geometry is unsuccessful, a null is returned.
   */
  private IFMEEllipse readEllipse(ArrayList<String> geometryTokens)
  {
    int count = 1;
    int lastEndIndex = this.endIndex;
    
    IFMEGeometry newGeometry = null;
    IFMEArc fmeArc = null;
    IFMEEllipse fmeEllipse;
    
    newGeometry = this.readIntermediateGeometry(geometryTokens, count);
    if (newGeometry == null)
    {
      return null;
    }
    
    // An ellipse is built only from an arc child, for example "ellipse arcb3p ... END END".
    if (!(newGeometry instanceof IFMEArc))
    {
      gLogFile.logMessageString("Geometry specified cannot be casted to needed geometry.", 
                                2);
      newGeometry.dispose();
      return null;     
    }
    
    fmeArc = (IFMEArc)newGeometry;  
    count = this.endIndex;
    fmeEllipse = fmeGeometryTools_.createEllipseByArc(fmeArc);
    fmeArc.dispose();
    
    if (fmeEllipse == null)
    {
      return null;
    }
    
    this.endIndex = lastEndIndex;
    return fmeEllipse;
  }//end FeatureReader::readEllipse()


  /**
   * Creates a donut geometry.
   * @param geometryTokens - The tokens of the donut geometry: the outer boundary
   * followed by the inner boundaries, each a simple area or a curve.
   * @return - The IFMEDonut object that gets returned after the geometry is created.
   *          If creating the geometry is unsuccessful, a null is returned.
   */
  private IFMEDonut readDonut(ArrayList<String> geometryTokens)
  {
    int count = 1;
    int lastEndIndex = this.endIndex;
    int numOfTokens = geometryTokens.size();
    
    IFMEGeometry newGeometry = null;
    IFMESimpleArea simpleArea = null;
    IFMECurve fmeCurve = null;
    IFMEDonut fmeDonut;
    
    newGeometry = this.readIntermediateGeometry(geometryTokens, count);
    if (newGeometry == null)
    {
      return null;
    }
    
    // The first child is the outer boundary and may be a simple area or a curve. Every later child
    // becomes an inner boundary of either kind.
    if (newGeometry instanceof IFMESimpleArea)
    {
      simpleArea = (IFMESimpleArea)newGeometry;
      fmeDonut = fmeGeometryTools_.createDonutBySimpleArea(simpleArea);
      simpleArea.dispose();
    }
    else if (newGeometry instanceof IFMECurve)
    {
      fmeCurve = (IFMECurve) newGeometry;
      fmeDonut = fmeGeometryTools_.createDonutByCurve(fmeCurve);
      fmeCurve.dispose();
    }
    else
    {
      gLogFile.logMessageString("Geometry specified cannot be casted to needed geometry.", 
                                2);
      newGeometry.dispose();
      return null;     
    }    
    
    count = this.endIndex;
    if (fmeDonut == null)
    {
      return null;
    }
    
    // Inner boundaries follow the same index rule as the multi readers and run up to the donut's
    // own closing END.
    while (count < (numOfTokens -1))
    {
      newGeometry = this.readIntermediateGeometry(geometryTokens, count);
      if (newGeometry == null)
      {
        fmeDonut.dispose();
        return null;
      }
      
      if (newGeometry instanceof IFMESimpleArea)
      {
        simpleArea = (IFMESimpleArea)newGeometry;
        fmeDonut.addInnerBoundarySimpleArea(simpleArea);
        simpleArea.dispose();
      }
      else if (newGeometry instanceof IFMECurve)
      {
        fmeCurve = (IFMECurve) newGeometry;
        fmeDonut.addInnerBoundaryCurve(fmeCurve);
        fmeCurve.dispose();
      }
      else
      {
        gLogFile.logMessageString("Geometry specified cannot be casted to needed geometry.", 
                                  2);
        newGeometry.dispose();
        fmeDonut.dispose();
        return null;     
      }
      count = this.endIndex;      
    }
    
    this.endIndex = lastEndIndex;
    return fmeDonut;
  }//end FeatureReader::readDonut()
  

  /**
   * Creates a multiarea geometry.
   * @param geometryTokens - The tokens of the multiarea geometry, which contain
   * area geometries.
   * @return - The IFMEMultiArea object that gets returned after the geometry is created.
   *          If creating the geometry is unsuccessful, a null is returned.
   */
  private IFMEMultiArea readMultiArea(ArrayList<String> geometryTokens)
  {
    int count = 1;
    int lastEndIndex = this.endIndex;
    int numOfTokens = geometryTokens.size();
    
    IFMEGeometry newGeometry = null;
    IFMEArea fmeArea = null;
    IFMEMultiArea fmeMultiArea = fmeGeometryTools_.createMultiArea();
    if (fmeMultiArea == null)
    {
      return null;
    }
    
    while (count < (numOfTokens -1))
    {
      newGeometry = this.readIntermediateGeometry(geometryTokens, count);
      if (newGeometry == null)
      {
        fmeMultiArea.dispose();
        return null;
      }
      
      if (!(newGeometry instanceof IFMEArea))
      {
        gLogFile.logMessageString("Geometry specified cannot be casted to needed geometry.", 
                                  2);
        fmeMultiArea.dispose();
        newGeometry.dispose();
        return null;     
      }
      
      fmeArea = (IFMEArea)newGeometry;      
      count = this.endIndex;
      fmeMultiArea.appendPart(fmeArea);
      fmeArea.dispose();
    }
    
    this.endIndex = lastEndIndex;
    return fmeMultiArea;
  }//end FeatureReader::readMultiArea()


  /**
   * Creates a text geometry.
   * @param geometryTokens - The tokens of the text geometry: the location
   * geometry, the label and two numeric values.
   * @return - The IFMEText object that gets returned after the geometry is created.
   *          If creating the geometry is unsuccessful, a null is returned.
   */
  private IFMEText readText(ArrayList<String> geometryTokens)
  {
    int count = 1;
    int lastEndIndex = this.endIndex;
    
    IFMEGeometry newGeometry = null;
    String label = "";
    double x = 0.0;
    double y = 0.0;
    IFMEText fmeText;
    
    // The location is not checked against any geometry type; whatever geometry is read here is
    // passed on.
    newGeometry = this.readIntermediateGeometry(geometryTokens, count);
    if (newGeometry == null)
    {
      return null;
    }
    
    count = this.endIndex;
    // After the location come the label, two numbers and END, so at least four tokens must remain.
    // Example: "text point 0 0 END lbl 1 2 END" has 9 tokens and count is 5 here, so it passes
    // because 9 > 8.
    if (geometryTokens.size() <= count + 3)
    {
      gLogFile.logMessageString("Format of read geometry is invalid.", 
                                2);
      newGeometry.dispose();
      return null;
    }
    
    label = geometryTokens.get(count++);
    x = Double.parseDouble(geometryTokens.get(count++));
    y = Double.parseDouble(geometryTokens.get(count++));
    
    fmeText = fmeGeometryTools_.createTextByLocation(newGeometry, label, x, y);
    newGeometry.dispose();
    
    if (fmeText == null)
    {
      return null;
    }
    
    this.endIndex = lastEndIndex;
    return fmeText;
  }//end FeatureReader::readText()


  /**
   * Creates a multitext geometry.
   * @param geometryTokens - The tokens of the multitext geometry, which contain
   * text geometries.
   * @return - The IFMEMultiText object that gets returned after the geometry is created.
   *          If creating the geometry is unsuccessful, a null is returned.
   */
  private IFMEMultiText readMultiText(ArrayList<String> geometryTokens)
  {
    int count = 1;
    int lastEndIndex = this.endIndex;
    int numOfTokens = geometryTokens.size();
    
    IFMEGeometry newGeometry = null;
    IFMEText fmeText = null;
    IFMEMultiText fmeMultiText = fmeGeometryTools_.createMultiText();
    if (fmeMultiText == null)
    {
      return null;
    }
    
    while (count < (numOfTokens -1))
    {
      newGeometry = this.readIntermediateGeometry(geometryTokens, count);
      if (newGeometry == null)
      {
        fmeMultiText.dispose();
        return null;
      }
      
      if (!(newGeometry instanceof IFMEText))
      {
        gLogFile.logMessageString("Geometry specified cannot be casted to needed geometry.", 
                                  2);
        fmeMultiText.dispose();
        newGeometry.dispose();  
        return null;     
      }
      
      fmeText = (IFMEText)newGeometry;
      count = this.endIndex;       
      fmeMultiText.appendPart(fmeText);
      fmeText.dispose();    
    }
    this.endIndex = lastEndIndex;
    return fmeMultiText;
  }//end FeatureReader::readMultiText()


  /**
   * Creates an aggregate geometry.
   * @param geometryTokens - The tokens of the aggregate geometry, which contain
   * geometries of any type.
   * @return - The IFMEAggregate object that gets returned after the geometry is created.
   *          If creating the geometry is unsuccessful, a null is returned.
   */
  private IFMEAggregate readAggregate(ArrayList<String> geometryTokens)
  {
    int count = 1;
    int lastEndIndex = this.endIndex;
    int numOfTokens = geometryTokens.size();
    
    IFMEGeometry newGeometry = null;
    IFMEAggregate fmeAggregate = fmeGeometryTools_.createAggregate();
    if (fmeAggregate == null)
    {
      return null;
    }

    while (count < (numOfTokens -1))
    {
      // Any geometry type is accepted as a part of an aggregate.
      newGeometry = this.readIntermediateGeometry(geometryTokens, count);
      if (newGeometry == null)
      {
        fmeAggregate.dispose();
        return null;
      }
      
      count = this.endIndex;
      fmeAggregate.appendPart(newGeometry);
      newGeometry.dispose();
    }
    
    this.endIndex = lastEndIndex;
    return fmeAggregate;
  } //end FeatureReader::readAggregate()

  /**
   * Creates a null geometry.
   * @param geometryTokens - The tokens of the null geometry.
   * @return - The IFMENull object that gets returned after the geometry is created.
   *          If creating the geometry is unsuccessful, a null is returned.
   */
  private IFMENull readNull(ArrayList<String> geometryTokens)
  {
    // The tokens are not read; a null geometry carries no data beyond its keyword.
    IFMENull fmeNull = fmeGeometryTools_.createNull();
    
    if (fmeNull == null)
    {
      return null;
    }
    
    return fmeNull;
  }

  /**
   * The method to help parse a segment of geometry, starting at the given index,
   * up to its matching END tag, and then return the geometry tokens for creating
   * the geometry.  The index after the segment is stored in endIndex.
   * @param geometryTokens - The list of tokens that we can use to retrieve all the 
   * components of the geometry. 
   * @param sIndex - The index of the token to start from.
   * @return - The ArrayList of Strings belonging to the geometry, or null if the
   * geometry could not be extracted.
   */
  private ArrayList<String> extractGeometry(ArrayList<String> geometryTokens, int sIndex)
  {  
    ArrayList<String> tokens = new ArrayList<String>();
    int i = sIndex;
    String token = "";
    int openGeometryCount = 0;
    
    token = geometryTokens.get(i++);
    if (token == null)
    {
      gLogFile.logMessageString("Error getting geometry elements.", 
                                2);
      return null;
    }
    
    if (token.equals("point") || token.equals("multipoint") || token.equals("arcbcp") ||
       token.equals("arcbb") || token.equals("arcb3p") || token.equals("line") || 
       token.equals("path") || token.equals("multicurve") || token.equals("polygon") || 
       token.equals("ellipse") || token.equals("donut") || token.equals("multiarea") || 
       token.equals("text") || token.equals("multitext") || token.equals("aggregate") || 
       token.equals("null"))
    {   
      openGeometryCount++;
    }

    // Every geometry keyword opens a level and every END closes one. The segment ends only at an
    // END that brings the level back to zero, so nested geometries stay whole. If the first token
    // is not a keyword, the count starts at zero and the segment ends at the first END reached at
    // that level.
    while (!token.equals("END") || (openGeometryCount > 0))
    {  
      tokens.add(token);
      // Checked before get() so the index never runs past the last token. A list that ends before
      // the closing END makes the whole geometry unreadable.
      if (i == geometryTokens.size())
      {
        gLogFile.logMessageString("Error getting geometry elements.", 
                                  2);
        return null;
      }
      token = geometryTokens.get(i++);
      
      if (token == null)
      {
        gLogFile.logMessageString("Error getting geometry elements.", 
                                  2);
        return null;
      }
      
      if ( token.equals("point") || token.equals("multipoint") || token.equals("arcbcp") ||
         token.equals("arcbb") || token.equals("arcb3p") || token.equals("line") || 
         token.equals("path") || token.equals("multicurve") || token.equals("polygon") || 
         token.equals("ellipse") || token.equals("donut") || token.equals("multiarea") || 
         token.equals("text") || token.equals("multitext") || token.equals("aggregate") || 
         token.equals("null"))
      {   
        // is a geometry so some end is about to happen.
        openGeometryCount++;
      }
      
      if (token.equals("END"))
      {
        openGeometryCount--;
      }
    }
    tokens.add(token);
    // After the loop, i is the index just past the END that closes this segment, and callers
    // continue from there. Example: starting at 0 on "polygon line 2 0 0 1 1 END END", the count
    // is 1 at "polygon", 2 at "line", 1 at the first END and 0 at the second. All nine tokens are
    // returned and endIndex becomes 9.
    this.endIndex = i;
    return tokens;
  }//end FeatureReader::extractGeometry()


  /**
   * Responsible for reading in all tokens for the full geometry of a feature.
   */
  private IFMEGeometry readFeatureGeometry(ArrayList<String> geometryTokens)
  {
    // A feature's geometry line starts with its keyword at index 0, so the whole line is read as
    // one segment.
    return readGeometry(geometryTokens, 0);
  }

  /**
   * Reads the geometry starting at the index specified by the sIndex parameter.
   */
  private IFMEGeometry readIntermediateGeometry(ArrayList<String> geometryTokens, int sIndex)
  {
    return readGeometry(geometryTokens, sIndex);
  }
  
  /**
   * The single method for reading in all geometries, feature or intermediate,
   * from the tokens passed into the method and delegating work to the appropriate
   * reading methods.
   */
  private IFMEGeometry readGeometry(ArrayList<String> geometryTokens, int sIndex)
  {    
    IFMEGeometry geometry = null;
    ArrayList<String> tokens = extractGeometry(geometryTokens, sIndex);
    if (tokens == null)
    {
      gLogFile.logMessageString("Error in extracting the geometry from a feature.", 
                                2);
      return null;
    }
    // extractGeometry starts at sIndex, so the first returned token is the geometry keyword.
    String stringType = tokens.get(0);
    
    if (stringType == null)
    {
      gLogFile.logMessageString("Error getting geometry elements.", 
                                2);
      return null;
    }
    
    if (stringType.equals("point"))
    {
      geometry = this.readPoint(tokens);
      // Each branch sets tfsType only after the nested reads have returned, so the outermost
      // geometry's assignment is the last one made. A polygon bounded by a line leaves
      // "tfs_polygon", not "tfs_line". Setting it before the read would let the children's values
      // win.
      this.tfsType = "tfs_point";
    }
    else if (stringType.equals("multipoint"))
    {
      geometry = this.readMultiPoint(tokens);
      this.tfsType = "tfs_point";
    }
    else if (stringType.equals("line"))
    {
      geometry = this.readLine(tokens);
      this.tfsType = "tfs_line";
    }
    else if (stringType.equals("arcbcp") || stringType.equals("arcbb") ||
             stringType.equals("arcb3p"))
    {
      geometry = this.readArc(tokens, stringType);
      this.tfsType = "tfs_arc";
    }
    else if (stringType.equals("path"))
    {
      geometry = this.readPath(tokens);
      this.tfsType = "tfs_line";
    }
    else if (stringType.equals("multicurve"))
    {
      geometry = this.readMultiCurve(tokens);
      this.tfsType = "tfs_line";
    }
    else if (stringType.equals("polygon"))
    {
      geometry = this.readPolygon(tokens);
      this.tfsType = "tfs_polygon";
    }
    else if (stringType.equals("ellipse"))
    {
      geometry = this.readEllipse(tokens);
      this.tfsType = "tfs_ellipse";
    }
    else if (stringType.equals("donut"))
    {
      geometry = this.readDonut(tokens);
      this.tfsType = "tfs_polygon";
    }
    else if (stringType.equals("multiarea"))
    {
      geometry = this.readMultiArea(tokens);
      this.tfsType = "tfs_polygon";
    }
    else if (stringType.equals("text"))
    {
      geometry = this.readText(tokens);
      this.tfsType = "tfs_text";
    }
    else if (stringType.equals("multitext"))
    {
      geometry = this.readMultiText(tokens);
      this.tfsType = "tfs_multi_text";
    }
    else if (stringType.equals("aggregate"))
    {
      geometry = this.readAggregate(tokens);
      this.tfsType = "tfs_collection";
    }
    else if (stringType.equals("null"))
    {
      geometry = this.readNull(tokens);
      this.tfsType = "tfs_null";
    }
    else
    {
      gLogFile.logMessageString("Unknown geometry read.", 
                                2);
      return null;
    }
    
    return geometry;
    
  }//end FeatureReader::readGeometry()
  
}//end FeatureReader class
