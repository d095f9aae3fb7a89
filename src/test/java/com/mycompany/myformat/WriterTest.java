/*
 * Copies features from a reader to SingleChannelWriter or MultiChannelWriter through copy and
 * compares the files written with what was read. everyKind_ is written in the exact form
 * FeatureWriter produces, with decimals as 1.0 and each geometry closed by END, so a round trip
 * through the single-channel writer gives the same lines back. The other tests cover arcs read by
 * points, one file per feature type, a wrong extension, the writers' fixed answers and a whole run
 * through Translate.main.
 */
package com.mycompany.myformat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import COM.safe.fme.pluginbuilder.IFMEReader;
import COM.safe.fme.pluginbuilder.IFMEWriter;

import com.mycompany.myformat.tfs_fixedschema.FixSchemaReader;
import com.mycompany.myformat.tfs_fixedschema.SingleChannelWriter;
import com.mycompany.myformat.tfs_variableschema.MultiChannelWriter;
import com.mycompany.myformat.tfs_variableschema.VariableSchemaReader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import standin.Feature;
import standin.Translate;

/**
 * Both writers, run with the host's stand-in on features read from small files.
 */
public class WriterTest extends PluginTestCase
{
  /**
   * Features in the form the writer writes, one of each geometry kind, nested.
   */
  private static final String[] everyKind_ = roads("LL84",
    "roads", "{", "name Main", "lanes 2", "}", "point 1.0 2.0 END",
    "roads", "{", "name Side", "lanes", "}", "point 1.0 2.0 3.0 END",
    "roads", "{", "}", "multipoint point 1.0 2.0 END point 3.0 4.0 5.0 END END",
    "roads", "{", "}", "line 2 0.0 0.0 1.0 1.0 END",
    "roads", "{", "}", "line 3 0.0 0.0 0.0 1.0 1.0 1.0 END",
    "roads", "{", "}", "arcbcp point 0.0 0.0 END 2.0 1.0 30.0 0.0 90.0 END",
    "roads", "{", "}", "path line 2 0.0 0.0 1.0 0.0 END arcbcp point 1.0 1.0 END 1.0 1.0 0.0 "
        + "270.0 90.0 END END",
    "roads", "{", "}", "multicurve line 2 0.0 0.0 1.0 0.0 END path line 2 5.0 5.0 6.0 6.0 END "
        + "END END",
    "roads", "{", "}", "polygon line 2 0.0 0.0 1.0 0.0 1.0 1.0 0.0 0.0 END END",
    "roads", "{", "}", "ellipse arcbcp point 0.0 0.0 END 2.0 1.0 45.0 0.0 360.0 END END",
    "roads", "{", "}", "donut polygon line 2 0.0 0.0 9.0 0.0 9.0 9.0 0.0 0.0 END END "
        + "line 2 1.0 1.0 2.0 1.0 1.0 1.0 END ellipse arcbcp point 5.0 5.0 END 1.0 1.0 0.0 0.0 "
        + "360.0 END END END",
    "roads", "{", "}", "multiarea polygon line 2 0.0 0.0 1.0 0.0 0.0 0.0 END END donut line 2 "
        + "0.0 0.0 9.0 0.0 0.0 0.0 END END END",
    "roads", "{", "}", "text point 1.0 2.0 END label 45.0 3.0 END",
    "roads", "{", "}", "multitext text point 1.0 2.0 END A 0.0 1.0 END text line 2 0.0 0.0 1.0 "
        + "0.0 END B 90.0 2.0 END END",
    "roads", "{", "}", "aggregate null END aggregate point 1.0 2.0 END END text point 0.0 0.0 "
        + "END C 0.0 1.0 END END",
    "roads", "{", "}", "null END");

  /**
   * Reads every feature with a reader and writes it with a writer, as the host does, then closes
   * both.
   */
  private static void copy(IFMEReader reader, IFMEWriter writer) throws Exception
  {
    // Reads until the first null, which comes at END_FILE or after a logged error, with a fresh
    // Feature for each read.
    for (Feature feature = new Feature(); reader.read(feature) != null; feature = new Feature())
    {
      writer.write(feature);
    }
    // The files are read only after the writer is closed, which ends each one with END_FILE as
    // FeatureWriter.closeWriter does.
    reader.close();
    writer.close();
  }//end WriterTest::copy()

  /**
   * Gives the lines of a file.
   */
  private static List<String> lines(String path) throws Exception
  {
    return Files.readAllLines(new File(path).toPath());
  }//end WriterTest::lines()

  /**
   * What the fixed-schema reader reads, the single-channel writer writes back as it was.
   */
  @Test
  public void singleChannelWriterWritesBackWhatWasRead() throws Exception
  {
    // A path in the temporary folder that nothing has written yet.
    String output = new File(folder_.getRoot(), "out.tfs").getPath();
    copy(open(new FixSchemaReader("TFS_FIXEDSCHEMA", "TFS_FIXEDSCHEMA"),
              write("in.tfs", everyKind_)),
         open(new SingleChannelWriter("TFS_FIXEDSCHEMA", "TFS_FIXEDSCHEMA"), output));
    // Line for line, header included: the schema lists name and lanes from the first feature with
    // char(254) each, tfs_type is dropped, and coordinates come back as doubles.
    assertEquals(Arrays.asList(everyKind_), lines(output));
    // The log is the assertion message, so a failure shows any error logged.
    assertFalse(log_.toString(), log_.toString().contains("[2]"));
  }//end WriterTest::singleChannelWriterWritesBackWhatWasRead()

  /**
   * Arcs built by three points or by bulge are written by their center.
   */
  @Test
  public void arcsAreWrittenByTheirCenter() throws Exception
  {
    // The output file is written by the single-channel writer below.
    String output = new File(folder_.getRoot(), "out.tfs").getPath();
    // Two features with arcs given by points rather than by their center.
    copy(open(new FixSchemaReader("TFS_FIXEDSCHEMA", "TFS_FIXEDSCHEMA"), write("in.tfs",
              roads("", "roads", "{", "}", "arcb3p point 0 0 END point 1 1 END point 2 0 END END",
                    "roads", "{", "}", "arcbb point 0 0 END point 2 0 END 1 END"))),
         open(new SingleChannelWriter("TFS_FIXEDSCHEMA", "TFS_FIXEDSCHEMA"), output));
    // With no attributes the header is five lines, indices 0 to 4, and each feature takes four
    // lines, so the geometry lines are at indices 8 and 12.
    List<String> lines = lines(output);
    // The points (0,0), (1,1) and (2,0) lie on the circle about (1,0) with radius 1; starting at
    // 180 degrees and passing (1,1) to reach 0 gives a sweep of -180.
    assertEquals("arcbcp point 1.0 0.0 END 1.0 1.0 0.0 180.0 -180.0 END", lines.get(8));
    // The arcbb case gives the same circle, swept the other way, +180.
    assertEquals("arcbcp point 1.0 0.0 END 1.0 1.0 0.0 180.0 180.0 END", lines.get(12));
  }//end WriterTest::arcsAreWrittenByTheirCenter()

  /**
   * Each feature type goes to its own file in the directory, with its own schema.
   */
  @Test
  public void multiChannelWriterWritesAFilePerFeatureType() throws Exception
  {
    // The multi-channel writer is opened on a directory, which openAdvance makes.
    File directory = new File(folder_.getRoot(), "out");
    copy(open(new FixSchemaReader("TFS_FIXEDSCHEMA", "TFS_FIXEDSCHEMA"), write("in.tfs",
              roads("LL84", "roads", "{", "name Main", "lanes 2", "}", "line 2 0 0 1 1 END",
                    "rivers", "{", "name Elbe", "depth 7", "}", "point 5 5 END",
                    "roads", "{", "name Side", "lanes 1", "}", "null END"))),
         open(new MultiChannelWriter("TFS_VARIABLESCHEMA", "TFS_VARIABLESCHEMA"),
              directory.getPath()));
    // Two feature types give two files, each named after its type.
    assertEquals(Arrays.asList("rivers.tfs", "roads.tfs"), Arrays.asList(directory.list()));

    // Each row holds the type, its second attribute, then the names of its features in order.
    String[][] expected = {{"roads", "lanes", "Main", "Side"}, {"rivers", "depth", "Elbe"}};
    for (String[] type : expected)
    {
      IFMEReader reader = open(new VariableSchemaReader("TFS_VARIABLESCHEMA", "TFS_VARIABLESCHEMA"),
                               new File(directory, type[0] + ".tfs").getPath());
      Feature schema = new Feature();
      reader.readSchema(schema);
      assertEquals(type[0], schema.getFeatureType());
      // Each file's schema comes from the first feature of its type, so roads has lanes and rivers
      // has depth.
      assertEquals(Arrays.asList("name", type[1]), schema.getAttributeNames().subList(0, 2));
      for (int i = 2; i < type.length; i++)
      {
        Feature feature = new Feature();
        reader.read(feature);
        assertEquals(type[i], feature.getStringAttribute("name"));
        // The input's coordinate system reaches every file through writeHeader.
        assertEquals("LL84", feature.getCoordSys());
      }
      assertNull(reader.read(new Feature()));
      reader.close();
    }
  }//end WriterTest::multiChannelWriterWritesAFilePerFeatureType()

  /**
   * A dataset without the extension is logged, and nothing is written.
   */
  @Test
  public void wrongExtensionWritesNothing() throws Exception
  {
    // The output would be out.txt, which the writer refuses.
    File output = new File(folder_.getRoot(), "out.txt");
    copy(open(new FixSchemaReader("TFS_FIXEDSCHEMA", "TFS_FIXEDSCHEMA"),
              write("in.tfs", everyKind_)),
         open(new SingleChannelWriter("TFS_FIXEDSCHEMA", "TFS_FIXEDSCHEMA"), output.getPath()));
    // openBasic refuses the name, so writeFeature returns at once for every feature and nothing is
    // created.
    assertTrue(log_.toString().contains("[2] The dataset specified has an incorrect extension."));
    assertFalse(output.exists());
  }//end WriterTest::wrongExtensionWritesNothing()

  /**
   * The writers' fixed answers; transactions do nothing and abort closes the files.
   */
  @Test
  public void writersGiveTheFixedAnswers() throws Exception
  {
    // The single-channel writer is opened on a file and the multi-channel writer on a directory,
    // where it writes roads.tfs.
    String[] names = {"single.tfs", "multi"};
    IFMEWriter[] writers = {new SingleChannelWriter("TFS_FIXEDSCHEMA", "TFS_FIXEDSCHEMA"),
        new MultiChannelWriter("TFS_VARIABLESCHEMA", "TFS_VARIABLESCHEMA")};
    for (int i = 0; i < writers.length; i++)
    {
      IFMEWriter writer = open(writers[i], new File(folder_.getRoot(), names[i]).getPath());
      assertEquals(87062, writer.id());
      // Only the second writer reports writing several files.
      assertEquals(i == 1, writer.multiFileWriter());
      writer.startTransaction();
      Feature feature = new Feature();
      // A feature with a type only: no attributes, and no geometry, which writeGeometry's last
      // branch writes as null END.
      feature.setFeatureType("roads");
      writer.write(feature);
      // The rollback still leaves the feature in the file.
      writer.rollbackTransaction();
      writer.commitTransaction();
      writer.abort();
      String output = new File(folder_.getRoot(), i == 0 ? names[0] : "multi/roads.tfs").getPath();
      // With no attributes the header ends at index 4, so the feature starts at 5 and abort has
      // ended the file with END_FILE.
      assertEquals(Arrays.asList("roads", "{", "}", "null END", "END_FILE"),
                   lines(output).subList(5, 10));
    }
  }//end WriterTest::writersGiveTheFixedAnswers()

  /**
   * The host's stand-in loads a reader and a writer by name, prints what it read and
   * writes it.
   */
  @Test
  public void translateCopiesADataset() throws Exception
  {
    String output = new File(folder_.getRoot(), "out.tfs").getPath();
    String[] input = roads("LL84", "roads", "{", "name Main", "}", "point 1.0 2.0 END");
    // System.out is put back in the finally block, even when the run throws.
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try
    {
      // Translate.main takes the reader class name, its dataset, the writer class name and its
      // dataset, in that order.
      Translate.main(new String[] {VariableSchemaReader.class.getName(), write("in.tfs", input),
                                   SingleChannelWriter.class.getName(), output});
    }
    finally
    {
      System.setOut(out);
    }
    // The schema feature is printed first, then each feature with its coordinate system and its
    // attributes, tfs_type included.
    assertTrue(printed.toString(), printed.toString().startsWith("schema roads name=char(254) "));
    assertTrue(printed.toString(), printed.toString().contains(
        "feature roads [LL84] name=Main tfs_type=tfs_point point(1.0 2.0)"));
    assertTrue(log_.toString().contains("Reader Keyword: TFS_VARIABLESCHEMA"));
    assertTrue(log_.toString().contains("Writer Keyword: TFS_FIXEDSCHEMA"));
    // Input indices 7 to 11 are the feature's lines; the written header is one line shorter, since
    // the schema from VariableSchemaReader lists only name, so the same lines start at 6, and
    // END_FILE is left out of the comparison.
    assertEquals(Arrays.asList(input).subList(7, 12), lines(output).subList(6, 11));
  }//end WriterTest::translateCopiesADataset()
}
