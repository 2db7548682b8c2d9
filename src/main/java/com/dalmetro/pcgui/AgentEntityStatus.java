package com.dalmetro.pcgui;

/**
 * The status a screen model reports for itself (ConfigScreenModel.setSelfStatus).
 */
public enum AgentEntityStatus {
    /** The model's data can be read from the NE. */
    Accessible,
    /** The model's data cannot be read (no NE, or the NE lacks the entity). */
    Inaccessible,
    /** The model holds fixed data that does not change with the NE. */
    Unchanging
}
