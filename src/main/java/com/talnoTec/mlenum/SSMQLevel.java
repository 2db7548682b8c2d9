/*
 * Six fixed quality levels, each a StringEnumeration carrying its TL1 text. The private
 * constructor keeps the list closed, and no lookup by text is declared here.
 */
package com.talnoTec.mlenum;

import com.dalmetro.mlenum.StringEnumeration;

/**
 * A synchronisation status message quality level. The value is the TL1 text.
 */
public class SSMQLevel extends StringEnumeration {
    public static final SSMQLevel PRS = new SSMQLevel("PRS");
    public static final SSMQLevel STU = new SSMQLevel("STU");
    public static final SSMQLevel ST2 = new SSMQLevel("ST2");
    public static final SSMQLevel ST3 = new SSMQLevel("ST3");
    public static final SSMQLevel SMC = new SSMQLevel("SMC");
    public static final SSMQLevel DUS = new SSMQLevel("DUS");

    private SSMQLevel(String value) {
        super(value);
    }
}
