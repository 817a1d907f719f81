/*
 * Applies a JSON tracking config stored in the internal file GLOT_TRACKING to shared static
 * settings. resyncJsonConfig reads the file and calls parseJsonConfig only when the text differs
 * from the last text seen. parseJsonConfig first resets the deactivated-event list, the send
 * interval and the events-per-package limit to their defaults, then applies whichever of
 * disabled_events, network_send_interval, network_max_events_per_package and
 * max_events_of_one_type are present. On success the parsed text is written back to the same file.
 * updateInProgress keeps a second resync from starting until the current one clears it.
 */
package com.solsatra.android.GAND.GloftMOTP;

import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HestiaConfigManager
{
    /**
     * FocusManager instance whose interval fields are changed; fetched lazily in resyncJsonConfig
     * before the first parse.
     */
    private static FocusManager config = null;
    /**
     * Last config text accepted, compared against the file to skip unchanged configs. It is
     * updated before parsing, so text that fails to parse is not retried until the file changes.
     */
    private static String jsonConfig = "";
    private static boolean updateInProgress = false;
    /**
     * null stands for no deactivated events; it is never left as an empty Vector.
     */
    private static Vector deactivatedEvents = null;
    /**
     * The package limit EventSender had before any config was applied.
     */
    private static final int defaultMaxEventsPerMessage = EventSender.maxEventsPerMessage;

    /**
     * Sets the next send delay along with the interval, so the pending delay is replaced too; an
     * equal value changes neither.
     */
    private static void updateNetworkSendInterval(int timeInMs)
    {
        if(config.networkSendInterval != timeInMs)
        {
            config.networkSendInterval = timeInMs;
            config.nextSendDelay = timeInMs;
            TrackingUtils.logInfo("[HestiaConfigManager][UpdateNetworkSendInterval] Network send interval updated: " + timeInMs);
        }
    }

    /**
     * Writes the static limit shared with EventSender; does nothing when the value is unchanged.
     */
    private static void updateNetworkPackagesLimit(int adTimerNumberLimit)
    {
        if(EventSender.maxEventsPerMessage != adTimerNumberLimit)
        {
            EventSender.maxEventsPerMessage = adTimerNumberLimit;
            TrackingUtils.logInfo("[HestiaConfigManager][UpdateNetworkPackagesLimit] Network packages limit updated: " + adTimerNumberLimit);
        }
    }

    public static boolean isEventDeactivated(int eventType)
    {
        if(deactivatedEvents == null || deactivatedEvents.isEmpty())
        {
            return false;
        }

        // Vector.contains uses equals, so the autoboxed int matches the Integer values stored from
        // the config.
        return deactivatedEvents.contains(eventType);
    }

    private static void updateDeactivatedEvents(Set deactivatedEventsSet)
    {
        // A null or empty set clears the list to null.
        if (deactivatedEventsSet == null || deactivatedEventsSet.isEmpty())
        {
            if (deactivatedEvents != null)
            {
                deactivatedEvents = null;
                TrackingUtils.logInfo("[HestiaConfigManager][UpdateDeactivatedEventsList] List is empty for now!");
            }
            return;
        }

        if(deactivatedEvents == null)
        {
            deactivatedEvents = new Vector();
        }

        deactivatedEvents.clear();
        // Replaces the whole list; duplicates such as [5, 5, 7] were already merged to {5, 7} by
        // the Set.
        deactivatedEvents.addAll(deactivatedEventsSet);

        TrackingUtils.logInfo("[HestiaConfigManager][UpdateDeactivatedEventsList] Deactivated events list updated: " + deactivatedEvents.toString());
    }

    private static void parseJsonConfig()
    {
        try {
            final JSONObject configJson = new JSONObject(jsonConfig);

            // Defaults are restored first, so a field missing from a new config goes back to its
            // default rather than keeping the previous config's value. max_events_of_one_type is
            // not reset this way.
            updateDeactivatedEvents(null);
            updateNetworkSendInterval(FocusManager.minNetworkSendInterval);
            updateNetworkPackagesLimit(defaultMaxEventsPerMessage);

            if(configJson.has("disabled_events")) {
                JSONArray deactivatedEventsArray = configJson.getJSONArray("disabled_events");
                int length = deactivatedEventsArray.length();
                Set deactivatedEventsSet = new HashSet();
                // getInt throws on a non-integer entry, which aborts the rest of the parse after
                // the defaults were already restored.
                for (int i = 0; i < length; ++i) {
                    deactivatedEventsSet.add(deactivatedEventsArray.getInt(i));
                }

                if(!deactivatedEventsSet.isEmpty())
                {
                    updateDeactivatedEvents(deactivatedEventsSet);
                }
            }
            else
            {
                TrackingUtils.logInfo("[HestiaConfigManager][ParseJsonConfig] the Hestia config does not contain disabled_events field!");
            }

            if(configJson.has("network_send_interval"))
            {
                // The config gives seconds: 30 becomes 30000 ms. Results below
                // minNetworkSendInterval, including a product that overflows to a negative int,
                // are raised to it.
                int newNetworkSendValue = configJson.getInt("network_send_interval") * 1000;

                if(newNetworkSendValue < FocusManager.minNetworkSendInterval)
                {
                    newNetworkSendValue = FocusManager.minNetworkSendInterval;
                }

                if (newNetworkSendValue != config.networkSendInterval)
                {
                    updateNetworkSendInterval(newNetworkSendValue);
                }
            }

            if(configJson.has("network_max_events_per_package"))
            {
                int adTimerNumberLimit = configJson.getInt("network_max_events_per_package");

                if(adTimerNumberLimit != EventSender.maxEventsPerMessage)
                {
                    updateNetworkPackagesLimit(adTimerNumberLimit);
                }
            }

            if(configJson.has("max_events_of_one_type"))
            {
                int nrMaxEventsForAType = configJson.getInt("max_events_of_one_type");

                if(nrMaxEventsForAType != FocusManager.maxEventsOfOneType && FocusManager.maxEventsOfOneType != nrMaxEventsForAType)
                {
                    FocusManager.maxEventsOfOneType = nrMaxEventsForAType;
                    TrackingUtils.logInfo("[HestiaConfigManager][UpdateMaxEventsOfOneType] Max events of one type updated: " + nrMaxEventsForAType);
                }
            }

            // Persisted only after every field has parsed; writeInternalFile adds the 4-byte
            // length header that readInternalFile checks.
            if(!TrackingUtils.writeInternalFile("GLOT_TRACKING", jsonConfig.getBytes(Charset.forName("UTF-8"))))
            {
                TrackingUtils.logMessage("HestiaConfigManager.WriteConfigToFile: cannot save 'GLOT_TRACKING' file!!!");
            }
        }
        catch (JSONException e)
        {
            TrackingUtils.logMessage("HestiaConfigManager.ParseJsonConfig: cannot parse json config!!!\n"+ jsonConfig);
            TrackingUtils.logInfo(e.getMessage());
        }
        finally
        {
            // Cleared on every path, including a parse failure, so the next resync can run.
            updateInProgress = false;
        }
    }

    /**
     * Does nothing when the file is absent or its header does not match its size, since
     * readInternalFile then returns null.
     */
    public static void resyncJsonConfig()
    {
        byte[] configBytes = TrackingUtils.readInternalFile( "GLOT_TRACKING" );
        if( configBytes != null )
        {
            String newJsonConfig = TrackingUtils.decodeUtf8From( configBytes, 0);

            // The flag is plain static state: it only stops a resync that begins while another has
            // not yet cleared it.
            if(updateInProgress)
            {
                TrackingUtils.logInfo( "[HestiaConfigManager][ResyncJsonConfig] Update is in progress!" );
                return;
            }

            updateInProgress = true;

            if(config == null)
            {
                config = FocusManager.getInstance();
            }

            if (jsonConfig.compareTo(newJsonConfig) != 0)
            {
                jsonConfig = newJsonConfig;

                TrackingUtils.logInfo( "[HestiaConfigManager][ResyncJsonConfig] JsonConfig received: " + newJsonConfig );

                parseJsonConfig();
            }
            else
            {
                TrackingUtils.logInfo( "[HestiaConfigManager][ResyncJsonConfig] No new update!" );
                updateInProgress = false;
            }
        }
        else
        {
            TrackingUtils.logMessage("HestiaConfigManager.GetConfigFromFile: cannot read config GLOT_TRACKING' file!!!");
        }
    }
}
