// HMS Scan Kit stand-in (camera device, plain stand-in): the scan settings, kept as given.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    public final int scanTypes;

    HmsScanAnalyzerOptions(int scanTypes) {
        this.scanTypes = scanTypes;
    }

    public static class Creator {
        private int scanTypes;

        public Creator setHmsScanTypes(int type, int... more) {
            scanTypes = type;
            for (int t : more) scanTypes |= t;
            return this;
        }

        public Creator setViewType(int viewType) { return this; }

        public Creator setErrorCheck(boolean errorCheck) { return this; }

        public HmsScanAnalyzerOptions create() { return new HmsScanAnalyzerOptions(scanTypes); }
    }
}
