/*
 * Draws a button as a blue link with a hand cursor and turns its action command into tree
 * navigation. A click passes the command to navigate, which needs an enclosing ConfigView with a
 * model and a main frame. It then resolves the class named after the prefix and asks the tree to
 * select that screen on each candidate NE until one succeeds.
 */
package com.talnoTec.pcgui.comp;

import com.dalmetro.pcgui.GlobalResources;
import com.dalmetro.pcgui.MainFrame;
import com.dalmetro.pcgui.NetworkElement;
import com.talnoTec.metalight.COMetaLightNE;
import com.talnoTec.pcgui.view.ConfigView;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

/**
 * A link-style button that goes to another screen. Its action command
 * "navigate:co:&lt;model class&gt;" selects, in the tree, that model's screen of the CO NE: the
 * enclosing view's NE when it is a CO NE, else the first other CO NE that has the screen, else
 * the view's own NE.
 */
public class LinkButton extends JButton {

	private static final long serialVersionUID = 1L;

	/** The action command prefix that names a model class of the CO NE. */
	private static final String NAVIGATE_CO = "navigate:co:";

	/** Creates an empty link. */
	public LinkButton() {
		// No border and no fill, so only the text shows, like a link.
		setBorderPainted(false);
		setContentAreaFilled(false);
		setForeground(Color.BLUE);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				navigate(e.getActionCommand());
			}
		});
	}

	/**
	 * Selects the screen the command names; does nothing for another command or when there is
	 * no such screen.
	 *
	 * @param command the action command
	 */
	protected void navigate(String command) {
		ConfigView view = (ConfigView) SwingUtilities.getAncestorOfClass(ConfigView.class, this);
		MainFrame frame = GlobalResources.getTopFrame();
		// A missing piece, or a command without the prefix, makes the click do nothing.
		if (command == null || !command.startsWith(NAVIGATE_CO) || view == null || view.getModel() == null
				|| frame == null) {
			return;
		}
		Class<?> modelClass;
		try {
			// Everything after the prefix is a fully qualified class name, so
			// "navigate:co:com.talnoTec.pcgui.model.config.CommModel" resolves to CommModel.
			modelClass = Class.forName(command.substring(NAVIGATE_CO.length()));
		} catch (ClassNotFoundException e) {
			return;
		}
		NetworkElement own = view.getModel().getNetworkElement();
		List<NetworkElement> nes = new ArrayList<NetworkElement>();
		// The view's own NE is tried first, so it wins when it is a CO NE; it can appear a second
		// time in the frame's list.
		nes.add(own);
		nes.addAll(frame.getNetworkElements());
		for (NetworkElement ne : nes) {
			// The search ends at the first NE whose screen the tree selects.
			if (ne != null && ne.getMetaLightNE() instanceof COMetaLightNE
					&& frame.getLinksTreePanel().selectModel(ne, modelClass)) {
				return;
			}
		}
		// Tried regardless of the NE's type, and its result is not checked.
		frame.getLinksTreePanel().selectModel(own, modelClass);
	}
}
