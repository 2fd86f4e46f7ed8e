package com.lge.camera.manual;

public enum SoundType {
    PRIMARY(1),
    SECONDARY(2),
    /**
     * LOAD_ALL is -1, with all bits set, so it includes every type.
     */
    LOAD_ALL(-1);

    int value;

    SoundType(int value) {
        this.value = value;
    }

    // True if all bits of the given type are set in this type
    boolean includes(SoundType soundType) {
        return (this.value & soundType.value) == soundType.value;
    }
}
