/*
 * Adapts the FME writer interface onto a shared FeatureWriter created in the constructor. The
 * init, open, write and close calls are forwarded to it, and abort reuses close. Unlike the
 * single-channel writer, it opens through openAdvance and returns true from multiFileWriter.
 * Transaction calls are accepted but do nothing.
 */
package com.mycompany.myformat.tfs_variableschema;

import COM.safe.fme.pluginbuilder.IFMEMappingFile;
import COM.safe.fme.pluginbuilder.IFMEWriter;
import COM.safe.fmeobjects.IFMECoordSysManager;
import COM.safe.fmeobjects.IFMEFeature;
import COM.safe.fmeobjects.IFMELogFile;
import COM.safe.fmeobjects.IFMESession;

import com.mycompany.myformat.tfs_common.FeatureWriter;

import java.util.ArrayList;

public class MultiChannelWriter implements IFMEWriter {

    private FeatureWriter writer_ = null;
    private int kFeatureWriterId = 87062;
    
    public MultiChannelWriter(String datasetName, String parameters) {
        // store the dataset name
        writer_ = new FeatureWriter(datasetName, parameters);
    }

    public void abort() throws Exception {
        close();
    }

    public void close() throws Exception {
        writer_.closeWriter();    
    }

    public void commitTransaction() throws Exception {
        // do nothing
    }

    public int id() {
        return kFeatureWriterId;
    }

    public void init(IFMEMappingFile fmeMappingFile, IFMELogFile fmeLogFile,
            IFMECoordSysManager fmeCoordSysManager, IFMESession fmeSession)
            throws Exception {

        writer_.init(fmeMappingFile, fmeLogFile, fmeCoordSysManager, fmeSession);

    }

    public void open(ArrayList<String> datasets) throws Exception {
        // The single-channel writer calls openBasic here instead of openAdvance.
        writer_.openAdvance(datasets);
    }

    /**
     * Rollback is a no-op, so features already handed to writeFeature are not withdrawn.
     */
    public void rollbackTransaction() throws Exception {
        // do nothing
    }

    public void startTransaction() throws Exception {
        // do nothing

    }

    public void write(IFMEFeature fmeFeature) throws Exception {
        writer_.writeFeature(fmeFeature);
    }

    public boolean multiFileWriter() {
        // SingleChannelWriter returns false here.
        return true;
    }

}
