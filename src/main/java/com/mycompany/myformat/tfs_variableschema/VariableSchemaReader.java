/*
 * Presents the FME reader interface over a FeatureReader built in the constructor. The init, open,
 * read, readSchema and close calls are forwarded to it, and abort maps to close. It matches
 * FixSchemaReader except that it passes true to openReader and takes schemas from
 * readVariableSchema.
 */
package com.mycompany.myformat.tfs_variableschema;

import COM.safe.fme.pluginbuilder.IFMEMappingFile;
import COM.safe.fme.pluginbuilder.IFMEReader;
import COM.safe.fmeobjects.IFMECoordSysManager;
import COM.safe.fmeobjects.IFMEFeature;
import COM.safe.fmeobjects.IFMELogFile;
import COM.safe.fmeobjects.IFMESession;

import com.mycompany.myformat.tfs_common.FeatureReader;

import java.util.ArrayList;

public final class VariableSchemaReader implements IFMEReader {
    private FeatureReader reader_ = null;

    private final int kFeatureReaderId = 87062;

    public VariableSchemaReader(String datasetName, String parameters) {
        super();
        // store the dataset name of the input file to read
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
        // Passing true is what separates this open from the fixed-schema reader's, which passes
        // false.
        reader_.openReader(datasets, true);
    }

    public void abort() throws Exception {
        // Abort needs no extra state handling because it simply closes the underlying reader.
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
        // Constraint features are ignored; the empty statement keeps the method a no-op.
        ;
    }

    public boolean spatialEnabled() throws Exception {
        return false;
    }

    public IFMEFeature readSchema(IFMEFeature fmeSchema) throws Exception {
        return reader_.readVariableSchema(fmeSchema);    
    }

    public boolean getProperties(String Area, ArrayList<String> Names)
            throws Exception {
        // clear the list of names and return false
        Names.clear();
        // Callers always receive an empty name list together with false, whatever area they ask
        // for.
        return false;
    }
}
