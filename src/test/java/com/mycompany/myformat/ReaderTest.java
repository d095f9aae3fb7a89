/*
 * Runs FixSchemaReader and VariableSchemaReader, opened through PluginTestCase.open, on small TFS
 * files written into the test's temporary folder, and checks the features, schema features,
 * coordinate systems and log messages they give. Most files are built by roads, which puts the
 * header before the feature lines given and END_FILE after them. The helpers fixed and read cover
 * the opening and the reading of one feature. Errors are checked through the captured log: a
 * message logged at level 2 shows up with the prefix "[2] ", as the extension error of
 * FeatureWriter.openBasic does, so the absence of "[2]" means no error was logged.
 */
package com.mycompany.myformat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import COM.safe.fme.pluginbuilder.IFMEReader;

import com.mycompany.myformat.tfs_fixedschema.FixSchemaReader;
import com.mycompany.myformat.tfs_variableschema.VariableSchemaReader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import standin.Feature;

/**
 * Both readers, run with the host's stand-in on small files.
 */
public class ReaderTest extends PluginTestCase
{
  /**
   * Opens the fixed-schema reader on a file of the given lines.
   */
  private IFMEReader fixed(String... lines) throws Exception
  {
    // Each call writes in.tfs afresh, overwriting the file an earlier call in the same test wrote.
    // The same name is passed as type name and keyword.
    return open(new FixSchemaReader("TFS_FIXEDSCHEMA", "TFS_FIXEDSCHEMA"),
                write("in.tfs", lines));
  }//end ReaderTest::fixed()

  /**
   * Reads the next feature.
   */
  private static Feature read(IFMEReader reader) throws Exception
  {
    // A fresh Feature for every read, since the reader fills the one it is given.
    Feature feature = new Feature();
    // The reader must return the very Feature passed in; assertSame also fails on null, so this
    // helper is only for reads that are expected to give a feature.
    assertSame(feature, reader.read(feature));
    return feature;
  }//end ReaderTest::read()

  /**
   * Each feature with its type, attributes, geometry, tfs_type and coordinate system.
   */
  @Test
  public void fixedSchemaReaderReadsEachFeature() throws Exception
  {
    // The second feature has lanes with no value, the form FeatureWriter.writeFeature uses for an
    // empty attribute; LL84 lands on the coordinate-system line of the header.
    IFMEReader reader = fixed(roads("LL84", "roads", "{", "name Main", "lanes 2", "}",
        "line 2 0 0 10 0 END", "roads", "{", "name Side", "lanes", "}", "point 1 2 END"));
    // The fixed-schema reader is expected to give no schema feature at all.
    assertNull(reader.readSchema(new Feature()));

    Feature feature = read(reader);
    assertEquals("roads", feature.getFeatureType());
    // tfs_type follows the file's attributes, which keep the order of the block; its value is
    // derived from the geometry, which is why FeatureWriter.attributeNames leaves it out.
    assertEquals(Arrays.asList("name", "lanes", "tfs_type"), feature.getAttributeNames());
    assertEquals("Main", feature.getStringAttribute("name"));
    assertEquals("2", feature.getStringAttribute("lanes"));
    assertEquals("tfs_line", feature.getStringAttribute("tfs_type"));
    // Coordinates become doubles, so 0 prints as 0.0; the leading 2 is the line's dimension, two
    // numbers per point, so "0 0 10 0" gives the points (0,0) and (10,0).
    assertEquals("line(2 point(0.0 0.0) point(10.0 0.0))", feature.getGeometry().toString());
    assertEquals("LL84", feature.getCoordSys());

    feature = read(reader);
    // A name with no value reads as the empty string, not as a missing attribute.
    assertEquals("", feature.getStringAttribute("lanes"));
    assertEquals("point(1.0 2.0)", feature.getGeometry().toString());
    // The END_FILE line ends the features with null.
    assertNull(reader.read(new Feature()));
    reader.close();
  }//end ReaderTest::fixedSchemaReaderReadsEachFeature()

  /**
   * The schema once, in order, then null; reading it does not move the features.
   */
  @Test
  public void variableSchemaReaderGivesTheSchemaOnce() throws Exception
  {
    // The header's coordinate-system line is empty here.
    IFMEReader reader = open(new VariableSchemaReader("TFS_VARIABLESCHEMA", "TFS_VARIABLESCHEMA"),
        write("in.tfs", roads("", "roads", "{", "name Main", "}", "null END")));
    Feature schema = new Feature();
    // While a schema is left, readSchema fills the feature it is given and returns it.
    assertSame(schema, reader.readSchema(schema));
    assertEquals("roads", schema.getFeatureType());
    // The file's attribute definitions come first, then the fme_geometry{n} entries; only the
    // first four names are compared and the rest are left unchecked.
    assertEquals(Arrays.asList("name", "lanes", "fme_geometry{0}", "fme_geometry{1}"),
                 schema.getAttributeNames().subList(0, 4));
    // Attribute values on the schema feature hold the type from the header.
    assertEquals("char(254)", schema.getStringAttribute("lanes"));
    // Two fixed entries past the file's own attributes pin down the rest of the schema: a number
    // type for a sweep angle and tfs_null as the ninth geometry entry.
    assertEquals("number(31,15)",
                 schema.getStringAttribute("fme_geomattr{3}.fme_sweep_angle"));
    assertEquals("tfs_null", schema.getStringAttribute("fme_geometry{8}"));
    // A second call gives null, so the schema comes once per file.
    assertNull(reader.readSchema(new Feature()));

    // This is still the file's first feature: reading the schema did not use up any feature lines.
    Feature feature = read(reader);
    assertEquals("Main", feature.getStringAttribute("name"));
    // "null END" becomes a geometry that prints as null().
    assertEquals("null()", feature.getGeometry().toString());
    reader.close();
  }//end ReaderTest::variableSchemaReaderGivesTheSchemaOnce()

  /**
   * Every geometry kind, nested, becomes the geometry the grammar describes.
   */
  @Test
  public void everyGeometryKindIsRead() throws Exception
  {
    // The arc is a center point and then five numbers, in the order FeatureWriter.writeArc writes
    // them: primary and secondary axis, rotation, start and sweep angle.
    String line = "line 2 0 0 1 1 END";
    String arc = "arcbcp point 0 0 END 2 1 0 0 90 END";
    // Each row holds the geometry line, the tfs_type expected and the expected text of the
    // geometry; every geometry closes with its own END, so "polygon line ... END END" closes the
    // line and then the polygon.
    String[][] cases = {
      {"point 1 2 3 END", "tfs_point", "point(1.0 2.0 3.0)"},
      {"multipoint point 1 2 END point 3 4 5 END END", "tfs_point",
       "multipoint(point(1.0 2.0) point(3.0 4.0 5.0))"},
      {"line 3 0 0 0 1 1 1 END", "tfs_line", "line(3 point(0.0 0.0 0.0) point(1.0 1.0 1.0))"},
      {arc, "tfs_arc", "arcbcp(point(0.0 0.0) 2.0 1.0 0.0 0.0 90.0)"},
      {"arcbcp point 0 0 END 1 1 0 0 90 point 1 0 END point 0 1 END END", "tfs_arc",
       "arcbcp(point(0.0 0.0) 1.0 1.0 0.0 0.0 90.0 point(1.0 0.0) point(0.0 1.0))"},
      {"arcbb point 0 0 END point 2 0 END 1 END", "tfs_arc",
       "arcbb(point(0.0 0.0) point(2.0 0.0) 1.0)"},
      {"arcb3p point 0 0 END point 1 1 END point 2 0 END END", "tfs_arc",
       "arcb3p(point(0.0 0.0) point(1.0 1.0) point(2.0 0.0))"},
      {"path " + line + " path " + arc + " END END", "tfs_line",
       "path(line(2 point(0.0 0.0) point(1.0 1.0)) path(arcbcp(point(0.0 0.0) 2.0 1.0 0.0 0.0 90.0)))"},
      {"multicurve " + line + " " + arc + " END", "tfs_line",
       "multicurve(line(2 point(0.0 0.0) point(1.0 1.0)) arcbcp(point(0.0 0.0) 2.0 1.0 0.0 0.0 90.0))"},
      {"polygon " + line + " END", "tfs_polygon",
       "polygon(line(2 point(0.0 0.0) point(1.0 1.0)))"},
      {"ellipse " + arc + " END", "tfs_ellipse",
       "ellipse(arcbcp(point(0.0 0.0) 2.0 1.0 0.0 0.0 90.0))"},
      {"donut " + line + " polygon " + line + " END " + arc + " END", "tfs_polygon",
       "donut(line(2 point(0.0 0.0) point(1.0 1.0)) polygon(line(2 point(0.0 0.0) point(1.0 1.0)))"
       + " arcbcp(point(0.0 0.0) 2.0 1.0 0.0 0.0 90.0))"},
      {"multiarea ellipse " + arc + " END donut polygon " + line + " END END END", "tfs_polygon",
       "multiarea(ellipse(arcbcp(point(0.0 0.0) 2.0 1.0 0.0 0.0 90.0))"
       + " donut(polygon(line(2 point(0.0 0.0) point(1.0 1.0)))))"},
      {"multitext text point 1 2 END A 0 3 END text " + line + " B 45 1 END END", "tfs_multi_text",
       "multitext(text(point(1.0 2.0) A 0.0 3.0) text(line(2 point(0.0 0.0) point(1.0 1.0)) B 45.0 1.0))"},
      {"aggregate null END aggregate point 1 2 END END text point 0 0 END C 0 1 END END",
       "tfs_collection", "aggregate(null() aggregate(point(1.0 2.0)) text(point(0.0 0.0) C 0.0 1.0))"},
    };
    // All cases go into one file, each as a feature with an empty attribute block, so they are
    // read back in the order of cases.
    ArrayList<String> lines = new ArrayList<String>();
    for (String[] geometry : cases)
    {
      lines.addAll(Arrays.asList("roads", "{", "}", geometry[0]));
    }
    IFMEReader reader = fixed(roads("", lines.toArray(new String[0])));
    for (String[] geometry : cases)
    {
      Feature feature = read(reader);
      // The geometry line is the assertion message, so a failure names its case.
      assertEquals(geometry[0], geometry[2], feature.getGeometry().toString());
      assertEquals(geometry[0], geometry[1], feature.getStringAttribute("tfs_type"));
    }
    assertNull(reader.read(new Feature()));
    // No case may log an error, even one that still gives a feature.
    assertFalse(log_.toString(), log_.toString().contains("[2]"));
  }//end ReaderTest::everyGeometryKindIsRead()

  /**
   * A name, an OGC definition defined through the manager, and one it refuses.
   */
  @Test
  public void headerGivesTheCoordinateSystem() throws Exception
  {
    // A feature with no attributes and no geometry; only the header's coordinate-system line
    // differs between the reads below.
    String[] feature = {"roads", "{", "}", "null END"};
    assertEquals("LL84", read(fixed(roads("LL84", feature))).getCoordSys());
    assertEquals("", read(fixed(roads("", feature))).getCoordSys());
    // A line starting with OGC carries a definition, and the name inside it, WGS 84, is expected
    // back.
    assertEquals("WGS 84", read(fixed(roads(
        "OGC GEOGCS[\"WGS 84\", DATUM[\"WGS_1984\", SPHEROID[\"WGS 84\",6378137,298.257]]]",
        feature))).getCoordSys());
    // Checked before the refused definition, because the log is not reset within this test.
    assertFalse(log_.toString().contains("[2]"));

    // A definition that cannot be set leaves the coordinate system empty and logs the text after
    // OGC.
    assertEquals("", read(fixed(roads("OGC not a definition", feature))).getCoordSys());
    assertTrue(log_.toString().contains(
        "[2] Could not set the coordinate system to not a definition"));
  }//end ReaderTest::headerGivesTheCoordinateSystem()

  /**
   * A wrong extension is logged and nothing is opened; a missing file throws.
   */
  @Test
  public void wrongOrMissingDatasetIsRefused() throws Exception
  {
    // With the wrong extension open logs the error rather than throwing, and read then gives null.
    IFMEReader reader = open(new FixSchemaReader("TFS_FIXEDSCHEMA", "TFS_FIXEDSCHEMA"),
                             write("in.txt", roads("", "roads", "{", "}", "null END")));
    assertTrue(log_.toString().contains("[2] The dataset specified has an incorrect extension."));
    assertNull(reader.read(new Feature()));
    reader.close();

    try
    {
      // A missing .tfs file makes open throw, with the file name in the message.
      open(new FixSchemaReader("TFS_FIXEDSCHEMA", "TFS_FIXEDSCHEMA"),
           new File(folder_.getRoot(), "missing.tfs").getPath());
      fail("a missing file was opened");
    }
    catch (Exception e)
    {
      assertTrue(e.getMessage().contains("missing.tfs"));
    }
  }//end ReaderTest::wrongOrMissingDatasetIsRefused()

  /**
   * A bad attribute block or geometry is logged and ends the read with null.
   */
  @Test
  public void badFeatureStopsTheRead() throws Exception
  {
    // In each row the last entry is the message expected and the entries before it follow the
    // feature type: no opening brace, no closing brace before END_FILE, an unknown kind, a polygon
    // missing its END, one coordinate, dimension 4, an arcbb without its number, a point as a
    // polygon boundary and a line in a multipoint.
    String[][] cases = {
      {"name Main", "}", "null END", "Error in reading the attributes of dataset."},
      {"{", "name Main", "Error in reading the attributes of dataset."},
      {"{", "}", "square 0 0 END", "Unknown geometry read."},
      {"{", "}", "polygon line 2 0 0 1 1 END", "Error getting geometry elements."},
      {"{", "}", "point 1 END", "Format of read geometry is invalid."},
      {"{", "}", "line 4 0 0 0 0 END", "Format of read geometry is invalid."},
      {"{", "}", "arcbb point 0 0 END point 1 1 END END", "Format of read geometry is invalid."},
      {"{", "}", "polygon point 0 0 END END",
       "Geometry specified cannot be casted to needed geometry."},
      {"{", "}", "multipoint point 0 0 END line 2 0 0 END END",
       "Geometry specified cannot be casted to needed geometry."},
    };
    for (String[] lines : cases)
    {
      // Reset per case, so each message is looked for only in this case's log.
      log_.reset();
      ArrayList<String> feature = new ArrayList<String>(Arrays.asList("roads"));
      // subList drops the last entry, the message, and keeps the feature's lines.
      feature.addAll(Arrays.asList(lines).subList(0, lines.length - 1));
      IFMEReader reader = fixed(roads("", feature.toArray(new String[0])));
      // The feature's lines are the assertion message.
      assertNull(feature.toString(), reader.read(new Feature()));
      assertTrue(log_.toString(), log_.toString().contains("[2] " + lines[lines.length - 1]));
      reader.close();
    }
  }//end ReaderTest::badFeatureStopsTheRead()

  /**
   * Missing schema tags stop the read.
   */
  @Test
  public void missingSchemaTagsStopTheRead() throws Exception
  {
    // Without END the schema runs into the end of the file.
    String noEnd = write("noend.tfs", "1.0", "FEATURE_SCHEMA_DEFINITION", "roads",
                         "name char(254)");
    try
    {
      open(new FixSchemaReader("TFS_FIXEDSCHEMA", "TFS_FIXEDSCHEMA"), noEnd);
      fail("a schema without END was read");
    }
    catch (Exception e)
    {
      // FeatureParser.readLine's end-of-file message contains "ends".
      assertTrue(e.getMessage(), e.getMessage().contains("ends"));
    }

    // Without FEATURE_SCHEMA_DEFINITION open succeeds, but readSchema gives null and logs the
    // missing start tag.
    IFMEReader reader = open(new VariableSchemaReader("TFS_VARIABLESCHEMA", "TFS_VARIABLESCHEMA"),
        write("nostart.tfs", "1.0", "roads", "name char(254)", "END", "", "END_FILE"));
    assertNull(reader.readSchema(new Feature()));
    assertTrue(log_.toString().contains("[2] The attribute definition start tag was not found."));

    // An empty line among the definitions, before END, is logged as a missing end tag.
    reader = open(new VariableSchemaReader("TFS_VARIABLESCHEMA", "TFS_VARIABLESCHEMA"),
        write("gap.tfs", "1.0", "FEATURE_SCHEMA_DEFINITION", "roads", "name char(254)",
              "", "END", "", "END_FILE"));
    assertNull(reader.readSchema(new Feature()));
    assertTrue(log_.toString().contains("[2] The attribute definition end tag was not found."));
  }//end ReaderTest::missingSchemaTagsStopTheRead()

  /**
   * The readers' fixed answers, and abort closes the file.
   */
  @Test
  public void readersGiveTheFixedAnswers() throws Exception
  {
    IFMEReader[] readers = {fixed(roads("", "roads", "{", "}", "null END")),
        open(new VariableSchemaReader("TFS_VARIABLESCHEMA", "TFS_VARIABLESCHEMA"),
             write("v.tfs", roads("", "roads", "{", "}", "null END")))};
    for (IFMEReader reader : readers)
    {
      // Both readers report the same id.
      assertEquals(87062, reader.id());
      assertFalse(reader.spatialEnabled());
      // A leftover entry is put in so that the test sees getProperties clear the list as well as
      // answer false.
      ArrayList<String> names = new ArrayList<String>(Arrays.asList("left over"));
      assertFalse(reader.getProperties("any", names));
      assertTrue(names.isEmpty());
      // After abort the reader gives no feature, even though the file still has one.
      reader.abort();
      assertNull(reader.read(new Feature()));
    }
  }//end ReaderTest::readersGiveTheFixedAnswers()
}
