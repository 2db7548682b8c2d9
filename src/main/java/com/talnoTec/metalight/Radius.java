/*
 * Keeps a local copy of a network element's RADIUS client settings and keeps it in step with the
 * element over TL1. refresh sends a RTRV RADIUS CLIENT command and copies the first response line
 * into the fields listed in the static property map. Setters only queue changes by field name
 * through addSetCall, and doUpdateAgent later sends them as one ED command. The object registers
 * for autonomous messages when built and refreshes itself on each RADIUS-CLIENT database change,
 * until destroy unregisters it. Getters turn a null field into a class default, except the two IP
 * getters, which return null.
 */
package com.talnoTec.metalight;

import com.dalmetro.formatter.MetaLightCommand;
import com.dalmetro.formatter.TL1Autonomous;
import com.dalmetro.formatter.TL1Response;
import com.dalmetro.metalight.IRadius;
import com.dalmetro.mlenum.BoolYN;
import com.dalmetro.mlenum.CommandModifier;
import com.dalmetro.mlenum.CommandVerb;
import com.dalmetro.mlenum.TacacsAuth;
import com.dalmetro.tl1.AutonomousClient;
import com.dalmetro.tl1.TacacsServType;
import com.dalmetro.util.IPAddress;
import com.dalmetro.util.InternalSoftwareException;
import com.talnoTec.formatter.Property;
import com.talnoTec.formatter.properties.RadiusProperty;
import com.talnoTec.mlenum.RadiusType;

import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

public class Radius extends ConfigurableAgentEntity implements IRadius,
 AutonomousClient
{
    public static final int MAX_TIMEOUT = 1000;
    public static final int MIN_TIMEOUT = 1;
    public static final int DEFAULT_TIMEOUT = 5;
    /**
     * Only SERVER_PORT_DEFAULT feeds getDefaultServPort; 1812 is the port that getServPort reports
     * when servport was never filled.
     */
    public static final int SERVER_PORT = 1645;
    public static final int SERVER_PORT_DEFAULT = 1812;
    public static final int MAX_RETRANSMISSION = 10;
    public static final int MIN_RETRANSMISSION = 1;
    public static final int DEFAULT_RETRANSMISSION = 3;
    public static final int MAX_DEADTIME = 1440;
    public static final int MIN_DEADTIME = 0;
    public static final int DEFAULT_DEADTIME = 20;
    /**
     * 49 is the well-known TACACS+ port.
     */
    public static final int TACACS_PORT = 49;

    /**
     * Field names must match the strings mapped in init and passed to addSetCall, since those
     * strings are the only link between a property and its field.
     */
    private String server;
    private Integer servport;
    private Integer pollinterval;
    private Integer polmax, deadtime;
    private String secret;

    private RadiusType method;
    /**
     * IP addresses are kept as raw text and only parsed to IPAddress in the getters.
     */
    private String backupip;
    private String backupsecret;

    private TacacsAuth tacacsauth;
    private TacacsServType servicetype;

    /**
     * Static, so every instance shares one map; each constructor call re-puts the same eleven
     * entries, and HashMap.put overwrites, so its content does not grow.
     */
    private final static Map<Property, String>properties =
     new HashMap<Property, String>();

    /**
     * Registering with the dispatcher is what routes autonomous messages to notifyNewAutonomous;
     * destroy undoes it.
     */
    public Radius(MetaLightNE ne)
    {
       super(null, ne);
       init();

       getMetaLightNE().getInterface().getAutonomousDispatcher().addClient(this);
    }

    /**
     * Each RadiusProperty is paired with the name of the field that receives its value during
     * refresh.
     */
    void init()
    {
       try
       {
          associatePropertyToField(properties, RadiusProperty.SERVER, "server");
          associatePropertyToField(properties, RadiusProperty.SERVPORT, "servport");
          associatePropertyToField(properties, RadiusProperty.POLLINTERVAL, "pollinterval");
          associatePropertyToField(properties, RadiusProperty.POLLMAX, "polmax");
          associatePropertyToField(properties, RadiusProperty.DEADTIME, "deadtime");
          associatePropertyToField(properties, RadiusProperty.SECRET, "secret");
          associatePropertyToField(properties, RadiusProperty.METHOD, "method");
          associatePropertyToField(properties, RadiusProperty.BACKUPIP, "backupip");
          associatePropertyToField(properties, RadiusProperty.BACKUPSECRET, "backupsecret");
          associatePropertyToField(properties, RadiusProperty.TACACSAUTH, "tacacsauth");
          associatePropertyToField(properties, RadiusProperty.SERVICETYPE, "servicetype");
       }
       catch(NoSuchFieldException exc)
       {
          // Turns the checked NoSuchFieldException into an unchecked one, so the constructor does
          // not have to declare it.
          throw new InternalSoftwareException("One of the UserDb fields not found");
       }
    }

    void associatePropertyToField(Map<Property, String> map, Property prop, String fieldName)
     throws NoSuchFieldException
    {
       map.put(prop, fieldName);
    }

    @Override public Map<Property, String> getProperties()
    {
       return properties;
    }

    /**
     * Every message is accepted here; the filtering happens in notifyNewAutonomous.
     */
    @Override public boolean accept(TL1Autonomous msg)
    {
       return true;
    }

    @Override public void notifyNewAutonomous(TL1Autonomous msg)
    {
       // Database-change messages for other entities and all non-DBCHG messages are ignored.
       if(msg.isDBCHGOf("RADIUS-CLIENT")) handleDBCHG(msg);
    }

    public void handleDBCHG(TL1Autonomous msg)
    {
       refresh();
    }


    @Override protected MetaLightCommand getRefreshCommand()
    {
       return new MetaLightCommand(
        CommandVerb.RTRV, CommandModifier.RADIUS, CommandModifier.CLIENT);
    }

    @Override protected MetaLightCommand getUpdateCommand()
    {
       return new MetaLightCommand(
        CommandVerb.ED, CommandModifier.RADIUS, CommandModifier.CLIENT);
    }

    /**
     * The AID is set before the transaction steps run, and the TL1 response to the ED command is
     * not examined here.
     */
    @Override protected void doUpdateAgent()
    {
       MetaLightCommand cmd = getUpdateCommand();
       cmd.setAidWithoutChangeModifier(getAid());
       applyTransaction(cmd);
       completeTransaction(cmd);

       getMetaLightNE().getInterface().executeCommand(cmd.createTL1Command());
    }

    /**
     * If called on the Swing event dispatch thread, the refresh is handed to the NE's TL1 worker
     * and this call returns at once, so the network round trip does not block the UI.
     */
    @Override public void refresh()
    {
       //---- never query the NE on the event dispatch thread
       if(SwingUtilities.isEventDispatchThread())
       {
          getMetaLightNE().getMetaLightPair().getNetworkElement().getTL1Worker().
           invokeLater(new Runnable() { public void run()
           {
              refresh();
           }});
          return;
       }

       try
       {
          MetaLightCommand command = getRefreshCommand();
          TL1Response resp = getMetaLightNE().getInterface().executeCommand(
           command.createTL1Command());

          // Only the first response line is used; an empty response throws and ends up in the
          // catch below.
          resp.getLines()[0].applyProperties(this, getProperties());
          // entityChanged and manageEvents are reached only after the properties are applied, so a
          // failed query leaves the flag untouched.
          entityChanged = true;

          manageEvents();
       }
       catch(Exception e)
       {
          // Failures are printed and swallowed, and the old field values stay in place.
          e.printStackTrace();
       }
    }

    /**
     * Sends an ED command that switches the authentication method to LOCAL without touching the
     * pending set calls.
     */
    public void clearRadiusIP()
    {
       try
       {
          MetaLightCommand cmd = getUpdateCommand();
          cmd.setAidWithoutChangeModifier(getAid());
          cmd.setProperty(RadiusProperty.METHOD, RadiusType.LOCAL);

          if(!getMetaLightNE().getProductSupport().isTl1VerSupport_8_3_5andUp())
          {
            cmd.setProperty(RadiusProperty.SERVER, "0.0.0.0");
            cmd.setProperty(RadiusProperty.BACKUPIP, "0.0.0.0");
          }

          getMetaLightNE().getInterface().executeCommand(cmd.createTL1Command());
       }
       catch(Exception e)
       {  e.printStackTrace();
       }
       finally
       { refresh(); }
    }

    @Override public void destroy()
    {
       // Each link in the chain is checked so destroy works on an object whose NE or interface is
       // already gone.
       if(getMetaLightNE() != null && getMetaLightNE().getInterface() != null
        && getMetaLightNE().getInterface().getAutonomousDispatcher() != null)
       getMetaLightNE().getInterface().getAutonomousDispatcher().deleteClient(this);

       super.destroy();
    }


    /**
     * A null address is queued as null; otherwise its text form is queued, to match the String
     * field.
     */
    @Override public void setServer(IPAddress ipAddress) {
      if (ipAddress == null)
          { addSetCall("server", ipAddress);}
      else
         {addSetCall("server", ipAddress.toString()); }

    }
    @Override public void setServPort(Integer port) {
        addSetCall("servport", port);
    }
    @Override public void setPollInterval(Integer interval) {
        addSetCall("pollinterval", interval);
    }
    @Override public void setPollMax(Integer max) {
        addSetCall("polmax", max);
    }
    @Override public void setDeadTime(Integer deadTime) {
        addSetCall("deadtime", deadTime);
    }
    @Override public void setSecret(String secret) {
        addSetCall("secret", secret);
    }

    /**
     * Queued under the key "backupenable", which has no entry in the property map set up by init.
     */
    @Override public void setBackupEnable(BoolYN enable) {
        addSetCall("backupenable", enable);
    }
    @Override public void setBackupIP(IPAddress ipAddress) {
      if (ipAddress == null)
          { addSetCall("backupip", ipAddress);}
      else
         {addSetCall("backupip", ipAddress.toString()); }
    }
    @Override public void setBackupSecret(String secret) {
        addSetCall("backupsecret", secret);
    }

   @Override public void setMethod(Object method)
    {
        addSetCall("method", method);
    }


    /**
     * A missing server gives null here, not getDefaultServer, so callers must handle null.
     */
    public IPAddress getServer() {
       if(server == null) return null;
       // The stored text is parsed with valueOfIPv6 rather than valueOf.
       return IPAddress.valueOfIPv6(server);
    }
    public Integer getServPort() {
       // For example, before any refresh has filled servport this returns 1812, and after the NE
       // reports 1645 it returns 1645.
       if(servport == null) return getDefaultServPort();
       return servport;
    }
    public Integer getPollInterval() {
       if(pollinterval == null) return getDefaultPollInterval();
       return pollinterval;
    }
    public Integer getPollMax() {
       if(polmax == null) return getDefaultPollMax();
       return polmax;
    }
    public Integer getDeadTime() {
       if(deadtime == null) return getDefaultDeadTime();
       return deadtime;
    }
    public String getSecret() {
       if(secret == null) return getDefaultSecret();
       return secret;
    }

    /**
     * With no method read from the NE, the entity reports LOCAL authentication.
     */
    public RadiusType getMethod() {
       if(method == null) return getDefaultMethod();
       return method;
    }


     public TacacsAuth getTacacsAuth() {
       if(tacacsauth == null) return getDefaultTacacsauth();
       return tacacsauth;
     }

      /**
       * TACACS defaults come from the enums' own getDefaultValue, not from constants in this
       * class.
       */
      public TacacsServType getTacacsServType() {
        if(servicetype == null) return getDefaultTacacsServType();
        return servicetype;
      }

    /**
     * Same rule as getServer: null when unset, and valueOfIPv6 for parsing.
     */
    public IPAddress getBackupIP() {
      if(backupip == null) return null;
      return IPAddress.valueOfIPv6(backupip);
     }

      public String getBackupSecret() {
       if(backupsecret == null) return getDefaultBackupSecret();
       return backupsecret;
      }



	public  IPAddress getDefaultServer() { return IPAddress.valueOf("0.0.0.0");}



    public  Integer getDefaultServPort() { return SERVER_PORT_DEFAULT;}
    public  Integer getDefaultPollInterval() { return DEFAULT_TIMEOUT; }
    public  Integer getDefaultPollMax() { return DEFAULT_RETRANSMISSION; }
    public  Integer getDefaultDeadTime() { return DEFAULT_DEADTIME; }

    public  String getDefaultSecret() { return ""; }


    public  RadiusType getDefaultMethod() { return RadiusType.LOCAL; }

    /**
     * The default is defined by the TacacsAuth enum itself.
     */
    public TacacsAuth getDefaultTacacsauth()
     {
        return TacacsAuth.getDefaultValue();

     }
   public  IPAddress getDefaultBackupIP() { return IPAddress.valueOf("0.0.0.0"); }
   public  String getDefaultBackupSecret() { return ""; }




    /**
     * Takes Object, so whatever value is passed is queued unchanged under "tacacsauth".
     */
    @Override public void setTacacsAuth(Object auth) {
     addSetCall("tacacsauth", auth);
    }

    public TacacsServType getDefaultTacacsServType()
     {return TacacsServType.getDefaultValue();}

    /**
     * Queued under "servicetype", the field name that init maps to RadiusProperty.SERVICETYPE.
     */
    @Override
    public void setTacacsServType(Object type)
   {
     addSetCall("servicetype", type);
   }



}
