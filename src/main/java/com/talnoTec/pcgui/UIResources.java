package com.talnoTec.pcgui;

/**
 * The look's colours, fonts and icons; everything is inherited from
 * {@link com.dalmetro.pcgui.UIResources}.
 */
public class UIResources extends com.dalmetro.pcgui.UIResources {

	/** Static members only. */
	protected UIResources() {
	}
}
