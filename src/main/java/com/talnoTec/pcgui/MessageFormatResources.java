/*
 * Builds one MessageFormat per screen model from the localized strings when the class is first
 * used. Each constant is created once and then shared.
 */
package com.talnoTec.pcgui;

import java.text.MessageFormat;

/**
 * Tree label formats of the screen models, one constant per model class, read from the
 * resource keys "MessageFormatResources.&lt;model class&gt;".
 */
public final class MessageFormatResources {
    /** Tree label of AlarmsModel. */
    public static final MessageFormat AlarmsModel = format("AlarmsModel");
    /** Tree label of CESClockModel. */
    public static final MessageFormat CESClockModel = format("CESClockModel");
    /** Tree label of RadiusModel. */
    public static final MessageFormat RadiusModel = format("RadiusModel");
    /** Tree label of the DMT parent profiles models. */
    public static final MessageFormat DMTParentProfilesModel = format("DMTParentProfilesModel");
    /** Tree label of CommModel. */
    public static final MessageFormat CommModel = format("CommModel");

    private MessageFormatResources() {
    }

    /**
     * The key is the prefix plus the model name, for example MessageFormatResources.AlarmsModel. A
     * malformed pattern makes the MessageFormat constructor throw, which fails class
     * initialization.
     */
    private static MessageFormat format(String modelName) {
        return new MessageFormat(GlobalResources.getLocalString("MessageFormatResources." + modelName));
    }
}
