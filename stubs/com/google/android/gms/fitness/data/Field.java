// Stand-in for a Google Fit data field (see com.google.android.gms.fitness.Fitness here).
package com.google.android.gms.fitness.data;

public final class Field {
    public static final Field FIELD_CALORIES = new Field("calories");

    private final String name;

    private Field(String name) {
        this.name = name;
    }
}
