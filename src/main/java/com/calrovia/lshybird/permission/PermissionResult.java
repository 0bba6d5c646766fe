/*
 * Immutable value for one permission's outcome: its name, whether it was granted, and whether a
 * rationale should be shown. Equality and hashing use all three fields.
 */
package com.calrovia.lshybird.permission;

public final class PermissionResult {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRationale;

    /**
     * Builds a granted result with shouldShowRationale set to false.
     */
    public PermissionResult(String name) {
        this(name, true, false);
    }

    public PermissionResult(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PermissionResult that = (PermissionResult) o;

        if (granted != that.granted) return false;
        if (shouldShowRationale != that.shouldShowRationale) return false;
        // name is dereferenced here and in hashCode, so it must be non-null for either method to
        // work.
        return  name.equals(that.name);
    }

    @Override
    public final int hashCode() {
        // Mixes the fields with factor 31; for example, name hash h with granted true and
        // rationale false gives (31h + 1) * 31 = 961h + 31.
        int result = name.hashCode();
        result = 31 * result + (granted ? 1 : 0);
        result = 31 * result + (shouldShowRationale ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "Permission{" +
                "name='" + name + '\'' +
                ", granted=" + granted +
                ", shouldShowRequestPermissionRationale=" + shouldShowRationale +
                '}';
    }
}
