package com.amazonaws.regions;

/**
 * Stand-in for the AWS SDK for Android (com.amazonaws.regions.Region): one AWS region.
 */
public final class Region {
    /**
     * The SDK's Region also knows endpoints; this holds only a name.
     */
    private final String name;

    private Region(String name) {
        this.name = name;
    }

    public static Region getRegion(Regions region) {
        return new Region(region.getName());
    }

    /** Returns null for a name that is no region. */
    public static Region getRegion(String regionName) {
        try {
            return getRegion(Regions.fromName(regionName));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
