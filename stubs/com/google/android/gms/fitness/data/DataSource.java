// Stand-in for a Google Fit data source (see com.google.android.gms.fitness.Fitness here): the
// app's package and the type of data it gives.
package com.google.android.gms.fitness.data;

public final class DataSource {
    public static final int TYPE_RAW = 0;

    final DataType dataType;
    private final String appPackageName;
    private final int type;

    private DataSource(DataType dataType, String appPackageName, int type) {
        this.dataType = dataType;
        this.appPackageName = appPackageName;
        this.type = type;
    }

    public static final class Builder {
        private DataType dataType;
        private String appPackageName;
        private int type = -1;

        public Builder() {}

        public Builder setAppPackageName(String packageName) {
            appPackageName = packageName;
            return this;
        }

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public DataSource build() {
            if (dataType == null) throw new IllegalStateException("Must set data type");
            if (type < 0) throw new IllegalStateException("Must set data source type");
            return new DataSource(dataType, appPackageName, type);
        }
    }
}
