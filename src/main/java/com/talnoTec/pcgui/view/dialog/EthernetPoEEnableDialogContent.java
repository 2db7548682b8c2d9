package com.talnoTec.pcgui.view.dialog;

import com.dalmetro.mlenum.BoolYN;
import com.dalmetro.mlenum.CommandModifier;
import com.dalmetro.mlenum.CommandVerb;
import com.dalmetro.util.Tl1CommandBuilder;
import com.talnoTec.pcgui.ControlDialog;
import com.talnoTec.pcgui.GlobalResources;
import com.talnoTec.pcgui.model.DialogModel;
import com.talnoTec.pcgui.model.dialog.EthernetPoEEnableDialogModel;
import com.talnoTec.pcgui.view.DialogContent;

/**
 * Dialog content with no input fields. Applying it flips the port's PSE enable flag.
 */
public class EthernetPoEEnableDialogContent extends DialogContent {

    public EthernetPoEEnableDialogContent(ControlDialog newControlDialog) {
        super(newControlDialog);
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parse/validate user entry and edit the data.
     * @return <code>true</code> - data edited.
     */
    @Override
    public boolean performEdit() {
        EthernetPoEEnableDialogModel model = (EthernetPoEEnableDialogModel) this.model;
        model.setEnabled(true);
        // Toggle rule: YES becomes NO, and any other value becomes YES. getPseEnable() must not be
        // null.
        if (model.getPseEnable().equals(BoolYN.YES)) {
            model.setPseEnable(BoolYN.NO);
        } else {
            model.setPseEnable(BoolYN.YES);
        }
        return model.performEdit();
    }

    /**
     * Ports 3 or 4 on a 684 and ports 5 or 6 on a 680 get special handling. With LLDP enabled on
     * the element, there is no warning when getLldpState() is YES; otherwise the dialog warns only
     * while PSE is currently NO. Without LLDP, and on every other model or port, it warns only
     * while PSE is currently NO.
     */
    @Override
    public boolean needWarning() {
        EthernetPoEEnableDialogModel model = (EthernetPoEEnableDialogModel) this.model;
        if ((model.getMetaLightNE().getIProductSupport().isModel684DLP_M() && model.IsPorts3or4())
                || (model.getMetaLightNE().getIProductSupport().isModel680DLP_M() && model.IsPorts5or6())) {
            boolean isLLdp = model.getMetaLightNE().getLLDP().getEnable().equals(BoolYN.YES);
            if (isLLdp) {
                // Если хотя бы один порт включен в LLDP то не выходить с предупреждением
                if (model.getLldpState().equals(BoolYN.YES)) {
                    return false;
                }
                // Если хотя бы на одном порте выключен POE то показать сообщение
                if (model.getPseEnable().equals(BoolYN.NO)) {
                    return true;
                }
                return false;
            } else {
                // Если хотя бы на одном порте выключен POE в том числе первый то показать сообщение
                if (model.getPseEnable().equals(BoolYN.NO)) {
                    return true;
                }
                return false;
            }
        } else {
            if(model.getPseEnable().equals(BoolYN.YES)){
                return false;
            }else {
                return true;
            }
        }
    }

    @Override
    public String getWarningMessage() {
        EthernetPoEEnableDialogModel model = (EthernetPoEEnableDialogModel) this.model;
        // Uses the LLDPnotEnabled text in exactly the special-port cases where needWarning()
        // returns true. Every other case gets the AreYouSure text.
        if ((model.getMetaLightNE().getIProductSupport().isModel684DLP_M() && model.IsPorts3or4())
                || (model.getMetaLightNE().getIProductSupport().isModel680DLP_M() && model.IsPorts5or6())) {
            boolean isLLdp = model.getMetaLightNE().getLLDP().getEnable().equals(BoolYN.YES);
            if (isLLdp) {
                 // Если ни один порт не включен в LLDP
                if (!model.getLldpState().equals(BoolYN.YES)) {
                    // Если хотя бы на одном порте выключен POE
                    if (model.getPseEnable().equals(BoolYN.NO)) {
                        return GlobalResources.getLocalString("EthernetPoEEnableDialogContent.WarnMsg.LLDPnotEnabled");
                    }
                }
            } else {
                // Если хотя бы на одном порте выключен POE в том числе первый
                if (model.getPseEnable().equals(BoolYN.NO)) {
                    return GlobalResources.getLocalString("EthernetPoEEnableDialogContent.WarnMsg.LLDPnotEnabled");
                }
            }
        }
        return GlobalResources.getLocalString("EthernetPoEEnableDialogContent.WarnMsg.AreYouSure");
    }

    @Override
    public Class<? extends DialogModel> getModelClass() {
        return EthernetPoEEnableDialogModel.class;
    }

    /**
     * Get the data from the external model.
     */
    @Override
    public void getFromModel() {
    }

    private void jbInit() throws Exception {
    }

    /** Get the delay in the updatePeerProgressBar delay
     * @return the update delay
     */
    @Override
    public int getUpdateDelay() {
        return 3;
    }

    @Override
    public String[] getTl1OperationConmmands() {
        // Uses the same single ED ETH command as the static getTl1Command().
        return new String[] { getTl1Command() };
    }

    public static String getTl1Command() {
        return Tl1CommandBuilder.getCommand(CommandVerb.ED, CommandModifier.ETH);
    }
}
