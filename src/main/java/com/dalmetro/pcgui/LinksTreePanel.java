/*
 * Shows the main window's tree: hidden root, one NetworkElementLink node per NE in the order
 * added, and a ModelNode per screen model beneath it. Callers on any thread register NEs and
 * models. The map of links is updated at once, while node changes are handed to the EDT by onEdt.
 * Methods that must return a tree result go through call, which runs the work on the EDT and waits
 * for it. Tree selection events go to selectionChanged, which passes a single selected screen's
 * model to the frame's ConfigScreenPanel.
 */
package com.dalmetro.pcgui;

import com.talnoTec.pcgui.model.ConfigScreenModel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The tree of the main window: one {@link NetworkElementLink} per network element and, under it,
 * one node per screen model. Selecting a single screen node shows it in the frame's
 * ConfigScreenPanel. Every method may be called from any thread; tree changes run on the EDT.
 */
public class LinksTreePanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/** A screen node; its label is the model's tree label. */
	private static final class ModelNode extends DefaultMutableTreeNode {
		private static final long serialVersionUID = 1L;

		ModelNode(ConfigScreenModel model) {
			// false means a screen node never takes children, so every child of a link is a
			// ModelNode. selectModel(NetworkElement, Class) relies on that for its cast.
			super(model, false);
		}

		public String toString() {
			return ((ConfigScreenModel)getUserObject()).getTreeLabel();
		}
	}

	private final MainFrame frame;

	private final DefaultMutableTreeNode root = new DefaultMutableTreeNode();

	private final DefaultTreeModel treeModel = new DefaultTreeModel(root);

	/**
	 * Synchronized because callers on any thread read and write it, while the tree nodes are
	 * changed only on the EDT. LinkedHashMap keeps the NEs in the order added.
	 */
	private final Map<NetworkElement, NetworkElementLink> links = Collections.synchronizedMap(new LinkedHashMap<NetworkElement, NetworkElementLink>());

	private final JTree tree = new JTree(treeModel) {
		private static final long serialVersionUID = 1L;

		public String getToolTipText(MouseEvent e) {
			TreePath path = getPathForLocation(e.getX(), e.getY());
			// Path component 1 is the NE's link both for a link and for a screen under it, so both
			// show the NE's tooltip. Paths shorter than 2 (the root) show none.
			return path == null || path.getPathCount() < 2 ? null : ((NetworkElementLink)path.getPathComponent(1)).getToolTip();
		}
	};

	/**
	 * Creates the tree panel of a main window.
	 *
	 * @param frame - the main window whose ConfigScreenPanel shows the selected screen.
	 */
	public LinksTreePanel(MainFrame frame) {
		this.frame = frame;
		jbInit();
	}

	private void jbInit() {
		setLayout(new GridBagLayout());
		// With the root hidden, the links appear as top-level rows; the root handles let them be
		// expanded.
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		// Several nodes, possibly under different NEs, can be selected; getSelectedNetworkElements
		// collects their NEs.
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		tree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				selectionChanged();
			}
		});
		// JTree shows no tooltips until registered, even though getToolTipText is overridden.
		ToolTipManager.sharedInstance().registerComponent(tree);
		add(new JScrollPane(tree), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
	}

	/** @return the JTree. */
	public JTree getTree() {
		return tree;
	}

	/**
	 * Adds a link for a network element.
	 *
	 * @param ne - the network element.
	 * @return its link.
	 */
	public NetworkElementLink addNetworkElement(NetworkElement ne) {
		NetworkElementLink link = new NetworkElementLink(this, ne);
		// The map is updated at once on the caller's thread, so addModel called right after finds
		// the link even before its node is inserted. Adding the same NE twice replaces the map
		// entry but inserts a second node.
		links.put(ne, link);
		onEdt(new Runnable() {
			public void run() {
				treeModel.insertNodeInto(link, root, root.getChildCount());
				// Expanding the hidden root is needed for the new link to show as a row.
				tree.expandPath(new TreePath(root));
			}
		});
		return link;
	}

	/**
	 * @param ne - the network element.
	 * @return its link, or null if it has none.
	 */
	public NetworkElementLink getLinkByNetworkElement(NetworkElement ne) {
		return links.get(ne);
	}

	/**
	 * Adds a screen node under the NE's link.
	 *
	 * @param ne - the network element.
	 * @param model - the screen model.
	 */
	public void addModel(NetworkElement ne, ConfigScreenModel model) {
		NetworkElementLink link = links.get(ne);
		// Models of an NE that was never added are ignored silently.
		if(link == null) return;
		onEdt(new Runnable() {
			public void run() {
				treeModel.insertNodeInto(new ModelNode(model), link, link.getChildCount());
				tree.expandPath(new TreePath(link.getPath()));
			}
		});
	}

	/**
	 * Removes all screen nodes of a network element.
	 *
	 * @param ne - the network element.
	 */
	public void removeModels(NetworkElement ne) {
		NetworkElementLink link = links.get(ne);
		if(link == null) return;
		onEdt(new Runnable() {
			public void run() {
				link.removeAllChildren();
				// removeAllChildren bypasses the tree model, so nodeStructureChanged is needed to
				// make the JTree drop the removed rows.
				treeModel.nodeStructureChanged(link);
			}
		});
	}

	/**
	 * Selects the first screen of a model class under a network element.
	 *
	 * @param ne - the network element.
	 * @param modelClass - the model class.
	 * @return false if the NE has no such screen.
	 */
	public boolean selectModel(NetworkElement ne, Class<?> modelClass) {
		NetworkElementLink link = links.get(ne);
		// Blocks until the EDT has run the search. The first screen whose model is an instance of
		// the class is selected, in the order the screens were added.
		return link != null && call(new Callable<Boolean>() {
			public Boolean call() {
				for(Enumeration<?> en = link.children(); en.hasMoreElements();) {
					ModelNode node = (ModelNode)en.nextElement();
					if(modelClass.isInstance(node.getUserObject())) return select(node);
				}
				return false;
			}
		});
	}

	/**
	 * Selects the node of a screen model.
	 *
	 * @param m - the model.
	 */
	public void selectModel(ConfigScreenModel m) {
		onEdt(new Runnable() {
			public void run() {
				for(Enumeration<?> en = root.depthFirstEnumeration(); en.hasMoreElements();) {
					Object node = en.nextElement();
					// Compares models by identity and selects every node that holds m; each
					// setSelectionPath replaces the previous one, so the last match ends up
					// selected.
					if(node instanceof ModelNode && ((ModelNode)node).getUserObject() == m) select((ModelNode)node);
				}
			}
		});
	}

	/** @return the network elements of all selected nodes, in order, each once. */
	public List<NetworkElement> getSelectedNetworkElements() {
		return call(new Callable<List<NetworkElement>>() {
			public List<NetworkElement> call() {
				List<NetworkElement> nes = new ArrayList<NetworkElement>();
				TreePath[] paths = tree.getSelectionPaths();
				for(int i = 0; paths != null && i < paths.length; i++) {
					// Component 1 of every selected path is the NE's link, whether the link itself
					// or a screen under it is selected. Selecting an NE and one of its screens
					// still lists that NE once.
					NetworkElement ne = ((NetworkElementLink)paths[i].getPathComponent(1)).getNetworkElement();
					if(!nes.contains(ne)) nes.add(ne);
				}
				return nes;
			}
		});
	}

	/** Repaints the labels of all nodes (NE names, screen titles). */
	public void refreshLabels() {
		onEdt(new Runnable() {
			public void run() {
				for(Enumeration<?> en = root.depthFirstEnumeration(); en.hasMoreElements();) {
					DefaultMutableTreeNode node = (DefaultMutableTreeNode)en.nextElement();
					// nodeChanged makes the JTree ask again for each node's text, which for a
					// screen is its model's tree label. The hidden root has none to refresh.
					if(node != root) treeModel.nodeChanged(node);
				}
			}
		});
	}

	private boolean select(ModelNode node) {
		TreePath path = new TreePath(node.getPath());
		tree.setSelectionPath(path);
		// Scrolling makes the selected screen visible. The selection event also shows its model
		// through selectionChanged.
		tree.scrollPathToVisible(path);
		return true;
	}

	/** Shows the selected screen; a single screen node shows its model, no selection clears. */
	private void selectionChanged() {
		TreePath[] paths = tree.getSelectionPaths();
		// No selection clears the panel. A multiple selection, or a single link node, leaves the
		// panel showing what it showed before.
		if(paths == null) frame.getConfigScreenPanel().showModel(null);
		else if(paths.length == 1 && paths[0].getLastPathComponent() instanceof ModelNode)
			frame.getConfigScreenPanel().showModel((ConfigScreenModel)((ModelNode)paths[0].getLastPathComponent()).getUserObject());
	}

	private static void onEdt(Runnable r) {
		// Running inline when already on the EDT is what keeps call from waiting forever. A task
		// posted with invokeLater from the EDT could not start while task.get() blocks that same
		// thread.
		if(SwingUtilities.isEventDispatchThread()) r.run();
		else SwingUtilities.invokeLater(r);
	}

	private static <T> T call(Callable<T> c) {
		FutureTask<T> task = new FutureTask<T>(c);
		onEdt(task);
		try {
			return task.get();
		} catch(InterruptedException | ExecutionException e) {
			// An exception thrown by the callable comes out wrapped in ExecutionException.
			// Interruption while waiting is rethrown in the same way, so callers see an unchecked
			// IllegalStateException in both cases.
			throw new IllegalStateException(e);
		}
	}
}
