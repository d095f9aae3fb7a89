/*
 * Adapts the FME reader interface onto a shared FeatureReader built in the constructor. The init,
 * open, read, readSchema and close calls each pass straight through to it, and abort reuses close.
 * Opening passes false to openReader, and schemas come from readFixedSchema; these two points set
 * it apart from the variable-schema reader.
 */
package com.mycompany.myformat.tfs_fixedschema;

import COM.safe.fme.pluginbuilder.IFMEMappingFile;
import COM.safe.fme.pluginbuilder.IFMEReader;
import COM.safe.fmeobjects.IFMECoordSysManager;
import COM.safe.fmeobjects.IFMEFeature;
import COM.safe.fmeobjects.IFMELogFile;
import COM.safe.fmeobjects.IFMESession;

import com.mycompany.myformat.tfs_common.FeatureReader;

import java.util.ArrayList;

/**
 * Reader for use when all incoming features share the same schema
 */
public final class FixSchemaReader implements IFMEReader {
    /**
     * Created once in the constructor, so every delegating method below sees a non-null instance.
     */
    private FeatureReader reader_ = null;

    /**
     * The variable-schema reader and both writers return this same identifier.
     */
    private final int kFeatureReaderId = 87062;

    public FixSchemaReader(String datasetName, String parameters) {
        super();
        // store the dataset name
        reader_ = new FeatureReader(datasetName, parameters);
    }

    //
    // IFMEReader implementation
    //

    public void init(IFMEMappingFile fmeMappingFile, IFMELogFile fmeLogFile,
            IFMECoordSysManager fmeCoordSysManager, IFMESession fmeSession)
            throws Exception {

        reader_.init(fmeMappingFile, fmeLogFile, fmeCoordSysManager, fmeSession);
    }

    public void open(ArrayList<String> datasets) throws Exception {
        // The false flag is the only difference from VariableSchemaReader.open, which passes true.
        reader_.openReader(datasets, false);
    }

    public void abort() throws Exception {
        // Abort does no separate cleanup; it closes the underlying reader exactly as close does.
        close();
    }

    public void close() throws Exception {
        reader_.closeReader();    
    }

    public IFMEFeature read(IFMEFeature fmeFeature) throws Exception {        
        return reader_.readFeature(fmeFeature);
    }

    public int id() {
        return kFeatureReaderId;
    }

    public void setConstraints(IFMEFeature fmeConstraintFeature)
            throws Exception {
        // Constraint features are ignored, so reading is not narrowed by any constraint passed in.
        ;
    }

    public boolean spatialEnabled() throws Exception {
        return false;
    }

    public IFMEFeature readSchema(IFMEFeature fmeSchema) throws Exception {        
        
        return reader_.readFixedSchema(fmeSchema);
    }

    public boolean getProperties(String Area, ArrayList<String> Names)
            throws Exception {
        // clear the list of names and return false
        Names.clear();
        return false;
    }
}
