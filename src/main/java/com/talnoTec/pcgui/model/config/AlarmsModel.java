package com.talnoTec.pcgui.model.config;

import com.dalmetro.commontoversion.IAlarmCondition;
import com.dalmetro.metalight.AlarmsContainer;
import com.dalmetro.metalight.event.AlarmListEvent;
import com.dalmetro.metalight.event.AlarmListListener;
import com.dalmetro.pcgui.AgentEntityStatus;
import com.dalmetro.version.SupportItem;
import com.talnoTec.metalight.MetaLightNE;
import com.talnoTec.mlenum.ExtControlType;
import com.talnoTec.pcgui.ConfigViewTypeSpecifier;
import com.talnoTec.pcgui.MessageFormatResources;
import com.talnoTec.pcgui.VersionNetworkElement;
import com.talnoTec.pcgui.model.ConfigScreenModel;
import com.talnoTec.util.ListenerList;

import javax.swing.SwingUtilities;

/**
 * The model used by the alarms configuration view/screen
 *
 */
public class AlarmsModel extends ConfigScreenModel implements AlarmsContainer, AlarmListListener {
	/** The event buffer listener  */
	private PairEventBuffer eventBuffer;

	/**
	 * Creates a new instance
	 * @param newMetaLightNE the initial metalight NE
	 * @param newNetworkElement the version network element that contains the metalight NE
	 */
	public AlarmsModel(MetaLightNE newMetaLightNE, VersionNetworkElement newNetworkElement) {
		super(ConfigViewTypeSpecifier.ALARMS, newMetaLightNE, newNetworkElement);
		treeLabelFormat = MessageFormatResources.AlarmsModel;
	}

	/**
	 * Removes listeners and cleans up for destruction. Should be called before the object
	 * is destroyed
	 */
	@Override
    public void destroy() {
		// A null NE or event buffer raises NullPointerException in the two removals; it is
		// swallowed so that super.destroy() still runs.
		try {
			metaLightNE.removeAlarmListListener(this);
			metaLightNE.getEventBuffer().removeAlarmListListener(eventBuffer);
		} catch (NullPointerException ex) {}
		super.destroy();
	}

	/**
	 * Sets the alarm listener
	 */
	public void setAlarmListener() {
	    // Without an NE nothing is registered. Removing both listeners before adding them back
	    // means a repeated call leaves one registration instead of two.
	    if (metaLightNE != null) {
		metaLightNE.removeAlarmListListener(this);
		metaLightNE.getEventBuffer().removeAlarmListListener(eventBuffer);
	    metaLightNE.addAlarmListListener(this);
	    // The relay buffer is created lazily, so the instance registered on the next line is never
	    // null. The same instance is kept for the life of the model.
	    if (eventBuffer == null) {
		eventBuffer = new PairEventBuffer();
	    }
		metaLightNE.getEventBuffer().addAlarmListListener(eventBuffer);

	    // Create the event buffer if it is still missing
		if (eventBuffer == null) {
			eventBuffer = new PairEventBuffer();
			metaLightNE.getEventBuffer().addAlarmListListener(eventBuffer);
		}
	    }
    }

	/**
	 * Sets a new MetaLightNE
	 * @param newMetaLightNE the new MetaLightNE
	 */
	protected void setMetaLightNE(MetaLightNE newMetaLightNE) {
		// Listeners are moved only when the NE actually changes. Passing the current NE again
		// keeps its existing registrations untouched.
		if (metaLightNE != null && metaLightNE != newMetaLightNE) {
			metaLightNE.removeAlarmListListener(this);
			metaLightNE.getEventBuffer().removeAlarmListListener(eventBuffer);
		}

		// The same eventBuffer instance is reused across NE switches, so listeners attached to it
		// keep receiving events from the new NE.
		if (newMetaLightNE != null && metaLightNE != newMetaLightNE) {
			newMetaLightNE.addAlarmListListener(this);
			if (eventBuffer == null) {
				eventBuffer = new PairEventBuffer();
			}
			newMetaLightNE.getEventBuffer().addAlarmListListener(eventBuffer);
		}

		// Create the event buffer if it is still missing
		if (eventBuffer == null) {
			// This is reached when the new NE is null or is the current NE. The buffer then exists
			// but may have no source registration.
			eventBuffer = new PairEventBuffer();
			if (newMetaLightNE != null) {
				newMetaLightNE.getEventBuffer().addAlarmListListener(eventBuffer);
			}
		}
		// The superclass is updated last, so metaLightNE still holds the old NE while its
		// listeners are removed above.
		super.setMetaLightNE(newMetaLightNE);
	}

	/**
	 * Sets the status of this model
	 */
	@Override
	public void recalculateSelfStatus() {
		// The status depends only on whether an NE is set, never on its connection state.
		setSelfStatus(metaLightNE != null ? AgentEntityStatus.Unchanging : AgentEntityStatus.Inaccessible);
	}

	/**
	 * Returns label arguments for the node in the tree
	 */
	@Override
	public Object[] getTitleLabelArgs() {
		// This requires a non-null NE, because it is dereferenced directly.
		return new Object[] { metaLightNE.getISystemParams().getNodeConfig(), metaLightNE.getTID() };
	}

	/**
	 * Initiates a refresh of content from NE.
	 */
	@Override
	public void doRefreshFromNE() {
	    metaLightNE.refreshAlarmsAll();
	    // If the history log is supported then send the refresh command for it
	    if (metaLightNE.isSupported(SupportItem.ALARM_HISTORY_LOG)) {
	    	metaLightNE.refreshAlarmsHistory();
	    }
	}

	/**
	 * Refreshes the alarm history log
	 */
	public void refreshAlarmsHistory() {
	    metaLightNE.refreshAlarmsHistory();
	}

	/**
	 * Checks if there is an external control
	 * @return did we detect external control
	 */
	public boolean isExternalControl() {
	    // True only when the NE reports ExtControlType.Y. Any other value gives false.
	    return (metaLightNE.getSystemParams().getNewExternalControl().equals(ExtControlType.Y));
	}

	/**
	 * Interface allowing access to alarms container represented by this model
	 * @return the alarms container
	 */
	public AlarmsContainer getEventBuffer() {
	    // This returns the NE's own event buffer, not the PairEventBuffer relay, so listeners
	    // added to it bypass this model.
	    return(metaLightNE.getEventBuffer());
	}

	/**
	 * Clears the event buffer and the history if one exists
	 */
	public void clearEventBuffer() {
	    metaLightNE.clearEventBuffer();
	    // If the history log is supported clear it
	    if (metaLightNE.isSupported(SupportItem.ALARM_HISTORY_LOG)) {
	    	metaLightNE.initAlarmsHistory();
	    }
	}

	/**
	 * Returns the number of alarms in the container
	 * @return the number of alarms in the container
	 * @see com.dalmetro.metalight.AlarmsContainer#getAlarmsCount()
	 */
	@Override
	public int getAlarmsCount() {
	    return(metaLightNE.getAlarmsCount());
	}

	/**
	 * Gets the alarm condition that is at a certain location
	 * @param index the index location
	 * @return the alarm condition in the requested position
	 * @see com.dalmetro.metalight.AlarmsContainer#getAlarmConditionAt(int)
	 */
	@Override
	public IAlarmCondition getAlarmConditionAt(int index) {
	    return(metaLightNE.getAlarmConditionAt(index));
	}

	/**
	 * Adds an alarm listListener
	 * @param listener the listener to add
	 * @see com.dalmetro.metalight.AlarmsContainer#addAlarmListListener(com.dalmetro.metalight.event.AlarmListListener)
	 */
	@Override
	public void addAlarmListListener(AlarmListListener listener) {
	    // These listeners live in the model's inherited list, which is separate from the list kept
	    // by PairEventBuffer.
	    listenerList.add(AlarmListListener.class, listener);
	}

	/**
	 * Removes an alarm listListener
	 * @param listener the listener to remove
	 * @see com.dalmetro.metalight.AlarmsContainer#removeAlarmListListener(com.dalmetro.metalight.event.AlarmListListener)
	 */
	@Override
	public void removeAlarmListListener(AlarmListListener listener) {
	    listenerList.remove(AlarmListListener.class, listener);
	}

	/**
	 * Receives a list changed event and fires it to all the listeners
	 * @param event the list changed event received
	 * @see com.dalmetro.metalight.event.AlarmListListener#alarmListChanged(com.dalmetro.metalight.event.AlarmListEvent)
	 */
	@Override
    public void alarmListChanged(AlarmListEvent event) {
	    // NE alarm list changes are re-fired to this model's own listeners.
	    fireListChanged(event);
	}

	/**
	 * Fires a list changed event to all listeners
	 * @param event the list changed event received
	 */
	private void fireListChanged(final AlarmListEvent event) {
		// Notification is deferred to the Swing event thread, whatever thread delivered the NE
		// event. The event is captured as final for the Runnable.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
            public void run() {
				// Guaranteed to return a non-null array
				Object[] listeners = listenerList.getListenerList();
				// Process the listeners last to first, notifying
				// those that are interested in this event
				for (int i = listeners.length-2; i>=0; i-=2) {
					// The class is compared by identity, so only entries registered exactly as
					// AlarmListListener are called.
					if (listeners[i]==AlarmListListener.class) {
						((AlarmListListener)listeners[i+1]).alarmListChanged(event);
					}
				}
			}
		});
	}

	/**
	 * Relays the event buffer of the NE as one entity to listen to
	 */
	private class PairEventBuffer implements AlarmsContainer, AlarmListListener {
		/** The listeners of this buffer */
		private ListenerList listenerList = new ListenerList();

		/**
		 * Creates a new instance
		 */
        PairEventBuffer() {}

        /**
         * Returns the number of buffered alarms
         * @return the number of buffered alarms
         * @see com.dalmetro.metalight.AlarmsContainer#getAlarmsCount()
         */
        @Override
        public int getAlarmsCount() {
            // This reads through the outer model's current NE on every call, so after
            // setMetaLightNE the relay follows the new NE.
            return(metaLightNE.getEventBuffer().getAlarmsCount());
        }

        /**
         * Gets the alarm condition that is at a certain location
         * @param index the index location
         * @return the alarm condition in the requested position
         * @see com.dalmetro.metalight.AlarmsContainer#getAlarmConditionAt(int)
         */
        @Override
        public IAlarmCondition getAlarmConditionAt(int index) {
            return(metaLightNE.getEventBuffer().getAlarmConditionAt(index));
        }

        /**
         * Adds an alarm listener
         * @param listener the listener to add
         * @see com.dalmetro.metalight.AlarmsContainer#addAlarmListListener(com.dalmetro.metalight.event.AlarmListListener)
         */
        @Override
        public void addAlarmListListener(AlarmListListener listener) {
            // This is the relay's own listener list, independent of the enclosing model's list.
            listenerList.add(AlarmListListener.class, listener);
        }

        /**
         * Removes an alarm listener
         * @param listener the listener to remove
         * @see com.dalmetro.metalight.AlarmsContainer#removeAlarmListListener(com.dalmetro.metalight.event.AlarmListListener)
         */
        @Override
        public void removeAlarmListListener(AlarmListListener listener) {
            listenerList.remove(AlarmListListener.class, listener);
        }

        /**
         * Gets called when we get a list change event from the event buffer
         * @param event the change alarm event
         * @see com.dalmetro.metalight.event.AlarmListListener#alarmListChanged(com.dalmetro.metalight.event.AlarmListEvent)
         */
        @Override
        public void alarmListChanged(AlarmListEvent event) {
            // Buffer events go only to the relay's listeners, not to the model's listeners.
            fireListChanged(event);
        }

        /**
         * Fires a list changed event to all the listeners of a paired buffer
         * @param event the list change event
         */
        private void fireListChanged(final AlarmListEvent event) {
            // The relay's listeners are notified later on the event thread. The view refresh below
            // runs at once, on the calling thread.
            SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        // Guaranteed to return a non-null array
                        Object[] listeners = listenerList.getListenerList();
                        // Process the listeners last to first, notifying
                        // those that are interested in this event
                        for (int i = listeners.length-2; i>=0; i-=2) {
                            if (listeners[i] == AlarmListListener.class) {
                                ((AlarmListListener)listeners[i+1]).alarmListChanged(event);
                            }
                        }
                    }
                });
                // refresh the alarms screen panel
                if(networkElement != null && networkElement.getConfigScreenPanel() != null
                && networkElement.getConfigScreenPanel().getCurrentConfigView() != null
                && (networkElement.getConfigScreenPanel().getCurrentConfigView().getModel() != null
                && AlarmsModel.this.equals(networkElement.getConfigScreenPanel().getCurrentConfigView().getModel()))) {
                	networkElement.getConfigScreenPanel().getCurrentConfigView().refreshFromModel();
                }
        }
	}

	/**
	 * Nothing to clear for this model
	 */
	@Override
	public void clearAgents() {
	}

	/**
	 * Initiates the agents associated to the model
	 */
	@Override
	public void initAgents() {
		// Without history log support, the NE event buffer is cleared each time agents are
		// initiated. With support it is left intact.
		if (metaLightNE != null) {
			// If the element doesn't support the history log clear it from the event buffer
			if (!metaLightNE.isSupported(SupportItem.ALARM_HISTORY_LOG)) {
				metaLightNE.clearEventBuffer();
			}
		}
	}
}
