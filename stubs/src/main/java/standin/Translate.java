// Stand-in for the host, which cannot be had here: its part of a translation, as an example.
package standin;

import COM.safe.fme.pluginbuilder.IFMEReader;
import COM.safe.fme.pluginbuilder.IFMEWriter;

import java.util.ArrayList;

/**
 * Loads a reader plug-in by its class name, reads a dataset with it and prints what it read;
 * given a writer plug-in too, writes every feature read with it.
 * Usage: Translate &lt;reader class&gt; &lt;input.tfs&gt; [&lt;writer class&gt; &lt;output&gt;]
 */
public final class Translate
{
  /**
   * Runs a translation.
   * @param args - The reader class and the input dataset, then optionally the writer class and
   * the output dataset.
   * @exception Exception - A plug-in failed.
   */
  public static void main(String[] args) throws Exception
  {
    if (args.length != 2 && args.length != 4)
    {
      System.err.println("usage: Translate <reader class> <input.tfs> [<writer class> <output>]");
      System.exit(2);
    }
    IFMEReader reader = (IFMEReader) load(args[0]);
    reader.init(new MappingFile(), new LogFile(), new CoordSysManager(), new Session());
    IFMEWriter writer = null;
    if (args.length == 4)
    {
      writer = (IFMEWriter) load(args[2]);
      writer.init(new MappingFile(), new LogFile(), new CoordSysManager(), new Session());
    }
    try
    {
      reader.open(datasets(args[1]));
      if (writer != null)
      {
        writer.open(datasets(args[3]));
      }
      for (Feature schema = new Feature(); reader.readSchema(schema) != null;
           schema = new Feature())
      {
        print("schema", schema);
      }
      for (Feature feature = new Feature(); reader.read(feature) != null; feature = new Feature())
      {
        print("feature", feature);
        if (writer != null)
        {
          writer.write(feature);
        }
      }
    }
    catch (Exception e)
    {
      System.err.println("The translation failed: " + e.getMessage());
      reader.abort();
      if (writer != null)
      {
        writer.abort();
      }
      System.exit(1);
    }
    reader.close();
    if (writer != null)
    {
      writer.close();
    }
  }//end Translate::main()

  /**
   * Creates a plug-in as the host does, with the format name as its type name and keyword: the
   * last segment of the class's package, upper-cased, for example TFS_FIXEDSCHEMA.
   * @param className - The plug-in class.
   * @return The plug-in.
   * @exception Exception - The class cannot be loaded or created.
   */
  private static Object load(String className) throws Exception
  {
    Class<?> pluginClass = Class.forName(className);
    String packageName = pluginClass.getPackage().getName();
    String format = packageName.substring(packageName.lastIndexOf('.') + 1).toUpperCase();
    return pluginClass.getConstructor(String.class, String.class).newInstance(format, format);
  }//end Translate::load()

  /**
   * Makes the list of datasets that open takes.
   * @param dataset - The one dataset.
   * @return The list.
   */
  private static ArrayList<String> datasets(String dataset)
  {
    ArrayList<String> datasets = new ArrayList<String>();
    datasets.add(dataset);
    return datasets;
  }//end Translate::datasets()

  /**
   * Prints a feature on one line: its type, coordinate system, attributes and geometry.
   * @param label - What the feature is.
   * @param feature - The feature.
   */
  private static void print(String label, Feature feature)
  {
    StringBuilder line = new StringBuilder(label + " " + feature.getFeatureType());
    if (feature.getCoordSys().length() > 0)
    {
      line.append(" [").append(feature.getCoordSys()).append("]");
    }
    for (String name : feature.getAttributeNames())
    {
      line.append(" ").append(name).append("=").append(feature.getStringAttribute(name));
    }
    if (feature.getGeometry() != null)
    {
      line.append(" ").append(feature.getGeometry());
    }
    System.out.println(line);
  }//end Translate::print()
}
