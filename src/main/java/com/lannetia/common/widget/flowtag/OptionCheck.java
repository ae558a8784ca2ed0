package com.lannetia.common.widget.flowtag;

/**
 * A tag item of {@link FlowTagLayout}: its checked flag, and whether it is mutual (checking it clears the other tags,
 * and checking another tag clears it). A type that carries no flags reads as unchecked and not mutual.
 */
public interface OptionCheck {

    default boolean isChecked() {
        return false;
    }

    default void setChecked(boolean checked) {
    }

    default boolean isMutual() {
        return false;
    }
}
