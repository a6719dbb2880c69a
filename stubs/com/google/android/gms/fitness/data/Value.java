// Stand-in for a Google Fit field value (see com.google.android.gms.fitness.Fitness here).
package com.google.android.gms.fitness.data;

public final class Value {
    private float value;

    Value() {}

    /**
     * There is no format check here; Google Fit throws when the field does not hold floats.
     */
    public void setFloat(float value) {
        this.value = value;
    }

    public float asFloat() {
        return value;
    }
}
