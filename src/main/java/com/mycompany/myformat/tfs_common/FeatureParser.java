package com.mycompany.myformat.tfs_common;

import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Reads the lines of a TFS file for FeatureReader, whole or split into tokens.
 */
public final class FeatureParser
{
  /**
   * Reads the next line of the file and splits it into its white-space separated tokens.
   * @param file - The file to read; null when no file is open.
   * @return The tokens, or an empty list where nothing can be read: at the end of the file, for
   * an empty line, on a read error or with no file open.
   */
  public ArrayList<String> tokenizeLineFromFile(LineNumberReader file)
  {
    ArrayList<String> tokens = new ArrayList<String>();
    try
    {
      String line = this.readLine(file);
      if (line.length() > 0)
      {
        tokens.addAll(Arrays.asList(line.split("\\s+")));
      }
    }
    catch (Exception e)
    {
      // Nothing could be read, which the empty list tells the caller.
    }
    return tokens;
  }//end FeatureParser::tokenizeLineFromFile()

  /**
   * Reads the next line of the file.
   * @param file - The file to read; null when no file is open.
   * @return The line, trimmed.
   * @exception Exception - The file has no more lines, cannot be read or is not open.
   */
  public String readLine(LineNumberReader file) throws Exception
  {
    if (file == null)
    {
      throw new Exception("No TFS file is open.");
    }
    String line = file.readLine();
    if (line == null)
    {
      throw new Exception("The TFS file ends after line " + file.getLineNumber() + ".");
    }
    return line.trim();
  }//end FeatureParser::readLine()
}
