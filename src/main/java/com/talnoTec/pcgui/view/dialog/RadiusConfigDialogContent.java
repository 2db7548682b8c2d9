/*
 * Builds and drives a Swing panel that edits remote-login settings: the method, server port, poll
 * and dead timers, shared secret, primary and backup server addresses, and the TACACS options.
 * getFromModel fills the combo boxes and fields from a RadiusConfigDialogModel. The cb_method
 * listener then runs cb_methodState, which shows, hides, enables or disables controls and rebuilds
 * the port list to fit the chosen method. getInputErrorMessageIfNeeded returns the first problem
 * it finds in the entries, or null. performEdit copies the fields back into the model, clears
 * values the chosen method does not use, and applies the edit to one element or to every selected
 * one.
 */
package com.talnoTec.pcgui.view.dialog;

import com.dalmetro.mlenum.CommandModifier;
import com.dalmetro.mlenum.CommandVerb;
import com.dalmetro.mlenum.TacacsAuth;
import com.dalmetro.pcgui.comp.DialogRadioButton;
import com.dalmetro.pcgui.comp.IPv4v6RBPanel;
import com.dalmetro.pcgui.view.IIPv6FormatsChanges;
import com.dalmetro.tl1.TacacsServType;
import com.dalmetro.util.IPAddress;
import com.dalmetro.util.Tl1CommandBuilder;
import com.dalmetro.utils.groupOperations.IMultiDialogModel;
import com.dalmetro.version.SupportItem;
import com.talnoTec.metalight.Radius;
import com.talnoTec.mlenum.RadiusType;
import com.talnoTec.pcgui.ControlDialog;
import com.talnoTec.pcgui.GlobalResources;
import com.talnoTec.pcgui.UIResources;
import com.talnoTec.pcgui.comp.DialogBoldLabel;
import com.talnoTec.pcgui.comp.DialogButton;
import com.talnoTec.pcgui.comp.DialogComboBox;
import com.talnoTec.pcgui.comp.DialogNoteLabel;
import com.talnoTec.pcgui.comp.DialogPasswordField;
import com.talnoTec.pcgui.comp.DialogSubGroupPanel;
import com.talnoTec.pcgui.comp.DialogTextField;
import com.talnoTec.pcgui.comp.MultiValueCheckBox;
import com.talnoTec.pcgui.model.DialogModel;
import com.talnoTec.pcgui.model.dialog.RadiusConfigDialogModel;
import com.talnoTec.pcgui.view.InputErrorMessage;
import com.talnoTec.pcgui.view.MultiDialogContent;
import com.talnoTec.util.DebugUtil;
import com.talnoTec.util.text.IPFormatDocument;
import com.talnoTec.util.text.IntegerDocument;
import com.talnoTec.util.text.TL1StringDocument;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.MessageFormat;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

/**
 * Implements IIPv6FormatsChanges through changeIPFormat. jbInit hands this object to both
 * IPv4v6RBPanel instances together with the address field each one governs.
 */
public class RadiusConfigDialogContent  extends MultiDialogContent implements IIPv6FormatsChanges
{
   /**
    * Used as the starting value when secrets are built up character by character or line by line,
    * and as the text shown for a missing server.
    */
   private static final String EMPTY     = "";
   /**
    * Suffix that the browse dialog's filter compares, ignoring case, against the part of a file
    * name from its last dot.
    */
   private static final String FILE_TYPE = ".txt";
   /**
    * Cap on secret length. It is applied to the password field's document and used to truncate
    * secrets read from a file.
    */
   private final static int MAX_LENGTH = 256;
	 
   private final DialogTextField tf_server;
   private final DialogComboBox cb_servport;
   private final DialogTextField tf_pollinterval;
   private final DialogComboBox cb_pollmax;
   private final DialogTextField tf_deadtime;
   private final DialogPasswordField tf_secret;
   private final DialogComboBox cb_method;
   private final DialogComboBox cb_tacacsauth;
   private final DialogComboBox cb_servicetype;
   private final DialogTextField tf_backupserver;
   private final MultiValueCheckBox ch_backupState;
   /**
    * ipv4v6PanelPrim governs tf_server and ipv4v6PanelSecond governs tf_backupserver. jbInit names
    * them "Prim" and "Second", and changeIPFormat relies on those names to tell them apart.
    */
   private IPv4v6RBPanel ipv4v6PanelPrim;
   private IPv4v6RBPanel ipv4v6PanelSecond;

   private final DialogBoldLabel l_server;
   private final DialogBoldLabel l_servport;
   private final DialogBoldLabel l_pollmax;
   private final DialogBoldLabel l_deadtime;
   private final DialogBoldLabel l_secret;
   private final DialogBoldLabel l_pollinterval;
   private final DialogBoldLabel l_method;
   private final DialogBoldLabel l_backupserver;
   private final DialogBoldLabel l_sec;
   private final DialogBoldLabel l_min;
   private final DialogButton    b_secretFromFile;
   private final DialogBoldLabel l_tacacsauth;
   private final DialogBoldLabel l_servicetype;
   
   final DialogSubGroupPanel p_parameters;
   
   public RadiusConfigDialogContent(ControlDialog newControlDialog)
   {
      super(newControlDialog);
      tf_server = new DialogTextField();
      cb_servport = new DialogComboBox();
      tf_pollinterval = new DialogTextField();
      cb_pollmax = new DialogComboBox();
      tf_deadtime = new DialogTextField();
      tf_secret = new DialogPasswordField();
      cb_method = new DialogComboBox();
      cb_tacacsauth = new DialogComboBox(TacacsAuth.class);
      cb_servicetype = new DialogComboBox(TacacsServType.class);
      tf_backupserver = new DialogTextField();
      ch_backupState = new MultiValueCheckBox();
      ipv4v6PanelPrim = new IPv4v6RBPanel();
      ipv4v6PanelSecond = new IPv4v6RBPanel();
   
      l_server = new DialogBoldLabel();
      l_servport = new DialogBoldLabel();
      l_pollmax = new DialogBoldLabel();
      l_deadtime = new DialogBoldLabel();
      l_secret = new DialogBoldLabel();
      l_pollinterval = new DialogBoldLabel();
      l_method = new DialogBoldLabel();
      l_backupserver = new DialogBoldLabel();
      l_sec = new DialogBoldLabel();
      l_min = new DialogBoldLabel();
      b_secretFromFile = new DialogButton();
      l_tacacsauth = new DialogBoldLabel();
      l_servicetype = new DialogBoldLabel();
      p_parameters = new DialogSubGroupPanel();

      // A failure while building the layout is only printed. The constructor then carries on and
      // still sets the documents and the preferred size.
      try
      {
         jbInit();
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
  
      ((TL1StringDocument)tf_secret.getDocument()).setMaxLength(MAX_LENGTH);
      // performEdit parses these two fields with Integer.parseInt. The validator checks for empty
      // text before it parses them.
      tf_pollinterval.setDocument(new IntegerDocument(4));
      tf_deadtime.setDocument(new IntegerDocument(4));
		
      setPreferredSize(new Dimension(600, 490));
   }
	
   @Override
   public boolean performEdit()
   {
      // Writes every field into the model, clears the values the chosen method does not use, and
      // then applies the edit. It always returns true, so checks must come from
      // getInputErrorMessageIfNeeded.
      RadiusConfigDialogModel model = (RadiusConfigDialogModel) this.model;

      // The server becomes null when the field is empty, or when the typed text parsed as IPv6
      // equals the current model server and no secret is typed. Otherwise the text is parsed as
      // IPv6 or IPv4, following the primary radio panel.
      if((tf_server.getText().length()==0)||(model.getServer() != null && model.getServer().equals(IPAddress.valueOfIPv6(tf_server.getText().trim()))&& tf_secret.getPassword().length ==0))
         model.setServer(null);
      else
         if(ipv4v6PanelPrim.isIPv6Selected())
            model.setServer(IPAddress.valueOfIPv6(tf_server.getText().trim()));
         else
            model.setServer(IPAddress.valueOf(tf_server.getText().trim()));
      // An empty password clears the model secret. Otherwise the characters are joined into one
      // String in their typed order.
      if(tf_secret.getPassword().length ==0)
         model.setSecret(null);
      else
      {
         String secret= EMPTY;
         char[] letters = tf_secret.getPassword();
         for(int i=0;i < letters.length;i++)
         {
            secret +=letters[i];
         }
       
         model.setSecret(secret);
      }
      // Port items are always Strings made by String.valueOf in getFromModel or cb_methodState, so
      // the cast and parse hold for any item chosen from the list.
      model.setServPort(Integer.parseInt((String)cb_servport.getSelectedItem()));
      // For TACACS methods the polling values are cleared and the auth type is stored. The service
      // type is stored only when isTl1VerSupport_8_3_6andUp holds; otherwise it is set to null.
      boolean isTacacs = cb_method.getSelectedItem().equals(RadiusType.TACACS) || cb_method.getSelectedItem().equals(RadiusType.TACACSANDLOCAL);
      if(isTacacs)
      {
         model.setPollInterval(null);
         model.setPollMax(null);
         model.setTacacsAuth((TacacsAuth) cb_tacacsauth.getSelectedItem());
         if (model.getIProductSupport().isTl1VerSupport_8_3_6andUp()) {
             model.setTacacsServType((TacacsServType) cb_servicetype.getSelectedItem());
         }
         else
             model.setTacacsServType(null);
      }
      else
      {
         // For non-TACACS methods the poll max is cast to Integer because getFromModel fills
         // cb_pollmax with Integer items.
         model.setPollInterval(Integer.parseInt(tf_pollinterval.getText()));
         model.setPollMax((Integer)cb_pollmax.getSelectedItem());
         model.setTacacsAuth(null);
         model.setTacacsServType(null);
      }
      
      model.setDeadTime(Integer.parseInt(tf_deadtime.getText()));
      model.setMethod((RadiusType)cb_method.getSelectedItem());
      if(ch_backupState.getSelected())
         if(model.getBackupIP() != null && model.getBackupIP().equals(IPAddress.valueOfIPv6(tf_backupserver.getText().trim())))
     		   {
		         model.setBackupIP(null); //reset backup server address
		         model.setBackupSecret(null); //reset backup secret
       		}
		      else
		         if(ipv4v6PanelSecond.isIPv6Selected())
		            model.setBackupIP(IPAddress.valueOfIPv6(tf_backupserver.getText().trim()));
		         else
		            model.setBackupIP(IPAddress.valueOf(tf_backupserver.getText().trim()));
      else
         model.setBackupIP(IPAddress.valueOf("0.0.0.0"));//used to reset state
         
      // LOCAL overrides the values set above. The TACACS service type needs no reset here because
      // LOCAL already took the non-TACACS branch, which set it to null.
      if(cb_method.getSelectedItem().equals(RadiusType.LOCAL))
      {
         model.setServer(null);
         model.setServPort(null);
         model.setPollInterval(null);
         model.setPollMax(null);
         model.setDeadTime(null);
         model.setSecret(null);
         model.setBackupIP(null);
         model.setBackupSecret(null);
         model.setTacacsAuth(null);
      }
        // One selected element is edited through the model itself; several go through
        // performMultiEdit.
        if (isSingleSelection())model.performEdit();
		  else  performMultiEdit();
      return true;
   }


    @Override
    public void performMultiEdit() {
        // Requires the model to implement IMultiDialogModel; the network element applies it to
        // every selected element.
        getNetworkElement().editAllSelected((IMultiDialogModel) model);
    }
   
   @Override
   public Class<? extends DialogModel> getModelClass() {
      return RadiusConfigDialogModel.class;
   }

   @Override
   public void getFromModel() {
      
     // Items are appended, not replaced. The method list always holds LOCAL, RADIUS and
     // RADIUSANDLOCAL, plus the two TACACS methods and the TACACS port only when the model
     // supports TACACS.
     RadiusConfigDialogModel model = (RadiusConfigDialogModel)this.model;
	  cb_method.addItem(RadiusType.LOCAL);
	  cb_method.addItem(RadiusType.RADIUS);
	  cb_method.addItem(RadiusType.RADIUSANDLOCAL);
	  cb_servport.addItem(String.valueOf(Radius.SERVER_PORT));
	  cb_servport.addItem(String.valueOf(Radius.SERVER_PORT_DEFAULT));
    if (model.isSupported(SupportItem.TACACS))
    {
       cb_servport.addItem(String.valueOf(Radius.TACACS_PORT));
	    cb_method.addItem(RadiusType.TACACS);
	    cb_method.addItem(RadiusType.TACACSANDLOCAL);
   	 cb_tacacsauth.setSelectedItem(model.getTacacsAuth());
       // The service-type row is shown only when TACACS is supported and
       // isTl1VerSupport_8_3_6andUp holds. The auth row stays visible in both of these cases.
       if (model.getIProductSupport().isTl1VerSupport_8_3_6andUp()) {
           l_servicetype.setVisible(true);
           cb_servicetype.setVisible(true);
           cb_servicetype.setSelectedItem(model.getTacacsServType());
       } else {
           l_servicetype.setVisible(false);
           cb_servicetype.setVisible(false);
       }

      }
       else
       {
		    l_tacacsauth.setVisible(false);
		    cb_tacacsauth.setVisible(false);
             l_servicetype.setVisible(false);
             cb_servicetype.setVisible(false);
        }
   	// Poll max choices are Integer objects from MIN_RETRANSMISSION to MAX_RETRANSMISSION
   	// inclusive, which matches the Integer cast in performEdit.
   	for(int i=Radius.MIN_RETRANSMISSION;i<=Radius.MAX_RETRANSMISSION;i++)
   	{
   		cb_pollmax.addItem(i);
   	}
		
	  // Both radio panels start on IPv6 when the network element has IPv6, and on IPv4 otherwise.
	  ipv4v6PanelPrim.setSelectedRadioButtonIPVersion(model.isNEHasIPv6());
	  ipv4v6PanelSecond.setSelectedRadioButtonIPVersion(model.isNEHasIPv6());
	
	  IPAddress address = model.getServer();
	  if (address==null)
		  tf_server.setText(EMPTY);
	  else
		  tf_server.setText(address.toString());
		  // toString is called on the model's poll interval and dead time, so both must be
		  // non-null when the dialog loads.
		  tf_pollinterval.setText(model.getPollInterval().toString());
		  cb_pollmax.setSelectedItem(model.getPollMax());
		  tf_deadtime.setText(model.getDeadTime().toString());
		  tf_secret.setText(model.getSecret());
		  // The saved port is selected after the method. cb_methodState, driven by the method
		  // combo's listener, rebuilds the port list for that method.
		  cb_method.setSelectedItem(model.getMethod());
		  if(model.getServPort()!=null)
		  {
			  cb_servport.setSelectedItem(String.valueOf(model.getServPort()));
		  }
		  cb_tacacsauth.setSelectedItem(model.getTacacsAuth());
      cb_servicetype.setSelectedItem(model.getTacacsServType());
      IPAddress backupIP = model.getBackupIP();
      if (backupIP!=null)
      {
         ch_backupState.setSelected(!backupIP.toString().equals("0.0.0.0"));
         tf_backupserver.setText(backupIP.toString());
         tf_backupserver.setEnabled(ch_backupState.getSelected());
      }
      else
         ch_backupState.setSelected(false);
      // Brings the backup field and its radio panel into line with the checkbox, including when
      // the model has no backup address.
      ch_backupState();
   }
   /**
    * Stacks four titled sub-panels in rows 0 to 3 (method, parameters, primary server, backup
    * server), lays out their labels and inputs, and wires the button, method combo and backup
    * checkbox listeners.
    */
   private void jbInit() throws Exception
   {
      final GridBagLayout gridBagLayout1 = new GridBagLayout();
     
       final DialogSubGroupPanel p_primary = new DialogSubGroupPanel();
       final DialogSubGroupPanel p_backup = new DialogSubGroupPanel();
       final DialogNoteLabel noteResetAddress = new DialogNoteLabel();
   		final DialogSubGroupPanel p_method = new DialogSubGroupPanel();
   
       this.setLayout(gridBagLayout1);
       p_method.setLayout(gridBagLayout1);
       p_parameters.setLayout(gridBagLayout1);
       p_primary.setLayout(gridBagLayout1);
       p_backup.setLayout(gridBagLayout1);
  
  
       p_method.setTitle(GlobalResources.getLocalString("RadiusConfigDialogContent.ConfigMethod"));
       p_parameters.setTitle(GlobalResources.getLocalString("RadiusConfigDialogContent.ConfigParameters"));
       p_primary.setTitle(GlobalResources.getLocalString("RadiusConfigDialogContent.ConfigServer"));
       p_backup.setTitle(GlobalResources.getLocalString("RadiusConfigDialogContent.ConfigBackupServer"));

       l_server.setText(GlobalResources.getLocalString("RadiusConfigDialogContent.Server"));
       l_servport.setText(GlobalResources.getLocalString("RadiusConfigDialogContent.ServPort"));
       l_pollinterval.setText(GlobalResources.getLocalString("RadiusConfigDialogContent.PollInterval"));
       l_pollmax.setText(GlobalResources.getLocalString("RadiusConfigDialogContent.PollMax"));
       l_deadtime.setText(GlobalResources.getLocalString("RadiusConfigDialogContent.DeadTime"));
       l_secret.setText(GlobalResources.getLocalString("RadiusConfigDialogContent.Secret"));
       l_method.setText(GlobalResources.getLocalString("RadiusConfigDialogContent.Method"));
       l_backupserver.setText(GlobalResources.getLocalString("RadiusConfigDialogContent.BackupIP"));
       b_secretFromFile.setText(GlobalResources.getLocalString("RadiusConfigDialogContent.Button.AddFromFile"));
       ch_backupState.setText(GlobalResources.getLocalString("RadiusConfigDialogContent.BackupEnable"));
       l_sec.setText(GlobalResources.getLocalString("RadiusConfigDialogContent.Seconds"));
       l_min.setText(GlobalResources.getLocalString("RadiusConfigDialogContent.Minutes"));
       noteResetAddress.setText(GlobalResources.getLocalString("RadiusConfigDialogContent.Note.ResetAddress"));
       l_tacacsauth.setText(GlobalResources.getLocalString("RadiusConfigDialogContent.Tacacsauth"));
       l_servicetype.setText(GlobalResources.getLocalString("RadiusConfigDialogContent.TacacsServType"));

        tf_pollinterval.setColumns(4);
        tf_deadtime.setColumns(4);
		  
		  
		  // Each radio panel is linked to the text field it formats, with this object passed as
		  // the change target.
		  ipv4v6PanelPrim.setTextFieldIPsFreeText(this, tf_server);
		  ipv4v6PanelSecond.setTextFieldIPsFreeText(this, tf_backupserver);
		  // changeIPFormat compares these names with the radio button's parent to choose which
		  // field to reformat.
		  ipv4v6PanelPrim.setName("Prim");
		  ipv4v6PanelSecond.setName("Second");
       
		  
		  this.add(p_method, new GridBagConstraints(0, 0, 1, 1, 1.0
               ,0.0
               ,GridBagConstraints.WEST
               ,GridBagConstraints.HORIZONTAL
               ,new Insets(0, 0, 0, 0), 0, 0));
        this.add(p_parameters, new GridBagConstraints(0, 1, 1, 1, 1.0
               ,0.0
               ,GridBagConstraints.WEST
               ,GridBagConstraints.HORIZONTAL
               ,new Insets(0, 0, 0, 0), 0, 0));
        this.add(p_primary, new GridBagConstraints(0, 2, 1, 1, 1.0
               ,0.0
               ,GridBagConstraints.WEST
               ,GridBagConstraints.HORIZONTAL
               ,new Insets(0, 0, 0, 0), 0, 0));
        this.add(p_backup, new GridBagConstraints(0, 3, 1, 1, 1.0
               ,0.0
               ,GridBagConstraints.WEST
               ,GridBagConstraints.HORIZONTAL
               ,new Insets(0, 0, 0, 0), 0, 0));
  
  		  //ConfigMethod 
  
  		  p_method.add(l_method, new GridBagConstraints(0, 0, 1, 1, 0.0
               ,0.0
               ,GridBagConstraints.NORTHWEST
               ,GridBagConstraints.NONE
               ,new Insets(5, 10, 0, 0), 0, 0));
        p_method.add(cb_method, new GridBagConstraints(1, 0, 1, 1, 1.0
               ,0.0
               ,GridBagConstraints.NORTHWEST
               ,GridBagConstraints.NONE
               ,new Insets(5, 10, 0, 0), 0, 0));
  
               
  		  //ConfigParameters 
  
        p_parameters.add(l_servport, new GridBagConstraints(0, 0, 1, 1, 0.0
               ,0.0
               ,GridBagConstraints.NORTHWEST
               ,GridBagConstraints.NONE
               ,new Insets(5, 10, 0, 0), 0, 0));
        p_parameters.add(cb_servport, new GridBagConstraints(1, 0, 1, 1, 1.0
               ,0.0
               ,GridBagConstraints.NORTHWEST
               ,GridBagConstraints.NONE
               ,new Insets(5, 10, 0, 0), 0, 0));
        p_parameters.add(l_pollinterval, new GridBagConstraints(0, 1, 1, 1, 0.0
               ,0.0
               ,GridBagConstraints.NORTHWEST
               ,GridBagConstraints.NONE
               ,new Insets(5, 10, 0, 0), 0, 0));
        p_parameters.add(tf_pollinterval, new GridBagConstraints(1, 1, 1, 1, 0.0
               ,0.0
               ,GridBagConstraints.NORTHWEST
               ,GridBagConstraints.NONE
               ,new Insets(5, 10, 0, 0), 0, 0));
        // The units labels share the grid cell of their text field, using a CENTER anchor and no
        // left inset. The poll interval field has weight 0 while the label takes the row's spare
        // width.
        p_parameters.add(l_sec, new GridBagConstraints(1, 1, 1, 1, 1.0
               ,0.0
               ,GridBagConstraints.CENTER
               ,GridBagConstraints.NONE
               ,new Insets(5, 0, 0, 0), 0, 0));
        p_parameters.add(l_pollmax, new GridBagConstraints(0, 2, 1, 1, 0.0
               ,0.0
               ,GridBagConstraints.NORTHWEST
               ,GridBagConstraints.NONE
               ,new Insets(5, 10, 0, 0), 0, 0));
        p_parameters.add(cb_pollmax, new GridBagConstraints(1, 2, 1, 1, 1.0
               ,0.0
               ,GridBagConstraints.NORTHWEST
               ,GridBagConstraints.NONE
               ,new Insets(5, 10, 0, 0), 0, 0));
        p_parameters.add(l_deadtime, new GridBagConstraints(0, 3, 1, 1, 0.0
                 ,0.0
                 ,GridBagConstraints.NORTHWEST
                 ,GridBagConstraints.NONE
                 ,new Insets(5, 10, 0, 0), 0, 0));
        p_parameters.add(tf_deadtime, new GridBagConstraints(1, 3, 1, 1, 1.0
                 ,0.0
                 ,GridBagConstraints.NORTHWEST
                 ,GridBagConstraints.NONE
                 ,new Insets(5, 10, 0, 0), 0, 0));
        p_parameters.add(l_min, new GridBagConstraints(1, 3, 1, 1, 1.0
                 ,0.0
                 ,GridBagConstraints.CENTER
                 ,GridBagConstraints.NONE
                 ,new Insets(5, 0, 0, 0), 0, 0));
        p_parameters.add(l_tacacsauth, new GridBagConstraints(0, 4, 1, 1, 0.0
                 ,0.0
                 ,GridBagConstraints.NORTHWEST
                 ,GridBagConstraints.NONE
                 ,new Insets(5, 10, 0, 0), 0, 0));
        p_parameters.add(cb_tacacsauth, new GridBagConstraints(1, 4, 1, 1, 1.0
                 ,0.0
                 ,GridBagConstraints.NORTHWEST
                 ,GridBagConstraints.NONE
                 ,new Insets(5, 10, 0, 0), 0, 0));
        p_parameters.add(l_servicetype, new GridBagConstraints(0, 5, 1, 1, 0.0
                 ,0.0
                 ,GridBagConstraints.NORTHWEST
                 ,GridBagConstraints.NONE
                 ,new Insets(5, 10, 0, 0), 0, 0));
        p_parameters.add(cb_servicetype, new GridBagConstraints(1, 5, 1, 1, 1.0
                 ,0.0
                 ,GridBagConstraints.NORTHWEST
                 ,GridBagConstraints.NONE
                 ,new Insets(5, 10, 0, 0), 0, 0));
        p_parameters.add(l_secret, new GridBagConstraints(0, 6, 1, 1, 0.0
                 ,0.0
                 ,GridBagConstraints.WEST
                 ,GridBagConstraints.NONE
                 ,new Insets(5, 10, 0, 0), 0, 0));
        p_parameters.add(tf_secret, new GridBagConstraints(1, 6, 1, 1, 1.0
                 ,0.0
                 ,GridBagConstraints.NORTHWEST
                 ,GridBagConstraints.HORIZONTAL
                 ,new Insets(5, 10, 0, 0), 0, 0));
        p_parameters.add(b_secretFromFile, new GridBagConstraints(2, 6, 1, 1, 0.0
                 ,0.0
                 ,GridBagConstraints.EAST
                 ,GridBagConstraints.NONE
                 ,new Insets(5, 10, 0, 0), 0, 0));
        
  			//ConfigServer 
        
        GridBagConstraints grids=new GridBagConstraints(0, 0, 3, 1, 1.0 // grid (0,0)
            ,0.0
            ,GridBagConstraints.WEST
            ,GridBagConstraints.HORIZONTAL
            ,new Insets(5, 0, 5, 0), 0, 0);
        	p_primary.add(ipv4v6PanelPrim, grids);
        
        //grid(0,1)	
        grids.gridy++;	
        grids.fill = GridBagConstraints.NONE;
        grids.anchor = GridBagConstraints.NORTHWEST;
        grids.insets = new Insets(5, 10, 0, 0);
        grids.weightx = 0;
        grids.gridwidth = 1;
        p_primary.add(l_server, grids);

			//grid(1,1)
			grids.gridx++;
			grids.fill = GridBagConstraints.BOTH;
	      grids.anchor = GridBagConstraints.WEST;
	      grids.insets = new Insets(5, 10, 0, 0);
	      grids.weightx = 1.0;
			p_primary.add(tf_server, grids);
      //grid(0,2)	
			grids.gridy ++;
			grids.gridx = 0;
			grids.fill = GridBagConstraints.BOTH;
   		grids.gridwidth = 2;
   		// The reset-address note spans both columns under the server row.
   		p_primary.add(noteResetAddress , grids);   
      
  			//ConfigBackupServer     
   		grids = new GridBagConstraints(0, 0, 1, 1, 0.0
               ,0.0
               ,GridBagConstraints.WEST
               ,GridBagConstraints.NONE
               ,new Insets(5, 10, 0, 0), 0, 0);
        p_backup.add(ch_backupState, grids);
        grids.gridy++;
        grids.gridwidth = 3;
        grids.weightx = 1.0;
        grids.fill = GridBagConstraints.HORIZONTAL;
        grids.insets = new Insets(5, 0, 5, 0);
        p_backup.add(ipv4v6PanelSecond, grids);
       grids.gridy++;
        grids.fill = GridBagConstraints.NONE;
         grids.anchor = GridBagConstraints.NORTHWEST;
         grids.insets = new Insets(5, 10, 0, 0);
         grids.weightx = 0;
         grids.gridwidth = 1;
        p_backup.add(l_backupserver, grids);
	      grids.gridx++;
	      grids.fill = GridBagConstraints.BOTH;
         grids.anchor = GridBagConstraints.WEST;
         grids.insets = new Insets(5, 10, 0, 0);
         grids.weightx = 1.0;
			p_backup.add(tf_backupserver, grids);
		   

       
       b_secretFromFile.addActionListener(new ActionListener()
        {
          @Override
          public void actionPerformed(ActionEvent evt)
          {
            doBrowseSecret(evt);
          }
        });
        // Every action on the method combo, whether from the user or from code, re-runs the show,
        // hide and enable logic.
        cb_method.addActionListener(new ActionListener()
        {
          @Override
          public void actionPerformed(ActionEvent evt)
          {
            cb_methodState(evt);
          }
        });
       // Keeps the backup address controls enabled only while the box is checked.
       ch_backupState.addItemListener(new ItemListener()
        {
          @Override
          public void itemStateChanged(ItemEvent evt)
          {
            ch_backupState();
          }
        });
   }

   
   /**
    * Checks run in a fixed order and the first failure is returned: server and secret, poll
    * interval, dead time, then the backup address. A null result means every check passed.
    */
   @Override
   public InputErrorMessage getInputErrorMessageIfNeeded()
   {
     RadiusConfigDialogModel model = (RadiusConfigDialogModel)this.model;
     InputErrorMessage errortMessage = new InputErrorMessage();
     String ip_str=tf_server.getText().trim();
     final int secret_length = tf_secret.getPassword().length;
     final boolean isLocal = RadiusType.LOCAL.equals(cb_method.getSelectedItem());
     // True when the model method is not LOCAL, LOCAL is now selected, and the server field still
     // shows String.valueOf of the model server. In that case the address and secret checks are
     // skipped. With a null model server, that text is "null".
     final boolean changeToLocalOnly = !model.getMethod().equals(RadiusType.LOCAL)
                  && RadiusType.LOCAL.equals(cb_method.getSelectedItem()) 
											&& tf_server.getText().trim().equals(String.valueOf(model.getServer()));
     if(!changeToLocalOnly)
		  {
		      if(ip_str.length()!=0)
		      {
		         try
		         {
		            if (ip_str.equals("0.0.0.0")) {
                        if(isLocal && secret_length!=0)
                        {
                            errortMessage.setMessage(GlobalResources.getLocalString("RadiusConfigDialogContent.ErrorMsg.isLocalAndMissingIp"));
                            return errortMessage;
                                
			                }
                        if(!isLocal)
		                  {
		                     errortMessage.setMessage(GlobalResources.getLocalString("RadiusConfigDialogContent.ErrorMsg.MissingIp"));
		                     return errortMessage;
		                  }
                    }
                    // A format error, or any exception thrown while checking, yields the
                    // invalid-format message with the typed text filled in.
                    if(ipv4v6PanelPrim.ipFieldHasError(ip_str.trim(),false))
			            {
    			            errortMessage.setMessage(MessageFormat.format(GlobalResources.getLocalString("NetworkConfigDialogContent.ErrorMsg.InvalidIPFormat"),ip_str));
			               return errortMessage;
			            }
		         }
		         catch(Exception exc)
		         {
		            errortMessage.setMessage(MessageFormat.format(GlobalResources.getLocalString("NetworkConfigDialogContent.ErrorMsg.InvalidIPFormat"),ip_str));
		            return errortMessage;
		         }
				 }
				 else
				 {
				      if(isLocal && secret_length!=0)
			           {
                            errortMessage.setMessage(GlobalResources.getLocalString("RadiusConfigDialogContent.ErrorMsg.isLocalAndMissingIp"));
                            return errortMessage;
			           }
                      if(!isLocal)
                      {
                        errortMessage.setMessage(GlobalResources.getLocalString("RadiusConfigDialogContent.ErrorMsg.MissingIp"));
                        return errortMessage;
                      }
				 }
			      final boolean isTacacs = RadiusType.TACACS.equals(cb_method.getSelectedItem()) || RadiusType.TACACSANDLOCAL.equals(cb_method.getSelectedItem());
			      // A secret is required only for the RADIUS methods. TACACS and LOCAL may leave
			      // it empty.
			      if(!isTacacs && secret_length==0 && !isLocal)
			      {
			         errortMessage.setMessage(GlobalResources.getLocalString("RadiusConfigDialogContent.ErrorMsg.MissingSecret"));
			         return errortMessage;
			      }
			}
			
			// The timer checks run for every method, including LOCAL and TACACS, where these
			// fields are disabled or hidden. Both range bounds are inclusive and empty text fails.
			String timeout=tf_pollinterval.getText();

		  if(timeout.isEmpty() || Integer.parseInt(timeout)<Radius.MIN_TIMEOUT || Integer.parseInt(timeout)>Radius.MAX_TIMEOUT)
		  {
		     errortMessage.setMessage(MessageFormat.format(GlobalResources.getLocalString("RadiusConfigDialogContent.ErrorMsg.Timeout"),Radius.MIN_TIMEOUT,Radius.MAX_TIMEOUT));
		     return errortMessage;
		  }
		  String deadtime=tf_deadtime.getText();
		  if(deadtime.isEmpty() || Integer.parseInt(deadtime)<Radius.MIN_DEADTIME || Integer.parseInt(deadtime)>Radius.MAX_DEADTIME)
		  {
		     errortMessage.setMessage(MessageFormat.format(GlobalResources.getLocalString("RadiusConfigDialogContent.ErrorMsg.DeadTime"),Radius.MIN_DEADTIME,Radius.MAX_DEADTIME));
		     return errortMessage;
		  }
		  if(ch_backupState.isSelected())
		  {
		     String ip_backup=tf_backupserver.getText().trim();
		     try
		     {
		         if(ipv4v6PanelSecond.ipFieldHasError(ip_backup.trim(),false))
		         {
		            errortMessage.setMessage(MessageFormat.format(GlobalResources.getLocalString("NetworkConfigDialogContent.ErrorMsg.InvalidIPFormat"),ip_backup));
		            return errortMessage;
		         }
		         else
		         {
                    if (ip_backup.equals("0.0.0.0"))
                    {
                        errortMessage.setMessage(GlobalResources.getLocalString("RadiusConfigDialogContent.ErrorMsg.MissingIp"));
                        return errortMessage;
                    }
               }
		     }
		     catch(Exception exc)
		     {
		         errortMessage.setMessage(MessageFormat.format(GlobalResources.getLocalString("NetworkConfigDialogContent.ErrorMsg.InvalidIPFormat"),tf_backupserver.getText().trim()));
		         return errortMessage;
		     }
		  }
      return null;
   }

   
   /**
    * Opens the .txt chooser and loads the chosen file into the secret field. Lines are joined with
    * no separators, so a file holding "ab" and "cd" on two lines gives "abcd". Content longer than
    * MAX_LENGTH keeps only its first 256 characters. Read errors are logged and leave the field
    * unchanged.
    */
   private void doBrowseSecret(ActionEvent evt)
   {
      BrowseDialog brouse = new BrowseDialog();
      int returnVal = brouse.showOpenDialog(this);
      if(returnVal == JFileChooser.APPROVE_OPTION)
      {
         File selected = brouse.getSelectedFile();
         try (BufferedReader buff = new BufferedReader(new FileReader(selected)))
         {
            String line;
            String secret = EMPTY;
            while((line=buff.readLine())!=null)
            {
               secret+=line;
            }
            if(secret.length()>MAX_LENGTH)
               secret=secret.substring(0,MAX_LENGTH);
            tf_secret.setText(secret);
         }
         catch(Exception exc)
         {
            DebugUtil.printStackTrace(exc,2);
         }
      }
   }
	
   /**
    * LOCAL keeps the parameter rows visible but disabled and hides the TACACS rows. Other methods
    * enable everything and then choose what is visible: TACACS gets only the TACACS port, the auth
    * row, and the service-type row when supported, with the poll rows hidden. RADIUS methods get
    * the two RADIUS ports and the poll rows.
    */
   private void cb_methodState(ActionEvent evt)
   {
      if(cb_method.getSelectedItem().equals(RadiusType.LOCAL))
      {
      
         // Rebuilding the port list drops the current port selection; getFromModel selects the
         // saved port after the method has been set.
         cb_servport.removeAllItems();
         cb_servport.addItem(String.valueOf(Radius.SERVER_PORT));
         cb_servport.addItem(String.valueOf(Radius.SERVER_PORT_DEFAULT));
         l_secret.setVisible(true);
         tf_secret.setVisible(true);
         b_secretFromFile.setVisible(true);
         l_servport.setVisible(true);
         cb_servport.setVisible(true);
         l_tacacsauth.setVisible(false);
         cb_tacacsauth.setVisible(false);
         l_servicetype.setVisible(false);
         cb_servicetype.setVisible(false);
         l_pollinterval.setVisible(true);
         tf_pollinterval.setVisible(true);
         l_sec.setVisible(true);
         l_pollmax.setVisible(true);
         cb_pollmax.setVisible(true);
         l_deadtime.setVisible(true);
         tf_deadtime.setVisible(true);
         l_min.setVisible(true);
         l_secret.setEnabled(false);
         tf_secret.setEnabled(false);
         b_secretFromFile.setEnabled(false);
         l_servport.setEnabled(false);
         cb_servport.setEnabled(false);
  			l_tacacsauth.setVisible(false);
       	cb_tacacsauth.setVisible(false);
        l_servicetype.setVisible(false);
        cb_servicetype.setVisible(false);
         l_pollinterval.setEnabled(false);
         tf_pollinterval.setEnabled(false);
         l_sec.setEnabled(false);
         l_pollmax.setEnabled(false);
         cb_pollmax.setEnabled(false);
         l_deadtime.setEnabled(false);
         tf_deadtime.setEnabled(false);
         l_min.setEnabled(false);
      }
      else
      {
         l_servport.setEnabled(true);
         cb_servport.setEnabled(true);
         l_pollinterval.setEnabled(true);
         tf_pollinterval.setEnabled(true);
         l_sec.setEnabled(true);
         l_pollmax.setEnabled(true);
         cb_pollmax.setEnabled(true);
         l_deadtime.setEnabled(true);
         tf_deadtime.setEnabled(true);
         l_min.setEnabled(true);
         l_secret.setEnabled(true);
         tf_secret.setEnabled(true);
         b_secretFromFile.setEnabled(true);
         final boolean isTacacs = cb_method.getSelectedItem().equals(RadiusType.TACACS) || cb_method.getSelectedItem().equals(RadiusType.TACACSANDLOCAL);
         // Reads the model, so this handler expects a model to be set before the method combo
         // fires.
         final boolean isTl1VerSupport_8_3_6andUp = model.getIProductSupport().isTl1VerSupport_8_3_6andUp();
         
         //shown for every non-local method
         l_secret.setVisible(true);
         tf_secret.setVisible(true);
         b_secretFromFile.setVisible(true);
         l_servport.setVisible(true);
         cb_servport.setVisible(true);
         if(isTacacs)
         {
            cb_servport.removeAllItems();
           	cb_servport.addItem(String.valueOf(Radius.TACACS_PORT));
         }
         else
         {
            cb_servport.removeAllItems();
         	cb_servport.addItem(String.valueOf(Radius.SERVER_PORT));
         	cb_servport.addItem(String.valueOf(Radius.SERVER_PORT_DEFAULT));
         }
         l_tacacsauth.setVisible(isTacacs);
         cb_tacacsauth.setVisible(isTacacs);
         l_servicetype.setVisible(isTacacs && isTl1VerSupport_8_3_6andUp);
         cb_servicetype.setVisible(isTacacs && isTl1VerSupport_8_3_6andUp);
         // The dead-time row is not part of this toggle and stays visible for every non-local
         // method.
         l_pollinterval.setVisible(!isTacacs);
         tf_pollinterval.setVisible(!isTacacs);
         l_sec.setVisible(!isTacacs);
         l_pollmax.setVisible(!isTacacs);
         cb_pollmax.setVisible(!isTacacs);
      }
   }
	
   /**
    * Reads the checkbox each time, so it is correct both from the item listener and when called
    * directly in getFromModel.
    */
   private void ch_backupState()
   {
      tf_backupserver.setEnabled(ch_backupState.getSelected());
      ipv4v6PanelSecond.setEnabled(ch_backupState.getSelected());
   }

   
   /**
    * A single-file open chooser that lists only directories and files ending in FILE_TYPE.
    */
   private static class BrowseDialog extends JFileChooser
   {
      BrowseDialog()
      {
         setDialogType(JFileChooser.OPEN_DIALOG);
         setDialogTitle(GlobalResources.getLocalString("HSLConfigDialogContent.LoadDialog.Title"));
         setMultiSelectionEnabled(false);
         setFileSelectionMode(JFileChooser.FILES_ONLY);
         setAcceptAllFileFilterUsed(false);
         setOpaque(false);
         addChoosableFileFilter(new FileFilter()
         {
            @Override
            public boolean accept(File file)
            {
               String fname=file.getName();
               int sufixIndex = file.getName().lastIndexOf(".");
               // Because && binds tighter than ||, a directory is always accepted. A file passes
               // only if it has a dot and its suffix from the last dot equals ".txt" ignoring
               // case; "key.TXT" passes, and "key" (lastIndexOf gives -1) fails.
               return sufixIndex>=0 && fname.substring(sufixIndex).equalsIgnoreCase(FILE_TYPE) || file.isDirectory();
            }
				
            @Override
            public String getDescription()
            {
               return GlobalResources.getLocalString("HSLConfigDialogContent.LoadDialog.FileFilter");  
            }
         });				
      }
		
      /**
       * Once the chooser is placed in its dialog window, that window is made non-resizable and
       * given the dialog background colour. The cast needs a JDialog ancestor to exist at this
       * point.
       */
      @Override
      public void addNotify()
      {
         super.addNotify();
         JDialog dialog = (JDialog)SwingUtilities.
            getAncestorOfClass(JDialog.class,this);
         dialog.setResizable(false);
         dialog.getContentPane().setBackground(UIResources.
            getColorResource("Dialog.Window.BG"));
      }
   }

    /**
     * Reacts only to radio-button events. A parent named "Prim" reformats the server field and any
     * other parent reformats the backup field. IPv6 selection installs IPFormatDocument(false) and
     * IPv4 installs IPFormatDocument(true).
     */
    @Override
   public void changeIPFormat(ItemEvent e) {
      Object obj = e.getSource();
      if(obj instanceof DialogRadioButton)
      {
         final DialogRadioButton radio = (DialogRadioButton) obj;
         final boolean isIPv6;
         if (radio.getParent().getName().equalsIgnoreCase("Prim")) {
              isIPv6 = ipv4v6PanelPrim.isIPv6Selected();
              if (isIPv6) tf_server.setDocument(new IPFormatDocument(false));
              else tf_server.setDocument(new IPFormatDocument(true));
          }
         else
         {
              isIPv6 = ipv4v6PanelSecond.isIPv6Selected();
              if (isIPv6) tf_backupserver.setDocument(new IPFormatDocument(false));
              else tf_backupserver.setDocument(new IPFormatDocument(true));
         }
      }
   }

  
   /**
    * The dialog issues exactly one TL1 operation, the one built by getTl1Command.
    */
   @Override
   public String[] getTl1OperationConmmands() {
        return new String[] {getTl1Command()};
    }

    public static String getTl1Command() {
        // The command is assembled from the ED verb followed by the RADIUS and CLIENT modifiers.
        return Tl1CommandBuilder.getCommand(CommandVerb.ED, CommandModifier.RADIUS, CommandModifier.CLIENT);
    }

    @Override
    public String getTitleFormat() {
        // Elements that support TACACS get a TACACS-specific title format; all others use the
        // inherited one.
        if (model.isSupported(SupportItem.TACACS)) {
            return GlobalResources.getLocalString("com.talnoTec.pcgui.view.dialog.RadiusConfigDialogContent.TitleFormat.Tacacs");
        } else {
            return super.getTitleFormat();
        }
    }
}
