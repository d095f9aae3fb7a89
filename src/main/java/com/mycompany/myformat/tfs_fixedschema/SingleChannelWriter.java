package com.mycompany.myformat.tfs_fixedschema;

import COM.safe.fme.pluginbuilder.IFMEMappingFile;
import COM.safe.fme.pluginbuilder.IFMEWriter;
import COM.safe.fmeobjects.IFMECoordSysManager;
import COM.safe.fmeobjects.IFMEFeature;
import COM.safe.fmeobjects.IFMELogFile;
import COM.safe.fmeobjects.IFMESession;

import com.mycompany.myformat.tfs_common.FeatureWriter;

import java.util.ArrayList;

/**
 * Writer that assumes that all features to be written share the same schema
 */
public final class SingleChannelWriter implements IFMEWriter {

    private FeatureWriter writer_ = null;
    private int kFeatureWriterId = 87062;
    
    public SingleChannelWriter(String datasetName, String parameters) {
        // store the dataset name
        writer_ = new FeatureWriter(datasetName, parameters);
    }

    //
    // IFMEWriter Implementation
    //

    public void init(IFMEMappingFile fmeMappingFile, IFMELogFile fmeLogFile,
            IFMECoordSysManager fmeCoordSysManager, IFMESession fmeSession)
            throws Exception {
   
        writer_.init(fmeMappingFile, fmeLogFile, fmeCoordSysManager, fmeSession);
    }

    public void open(ArrayList<String> datasets) throws Exception {
        // Calls openBasic, where MultiChannelWriter calls openAdvance.
        writer_.openBasic(datasets);
    }

    public void abort() throws Exception {
        // Abort runs the same closeWriter call as a normal close.
        close();
    }

    public void close() throws Exception {
        writer_.closeWriter();
    }

    /**
     * All three transaction calls are no-ops. Each write goes straight to the FeatureWriter, and
     * rollbackTransaction does not undo earlier writes.
     */
    public void commitTransaction() throws Exception {
        // This writer does not handle transactions
    }

    public void write(IFMEFeature fmeFeature) throws Exception {
        writer_.writeFeature(fmeFeature);
    }

    public int id() {
        // Same id as both readers and MultiChannelWriter.
        return kFeatureWriterId;
    }
    
    public void startTransaction() throws Exception {
        // This writer does not handle transactions
    }

    public void rollbackTransaction() throws Exception {
        // This writer does not handle transactions
    }

    public boolean multiFileWriter() {
        // False here, true in MultiChannelWriter.
        return false;
    }
    
    
}
