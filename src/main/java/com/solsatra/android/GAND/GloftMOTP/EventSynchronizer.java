/*
 * Moves tracking events into stored messages from a single worker thread. Callers hand events to
 * addEvent, which either saves them at once under this instance's lock or queues them in
 * pendingEvents; run drains that queue in arrival order every 50 ms until stopped is set. Before
 * draining, run imports leftover GLOT v2 record stores into the current messages and deletes them:
 * first the numbered message records, then the batch record. A queued event whose Ld is 3 is not
 * saved; it triggers a one-time pushback of pending messages and, with connectivity, a recovery
 * through MessageStore. saveEvent and pushBackMessage both lock this instance, so instant saves
 * from callers and saves from the worker do not interleave.
 */
package com.solsatra.android.GAND.GloftMOTP;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solsatra.glads.AdTimer;
import com.google.android.gms.ads.webview.ab;

public final class EventSynchronizer extends SenderBase implements Runnable
{
    /**
     * FIFO queue shared by caller threads, which append through addEvent, and the worker, which
     * reads index 0. An entry leaves it only after a successful save or when it is an Ld 3
     * trigger.
     */
    private Vector pendingEvents = new Vector();
    /**
     * Current worker thread; start waits for it to finish before launching a new one.
     */
    Thread worker = null;
    /**
     * Checked before each recoverMessage call in run; while true, recovery is attempted for every
     * message type that has no pending message.
     */
    private boolean recoverEnabled = true;
    /**
     * Makes the pushback of message types 1, 0 and 2 happen at most once per instance, on the
     * first Ld 3 trigger.
     */
    private boolean pushbackDone = false;

    /**
     * Stop request read by run; once it is set, run returns after at most one further pass over
     * pendingEvents.
     */
    boolean stopped;

    private FocusManager trackingManager = null;
    private MessageStore messageStore = null;

    /**
     * Binds to the MessageStore instance for the given manager and sets its message size from
     * FocusManager, before any event can be saved.
     */
    EventSynchronizer( FocusManager trackingManager )
    {
        this.trackingManager = trackingManager;
        messageStore = MessageStore.getInstance( this.trackingManager );
        messageStore.setMessageSize( FocusManager.getMessageSize() );
        stopped = false;
    }

    /**
     * Turns each batched entry into a saved event. The key is JSON text with an int "type" and a
     * "data" object; the value is a JSON object of int counters, which are merged into data except
     * automaticevent. automaticevent still counts toward the two-key threshold that picks
     * count_sb. Example: values {count:7, a:1, b:2} have three keys, so count_sb becomes 7 and
     * count is reset to 1. With at most two keys, count_sb is simply 1.
     */
    private void saveBatchedMessages( Hashtable hashtable )
    {
        Enumeration e = hashtable.keys();
        while( e.hasMoreElements() )
        {
            try
            {
                Object element = e.nextElement();
                String eventHashKey = element.toString();
                JSONObject tmp = new JSONObject( eventHashKey );
                int eventType = tmp.getInt( "type" );
                ab ev = new ab( eventType, 2 );
                JSONObject eventData = tmp.getJSONObject( "data" );
                JSONObject values = new JSONObject( hashtable.get( eventHashKey ).toString() );
                JSONArray objectKeys = values.names();
                int lenObjectKeys = objectKeys.length();

                for( int i = 0; i < lenObjectKeys; i++ )
                {
                    String key = objectKeys.getString( i );
                    if( key.compareTo( "automaticevent" ) == 0 )
                        continue;
                    eventData.put( key, values.getInt( key ) );
                }

                if( lenObjectKeys <= 2 )
                {
                    eventData.put( "count_sb", 1 );
                }
                else
                {
                    eventData.put( "count_sb", eventData.getInt( "count" ) );
                    eventData.put( "count", 1 );
                }
                // The whole entry JSON, with type and merged data, becomes ahR before
                // completeEvent, so the saved event carries the merged counters.
                ev.ahR = tmp;
                trackingManager.completeEvent( ev );

                TrackingUtils.logInfo( "FLUSH Batched event to message" + tmp.toString() );
                saveEvent( ev );

                // Only entries that reach this point are removed; one that throws JSONException is
                // logged and left in the table.
                hashtable.remove( element );
            }
            catch( JSONException e_ )
            {
                TrackingUtils.logInfo( e_.getMessage() );
            }
        }
    }

    /**
     * Reads the batch record store, rebuilds its entries and saves them as events through
     * saveBatchedMessages. The store is deleted in the finally block whether or not parsing
     * succeeded, so a malformed record is dropped rather than retried.
     */
    private void loadBatchedMessages()
    {
        RecordStore batchStore = TrackingUtils.openRecord( "SAGFdfajkshSF2345sMHL", false );
        if( batchStore == null )
        {
            TrackingUtils.logInfo( "No GLOTv2 batch events record found!" );
            return;
        }

        Hashtable hashtable = new Hashtable();
        try
        {
            // Record 1 holds a 4-byte big-endian entry count. Each entry is then a 4-byte key
            // length, the UTF-8 key, a 4-byte value length and the UTF-8 value. Example: with key
            // length 10, the key occupies bytes 8 to 17 and the value length starts at byte 18.
            byte[] destData = batchStore.getRecord( 1 );
            int pos = 0;
            int numElems = TrackingUtils.readIntAt( destData, pos );
            pos += 4;

            for( int i = 0; i<numElems; ++i )
            {
                int keyLen = TrackingUtils.readIntAt( destData, pos );
                pos += 4;
                String eventType = TrackingUtils.decodeUtf8( destData, pos, keyLen );
                pos += keyLen;

                int valLen = TrackingUtils.readIntAt( destData, pos );
                pos += 4;
                String eventData = TrackingUtils.decodeUtf8( destData, pos, valLen );
                pos += valLen;

                TrackingUtils.logAtLevel( "LOAD SAVED GLOTv2 BATCH EV  " + eventType + '/' + eventData, TrackingUtils.LOG_WARNING );
                // A later entry with the same key replaces an earlier one in the table.
                hashtable.put( eventType, new JSONObject( eventData ) );
            }

            // Saving starts only after every entry has parsed; one failure aborts the whole record
            // before any event is saved.
            if( hashtable.size()>0 )
            {
                saveBatchedMessages( hashtable );
            }
        }
        catch( Exception e )
        {
            TrackingUtils.logInfo( "ERROR when load batch " + e.getMessage() );
        }
        finally
        {
            TrackingUtils.removeFile( "SAGFdfajkshSF2345sMHL" );
        }
    }

    /**
     * Appends the event to the current message for its Ld value. If that message is missing or
     * refuses the event, a fresh AdTimer of the configured size is used instead, and the message
     * is stored under the same Ld. Returns the store result; any exception yields false. The lock
     * on this instance serializes callers' instant saves, the worker's saves and pushBackMessage.
     */
    private boolean saveEvent( ab event )
    {
        boolean res = false;
        synchronized (this)
        {
            try
            {
                AdTimer message = messageStore.getCurrentMessage( event.Ld );
                if( message != null )
                {
                    if( message.addEvent( event ) )
                    {
                        TrackingUtils.logInfo( "Saving event " + event.ahQ + " to old message" );
                        // Returns from inside the lock; if this saveMessage fails, false is
                        // returned without trying a new message.
                        return MessageStore.saveMessage( message, event.Ld );
                    }

                    TrackingUtils.logInfo( "Can not saving event " + event.ahQ + " to old message" );
                }

                // the old message can not take the event => create a new message
                AdTimer newMessage = new AdTimer( FocusManager.getMessageSize() );
                newMessage.addEvent( event );

                TrackingUtils.logInfo( "Saving event " + event.ahQ + " to new message" );
                res = MessageStore.saveMessage( newMessage, event.Ld );
                return res;
            }
            catch(Exception e)
            {
                TrackingUtils.logInfo( "ERROR when saving message" );
                TrackingUtils.printError(e);
            }
            return res;
        }
    }

    /**
     *
     * @param event is the event that will be inserted into the message store
     * @param viaInstant - true for instant events, false for events taken from the pendingEvents queue (removed from it once saved)
    */
    private void handleEvent( ab event, boolean viaInstant )
    {
        // Instant events are never queued, so only queued ones need removing; after a failed save
        // the queued event stays at the head for run to retry.
        boolean res = saveEvent( event );

        // event was handled if it was added to old message or if it was created as new message
        if( res && !viaInstant )
            pendingEvents.removeElement( event );
    }

    /**
     *
     * @param event - can not be null
     * @param instant - for when you want to process the event instantly
     * @return true if event was added (wether to pendingEvents or to instantEvents)
     */
    public final boolean addEvent( ab event, boolean instant )
    {
        if( event == null )
            return false;

        // Deactivated types are rejected before queueing, using the list HestiaConfigManager built
        // from its last parsed config.
        if( HestiaConfigManager.isEventDeactivated( event.ahQ ) )
        {
            TrackingUtils.logInfo( "(!) Deactivated event added! Event type: " + event.ahQ );
            return false;
        }

        // Instant events are saved on the caller's thread under the instance lock, so the call may
        // wait for a save already running on the worker; true is returned whatever the save
        // reported.
        if( instant )
        {
            FocusManager.hasConnectivity();
            handleEvent( event, instant );
            return true;
        }
        else
        {
            // Queued events are picked up by run within about 50 ms; nothing here starts the
            // worker, so start must already have been called.
            pendingEvents.addElement( event );
            return true;
        }
    }

    /**
     * Launches a worker that executes run. An old worker is joined first, and its run returns only
     * once stopped is true, so calling start again without setting stopped blocks the caller until
     * that happens. stopped is not cleared here, so a worker started after a stop runs the imports
     * and then returns at once.
     */
    public final void start()
    {
        if( worker != null )
        {
            try
            {
                worker.join(); // wait for the old worker to finish, if one exists
            }
            catch ( Exception e )
            {
            }
        }
        worker = new Thread( this );
        worker.start();
    }

    /**
     * Merges the message MessageStore holds as pending for msgType back into the current message
     * of that type. Events are appended from last to first: old [a, b, c] and current [x] become
     * [x, c, b, a]. Any failure leaves the pending message in place.
     */
    private void pushBackMessage( int msgType )
    {
        synchronized (this)
        {
            if( messageStore.hasPendingMessage( msgType ) )
            {
                // shift the old events from the message `msgType` to the new message
                try
                {
                    AdTimer oldMessage = messageStore.getPendingMessage( msgType );
                    AdTimer newMessage = messageStore.getCurrentMessage( msgType );

                    JSONArray oldEvents = oldMessage.content.getJSONArray( "events" );
                    JSONArray newEvents = newMessage.content.getJSONArray( "events" );

                    int size = oldEvents.length();

                    for( int i = size - 1; i >= 0 ; i-- )
                    {
                        int eventType = ((JSONObject) oldEvents.get( i )).getInt( "type" );
                        newEvents.put( oldEvents.get( i ) );
                        TrackingUtils.logAtLevel( "[Recover]: Pushing back event " + eventType + ":" + ((JSONObject) oldEvents.get( i )).toString(), TrackingUtils.LOG_WARNING );
                    }

                    // The pending message is removed only once the copy has been saved.
                    if( MessageStore.saveMessage( newMessage, msgType ) )
                        messageStore.removePendingMessage( msgType );
                }
                catch( Exception ee )
                {
                    TrackingUtils.logInfo( "ERROR when pushback event: " + msgType );
                }
            }
        }
    }

    // used to import older message that were queued by GLOT v2 edition into GLOT v3's event stream
    private void pushBackV2Message( int msgIdx )
    {
        // Record store name is GLOT_ followed by the index, e.g. 4 gives GLOT_4, matching the
        // range walked in run.
        String recName = "GLOT_" + msgIdx;
        RecordStore messageRecord = TrackingUtils.openRecord( recName, false );
        if( messageRecord == null )
        {
            TrackingUtils.logInfo( "No GLOTv2 message record " + msgIdx + " found!" );
            return;
        }

        try
        {
            int id = 1;
            int recLen = messageRecord.getNumRecords();
            if( recLen>0 )
            {
                // Only record 1 is read; the whole store is deleted afterwards regardless.
                byte[] messageBytes = messageRecord.getRecord( id );
                String messageJson = TrackingUtils.decodeUtf8From( messageBytes, 4 ); // skip the 4-byte header

                JSONObject message = new JSONObject( messageJson );
                JSONArray events = message.getJSONArray( "events" );

                // save every event to the current message
                for( int i=0; i<events.length(); ++i )
                {
                    JSONObject js = events.getJSONObject( i );
                    ab ev = new ab( js.getInt( "type" ), 0 );
                    ev.ahR = js;
                    this.saveEvent( ev ); // save event to latest (GLOT v3) message
                }

                TrackingUtils.logInfo( "Push back from GLOTv2 message record " + msgIdx + " : " + messageJson );
            }
        }
        catch( Exception e )
        {
            TrackingUtils.logInfo( e.getMessage() );
        }
        finally
        {
            // Deleted even after a parse failure, so each v2 record is imported at most once.
            TrackingUtils.removeFile( recName );
        }
    }

    /**
     * How the synchronizer works:
     * - imports the records left by GLOT v2
     * - then checks the pending events every 50 ms until it is stopped
     */
    public final void run()
    {
        // The counter store gives the inclusive range of GLOT_n message records to import.
        RecordStore atom = TrackingUtils.openRecord( "GLOT_synchronizerCounter", false );
        if( atom == null )
        {
            TrackingUtils.logInfo( "No GLOTv2 counter record found!" );
        }
        else
        {
            int start = 0;
            int end = 0;
            boolean counterFound = false;
            try
            {
                byte[] countersBuffer = atom.getRecord( 1 );

                // Two big-endian ints at offsets 0 and 4 hold the first and last record index.
                start =TrackingUtils.readIntAt( countersBuffer, 0 );
                end = TrackingUtils.readIntAt( countersBuffer, 4 );

                TrackingUtils.logInfo( "Counter from GLOTv2 found: " + start + " : " + end );
                counterFound = true;
            }
            catch( Exception e )
            {
                TrackingUtils.logInfo( e.getMessage() );
            }
            finally
            {
                // Removed before the import starts; the message records themselves are removed one
                // by one as they are imported.
                TrackingUtils.removeFile( "GLOT_synchronizerCounter" );
            }

            if( counterFound )
            {
                // Inclusive walk: start 3 and end 5 import GLOT_3, GLOT_4 and GLOT_5; a start
                // greater than the end imports none.
                while( start <= end )
                {
                    pushBackV2Message( start );
                    start++;
                }
            }
        }

        // Both imports finish before any queued event is handled.
        loadBatchedMessages();
        // runs until stopped, processing the pending events in every pass
        while( !stopped )
        {
            try
            {
                synchronized( this )
                {
                    // Waits up to 50 ms; the lock is released while waiting, so saveEvent calls
                    // from other threads can proceed.
                    this.wait( 50 );
                }
            }
            catch( Exception e )
            {
            }

            // will shutdown only after all pending events will be delivered form the mutual events vector
            if( stopped && pendingEvents.size() == 0 )
                break;

            while( pendingEvents.size() > 0 )
            {
                // The head is handled first each time, so events are saved in arrival order.
                ab event = (ab) pendingEvents.elementAt( 0 );
                // event type 3 triggers the recovery of old messages
                if( event.Ld == 3 )
                {
                    pendingEvents.removeElement( event );
                    if( !pushbackDone )
                    {
                        pushbackDone = true;
                        // Pending messages are pushed back once per instance, and always before
                        // any recovery below is attempted.
                        pushBackMessage( 1 );
                        pushBackMessage( 0 );
                        pushBackMessage( 2 );
                    }

                    TrackingUtils.logInfo( "m_manager.HasConnectivity() : " + FocusManager.hasConnectivity() );
                    if( FocusManager.hasConnectivity() )
                    {
                        // Recovery is requested only for types whose pending slot is empty, in the
                        // same 1, 0, 2 order. Without connectivity the trigger is consumed and
                        // nothing is recovered.
                        if( recoverEnabled && !messageStore.hasPendingMessage( 1 ) )
                            messageStore.recoverMessage( 1 );
                        if( recoverEnabled && !messageStore.hasPendingMessage( 0 ) )
                            messageStore.recoverMessage( 0 );
                        if( recoverEnabled && !messageStore.hasPendingMessage( 2 ) )
                            messageStore.recoverMessage( 2 );

                        // Marks on the tracking manager that a recovery pass ran; it is set even
                        // if every type already had a pending message.
                        trackingManager.recoverTriggered = true;
                    }
                    continue;
                }

                FocusManager.hasConnectivity();
                handleEvent( event, false );
                // a failed save leaves the event queued; pause before trying it again
                if( pendingEvents.contains( event ) )
                    break;
            }
        }
    }
}
