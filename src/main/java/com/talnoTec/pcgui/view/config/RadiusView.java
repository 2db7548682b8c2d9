/*
 * Shows a read-only summary of a RadiusModel in four groups: method, parameters, primary server
 * and backup server. A configure button below them is later bound to RadiusConfigDialogContent.
 * The constructor builds the fixed layout once through jbInit and fills the values with "---"
 * placeholders. refreshFromModel then copies model values into the value labels and decides which
 * rows show: LOCAL hides the parameters group, and the TACACS methods swap the poll rows for the
 * TACACS auth and service type rows. setVersionSupport also sets the visibility of the TACACS
 * rows, so whichever of the two methods runs last decides what is shown.
 */
package com.talnoTec.pcgui.view.config;

import com.dalmetro.util.IPAddress;
import com.dalmetro.version.SupportItem;
import com.talnoTec.mlenum.RadiusType;
import com.talnoTec.pcgui.ConfigViewTypeSpecifier;
import com.talnoTec.pcgui.GlobalResources;
import com.talnoTec.pcgui.comp.DynamicButton;
import com.talnoTec.pcgui.comp.FieldLabel;
import com.talnoTec.pcgui.comp.GroupPanel;
import com.talnoTec.pcgui.comp.ValueLabel;
import com.talnoTec.pcgui.model.config.RadiusModel;
import com.talnoTec.pcgui.view.ConfigView;
import com.talnoTec.pcgui.view.dialog.RadiusConfigDialogContent;
import com.talnoTec.version.MLSupport;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class RadiusView extends ConfigView {
	private final ValueLabel v_server = new ValueLabel();
	private final ValueLabel v_servport = new ValueLabel();
	private final ValueLabel v_pollinterval = new ValueLabel();
	private final ValueLabel v_pollmax = new ValueLabel();
	private final ValueLabel v_deadtime = new ValueLabel();
	private final ValueLabel v_method = new ValueLabel();
	private final ValueLabel v_backupIP = new ValueLabel();

	/**
	 * These two rows belong to the TACACS and TACACSANDLOCAL methods; refreshFromModel shows them
	 * only for those methods.
	 */
	private final ValueLabel v_tacacsauth = new ValueLabel();
	private final ValueLabel v_servicetype = new ValueLabel();

  /**
   * These labels are fields, unlike the other field labels built locally in jbInit, because
   * refreshFromModel and setVersionSupport change their visibility after layout.
   */
  final FieldLabel l_pollinterval = new FieldLabel();
  final FieldLabel l_pollmax = new FieldLabel();
  final FieldLabel l_tacacsauth = new FieldLabel();
	final FieldLabel l_servicetype = new FieldLabel();

	final DynamicButton b_Config = new DynamicButton();
	/**
	 * A field rather than a local, because refreshFromModel hides the whole group when the method
	 * is LOCAL.
	 */
	final GroupPanel p_parameters = new GroupPanel();
  public RadiusView() {
    super(ConfigViewTypeSpecifier.RADIUS);
    // This is only the starting format; once a model is set, getTitleFormat builds its own format
    // and ignores this one.
    titleFormat = new MessageFormat(
        GlobalResources.getLocalString("RadiusView.TitleFormat"));

    // A layout failure is only printed, so construction still completes, possibly with a partly
    // built layout.
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void refreshFromModel() {
    super.refreshFromModel();
    // The cast requires the model on this view to be a RadiusModel; any other type throws
    // ClassCastException.
    RadiusModel model = (RadiusModel) getModel();

		// getMethod is dereferenced directly, so the model must never return a null method. Both
		// TACACS variants count as TACACS for the visibility rules below.
		boolean isTacacs = model.getMethod().equals(RadiusType.TACACS) || model.getMethod().equals(RadiusType.TACACSANDLOCAL);
		boolean isLocal = model.getMethod().equals(RadiusType.LOCAL);
		// The service type row needs both a TACACS method and this product support flag.
		boolean isTl1VerSupport_8_3_6andUp = model.getIProductSupport().isTl1VerSupport_8_3_6andUp();

    // With LOCAL the port and dead time are hidden along with the poll rows, but every label below
    // is still filled.
    p_parameters.setVisible(!isLocal);

    IPAddress serverIp = model.getServer();
		// A missing primary server shows as blank rather than the "---" placeholder from jbInit.
		if (serverIp != null) {
			v_server.setText(serverIp.toString());
		}
		else {
			v_server.setText("");
		}

	  // The port is used without a null check, so the model must supply one.
	  v_servport.setText(model.getServPort().toString());

		// The interval is passed as a string, so MessageFormat inserts it as-is with no number
		// formatting; a null interval gives an empty label instead of the pattern.
		v_pollinterval.setText(model.getPollInterval() != null ?
													 MessageFormat.format(
			GlobalResources.getLocalString("RadiusView.SecondsFormat"),
					model.getPollInterval().toString()): "");
		// Poll max is shown as returned, with no unit pattern.
		v_pollmax.setText(model.getPollMax());
    // Dead time follows the poll interval rule but uses the minutes pattern.
    v_deadtime.setText(model.getDeadTime() != null ?
											 MessageFormat.format(
			GlobalResources.getLocalString("RadiusView.MinutesForamt"),
																 model.getDeadTime().toString()
													 ):"");

    v_method.setText(model.getMethod().toString());

		// These are filled even when their rows are hidden, so both getters must return non-null
		// values for every method, LOCAL included.
		v_tacacsauth.setText(model.getTacacsAuth().toString());
		v_servicetype.setText(model.getTacacsServType().toString());

    IPAddress backupIP = model.getBackupIP();
    // A missing backup server shows as blank, like the primary server.
    if (backupIP != null) {
      v_backupIP.setText(backupIP);
    } else {
      v_backupIP.setText("");
    }

    // Label and value visibility are set in pairs so each row disappears completely. For example,
    // TACACS with the flag false shows TACACS auth but not service type, and hides poll interval
    // and poll max; RADIUS-style methods do the reverse.
    l_pollinterval.setVisible(!isTacacs);
    l_pollmax.setVisible(!isTacacs);
    l_tacacsauth.setVisible(isTacacs);
    l_servicetype.setVisible(isTacacs && isTl1VerSupport_8_3_6andUp);

    v_pollinterval.setVisible(!isTacacs);
    v_pollmax.setVisible(!isTacacs);
    v_tacacsauth.setVisible(isTacacs);
    v_servicetype.setVisible(isTacacs && isTl1VerSupport_8_3_6andUp);
  }

  /**
   * Lays out groups in rows 0-3, the button in row 4 and a filler in row 5. Each takes the
   * remaining width.
   */
  private void jbInit() throws Exception {
    // Only p_parameters is changed after layout, so the other groups stay local to this method.
    GroupPanel p_method = new GroupPanel();
    GroupPanel p_primary = new GroupPanel();
    GroupPanel p_backup = new GroupPanel();

    JPanel p_dummy = new JPanel();

    FieldLabel l_server = new FieldLabel();
    FieldLabel l_servport = new FieldLabel();
    FieldLabel l_deadtime = new FieldLabel();
    FieldLabel l_method = new FieldLabel();
    FieldLabel l_backupIP = new FieldLabel();

    GridLayout gridLayout1 = new GridLayout();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    this.setLayout(gridBagLayout1);

    p_method.setTitle(GlobalResources.getLocalString("RadiusView.Title.Method"));
    p_parameters.setTitle(GlobalResources.getLocalString(
        "RadiusView.Title.Config"));
    p_primary.setTitle(GlobalResources.getLocalString(
        "RadiusView.Title.PrimaryServer"));
    p_backup.setTitle(GlobalResources.getLocalString(
        "RadiusView.Title.BackupServer"));

    l_server.setText(GlobalResources.getLocalString("RadiusView.Server"));
    l_servport.setText(GlobalResources.getLocalString("RadiusView.ServPort"));
		l_pollinterval.setText(GlobalResources.getLocalString(
        "RadiusView.PollInterval"));
		l_pollmax.setText(GlobalResources.getLocalString("RadiusView.PollMax"));
    l_deadtime.setText(GlobalResources.getLocalString("RadiusView.DeadTime"));
    l_method.setText(GlobalResources.getLocalString("RadiusView.Method"));
    l_backupIP.setText(GlobalResources.getLocalString(
        "RadiusView.BackupServer"));

		l_tacacsauth.setText(GlobalResources.getLocalString("RadiusView.Tacacsauth"));


    b_Config.setText(GlobalResources.getLocalString(
        "RadiusView.Button.Configure"));

		l_servicetype.setText(GlobalResources.getLocalString("RadiusView.TacacsServType"));


    // Placeholders stay until the first refreshFromModel; only the primary server starts blank.
    v_server.setText("");
    v_servport.setText("---");
		v_pollinterval.setText("---");
		v_pollmax.setText("---");
    v_deadtime.setText("---");
    v_method.setText("---");
    v_backupIP.setText("---");

    v_tacacsauth.setText("---");
    gridLayout1.setHgap(5);
    p_dummy.setOpaque(false);

    b_Config.setHorizontalAlignment(SwingConstants.RIGHT);

		// Each group spans to the row end with weightx 1.0 and horizontal fill, so it stretches to
		// the view width. The server groups use a top inset of 15 rather than 5, which separates
		// them from the method and parameters groups.
		add(p_method,
				new GridBagConstraints(0, 0, GridBagConstraints.REMAINDER, 1, 1.0, 0.0
															 , GridBagConstraints.NORTHWEST,
															 GridBagConstraints.HORIZONTAL,
															 new Insets(5, 0, 0, 0), 0, 0));
    add(p_parameters,
				new GridBagConstraints(0, 1, GridBagConstraints.REMAINDER, 1, 1.0, 0.0
															 , GridBagConstraints.NORTHWEST,
															 GridBagConstraints.HORIZONTAL,
															 new Insets(5, 0, 0, 0), 0, 0));
    add(p_primary,
				new GridBagConstraints(0, 2, GridBagConstraints.REMAINDER, 1, 1.0, 0.0
															 , GridBagConstraints.NORTHWEST,
															 GridBagConstraints.HORIZONTAL,
															 new Insets(15, 0, 0, 0), 0, 0));
    add(p_backup,
				new GridBagConstraints(0, 3, GridBagConstraints.REMAINDER, 1, 1.0, 0.0
															 , GridBagConstraints.NORTHWEST,
															 GridBagConstraints.HORIZONTAL,
															 new Insets(15, 0, 0, 0), 0, 0));

    // Inside every group, column 0 holds the label with a 19 pixel indent and no weight, and
    // column 1 holds the value with weightx 1.0. Extra width therefore goes to the value column
    // and the labels stay aligned.
    p_method.add(l_method, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
        new Insets(3, 19, 0, 0), 0, 0));
    p_method.add(v_method, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
        , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
        new Insets(3, 5, 0, 0), 0, 0));

    p_parameters.add(l_servport, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
        new Insets(3, 19, 0, 0), 0, 0));
    p_parameters.add(v_servport, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
        , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
        new Insets(3, 5, 0, 0), 0, 0));
		p_parameters.add(l_pollinterval, new GridBagConstraints(0, 1, 1, 1, 0.0,
        0.0
        , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
        new Insets(3, 19, 0, 0), 0, 0));
		p_parameters.add(v_pollinterval, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
        , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
        new Insets(3, 5, 0, 0), 0, 0));
    p_parameters.add(l_pollmax, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
        , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
        new Insets(3, 19, 0, 0), 0, 0));
    p_parameters.add(v_pollmax, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
        , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
        new Insets(3, 5, 0, 0), 0, 0));
    p_parameters.add(l_deadtime, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
        , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
        new Insets(3, 19, 0, 0), 0, 0));
    p_parameters.add(v_deadtime, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0
        , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
        new Insets(3, 5, 0, 0), 0, 0));
   // GridBagLayout skips invisible components, so hiding these rows, or the poll rows above,
   // leaves no gap.
   p_parameters.add(l_tacacsauth, new GridBagConstraints(0, 4, 1, 1, 0, 0
        , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
        new Insets(3, 19, 0, 0), 0, 0));
    p_parameters.add(v_tacacsauth, new GridBagConstraints(1, 4, 1, 1, 1.0, 0
        , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
        new Insets(3, 5, 0, 0), 0, 0));
     p_parameters.add(l_servicetype, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
        , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
        new Insets(3, 19, 0, 0), 0, 0));
    p_parameters.add(v_servicetype, new GridBagConstraints(1, 5, 1, 1, 1.0, 0.0
        , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
        new Insets(3, 5, 0, 0), 0, 0));

    p_primary.add(l_server, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
        new Insets(3, 19, 0, 0), 0, 0));
    p_primary.add(v_server, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
        , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
        new Insets(3, 5, 0, 0), 0, 0));

    // The backup group has nothing in row 0; GridBagLayout gives an empty row no height, so this
    // row lays out at the top.
    p_backup.add(l_backupIP, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
        , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
        new Insets(3, 19, 0, 0), 0, 0));
    p_backup.add(v_backupIP, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
        , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
        new Insets(3, 5, 0, 0), 0, 0));
    // Anchored EAST with no fill, so the button keeps its preferred size at the right edge; ipady
    // 1 adds one pixel to its height.
    add(b_Config,
				new GridBagConstraints(0, 4, GridBagConstraints.REMAINDER, 1, 1.0, 0.0
															 , GridBagConstraints.EAST,
															 GridBagConstraints.NONE, new Insets(5, 5, 5, 5),
															 0, 1));
    // The filler alone has weighty 1.0, so it takes all spare height and keeps the groups and
    // button packed at the top.
    add(p_dummy,
				new GridBagConstraints(0, 5, GridBagConstraints.REMAINDER, 1, 1.0, 1.0
															 , GridBagConstraints.NORTHWEST,
															 GridBagConstraints.HORIZONTAL,
															 new Insets(0, 0, 0, 0), 0, 0));

  }

  /**
   * TACACS auth needs 8_3_5AndUp support and service type needs 8_3_6AndUp. setSupport is called
   * only in the SUPPORTED case; otherwise the row is only hidden.
   */
  public void setVersionSupport(MLSupport ver) {
		if (ver.getVerSupport_8_3_5AndUpSupport() == MLSupport.SUPPORTED) {
			l_tacacsauth.setSupport(MLSupport.SUPPORTED);
			v_tacacsauth.setSupport(MLSupport.SUPPORTED);
		}
		l_tacacsauth.setVisible(ver.getVerSupport_8_3_5AndUpSupport() == MLSupport.SUPPORTED);
		v_tacacsauth.setVisible(ver.getVerSupport_8_3_5AndUpSupport() == MLSupport.SUPPORTED);

	  if (ver.getVerSupport_8_3_6AndUpSupport() == MLSupport.SUPPORTED) {
		  l_servicetype.setSupport(MLSupport.SUPPORTED);
		  v_servicetype.setSupport(MLSupport.SUPPORTED);
	  }
	  l_servicetype.setVisible(ver.getVerSupport_8_3_6AndUpSupport() == MLSupport.SUPPORTED);
	  v_servicetype.setVisible(ver.getVerSupport_8_3_6AndUpSupport() == MLSupport.SUPPORTED);
  }

  public void initButtonsActions() {
    // The constructor binds neither the dialog nor its TL1 commands; they are set only here.
    b_Config.setDialogToInvoke(RadiusConfigDialogContent.class);
    b_Config.setTl1Commands(RadiusConfigDialogContent.getTl1Command());
  }

	public MessageFormat getTitleFormat() {
		// Without a model, the constructor's format is returned. Otherwise a new MessageFormat is
		// built on every call, using the TACACS pattern when the model's NE reports TACACS
		// support.
		if (model == null) {
			return super.getTitleFormat();
		}
		if (model.getMetaLightNE().isSupported(SupportItem.TACACS)) {
			return new MessageFormat(GlobalResources.getLocalString(
				"RadiusView.TitleFormat.Tacacs"));
		} else {
			return new MessageFormat(GlobalResources.getLocalString(
					"RadiusView.TitleFormat"));
		}
	}
}
