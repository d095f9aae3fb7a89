package com.mycompany.myformat;

import COM.safe.fme.pluginbuilder.IFMEReader;
import COM.safe.fme.pluginbuilder.IFMEWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.CoordSysManager;
import standin.LogFile;
import standin.MappingFile;
import standin.Session;

/**
 * What the plug-in tests share: a folder for their files, the log that the host's stand-in
 * prints, and the plug-ins joined to the stand-in as the host joins them.
 */
public abstract class PluginTestCase
{
  @Rule
  public TemporaryFolder folder_ = new TemporaryFolder();

  /**
   * What the stand-in's log file printed.
   */
  protected final ByteArrayOutputStream log_ = new ByteArrayOutputStream();

  /**
   * Standard error, put back after each test.
   */
  private PrintStream err_ = null;

  /**
   * Captures the log.
   */
  @Before
  public void captureLog()
  {
    err_ = System.err;
    System.setErr(new PrintStream(log_, true));
  }//end PluginTestCase::captureLog()

  /**
   * Puts standard error back.
   */
  @After
  public void restoreLog()
  {
    System.setErr(err_);
  }//end PluginTestCase::restoreLog()

  /**
   * Writes a file in the test's folder.
   * @param name - The file name.
   * @param lines - Its lines.
   * @return Its path.
   */
  protected String write(String name, String... lines) throws Exception
  {
    File file = new File(folder_.getRoot(), name);
    Files.write(file.toPath(), Arrays.asList(lines));
    return file.getPath();
  }//end PluginTestCase::write()

  /**
   * Gives the lines of a roads file: its header with the coordinate-system line, then the lines
   * given and END_FILE.
   */
  protected static String[] roads(String coordSys, String... features)
  {
    ArrayList<String> lines = new ArrayList<String>(Arrays.asList("1.0",
        "FEATURE_SCHEMA_DEFINITION", "roads", "name char(254)", "lanes char(254)", "END",
        coordSys));
    lines.addAll(Arrays.asList(features));
    lines.add("END_FILE");
    return lines.toArray(new String[0]);
  }//end PluginTestCase::roads()

  /**
   * Hands a reader the stand-ins, as the host does, and opens a dataset with it.
   */
  protected static IFMEReader open(IFMEReader reader, String dataset) throws Exception
  {
    reader.init(new MappingFile(), new LogFile(), new CoordSysManager(), new Session());
    reader.open(new ArrayList<String>(Arrays.asList(dataset)));
    return reader;
  }//end PluginTestCase::open()

  /**
   * Hands a writer the stand-ins, as the host does, and opens a dataset with it.
   */
  protected static IFMEWriter open(IFMEWriter writer, String dataset) throws Exception
  {
    writer.init(new MappingFile(), new LogFile(), new CoordSysManager(), new Session());
    writer.open(new ArrayList<String>(Arrays.asList(dataset)));
    return writer;
  }//end PluginTestCase::open()
}
