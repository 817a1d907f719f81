package com.solsatra.android.GAND.GloftMOTP.S800x480;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * A simple class which abstracts a buffered data connection
 */
public final class ConnectionThread extends Thread {
    private static int nextId = -1;
    private ReadThread reader;
    private boolean framed;
    private boolean running;
    private javax.microedition.a.f connection = null;
    private InputStream input = null;
    private OutputStream output = null;
    private String url;
    private Thread worker = null;
    public boolean failed = false;
    protected Vector received = new Vector();
    private Vector outgoing = new Vector();
    public Exception error;
    public boolean stopWhenEmpty;

    /**
     * Create a connection
     * 
     * @param url Url to connect to
     * @param framed Unused; the connection is always created unframed
     */
    public ConnectionThread(final String url, final boolean framed) {
        // framed is always false, so the ReadThread delivers raw read chunks rather than
        // length-prefixed frames.
        this.url = url;
        this.framed = false;
    }

    /**
     * Stops the reader, closes the streams ignoring errors, and drops every queued outgoing and
     * unread received message.
     */
    private void reset() {
        if (reader != null) {
            this.reader.running = false;
        }
        try {
            if (this.input != null) {
                this.input.close();
            }
        } catch (final Exception e) {
        }
        try {
            if (this.output != null) {
                this.output.close();
            }
        } catch (final Exception e) {
        }
        try {
            if (this.connection != null) {
                this.connection.close();
            }
        } catch (final Exception e) {
        }
        this.input = null;
        this.output = null;
        this.connection = null;

        synchronized (this.outgoing) {
            while (this.outgoing.size() > 0) {
                this.outgoing.removeElementAt(0);
            }
        }
        synchronized (this.received) {
            while (this.received.size() > 0) {
                this.received.removeElementAt(0);
            }
        }
    }

    /**
     * Queue up a message to send to the server
     * 
     * @param message The byte array of data to send out
     */
    public final void send(final byte[] message) {
        // The queue is unbounded. Messages go out in FIFO order, at most one per loop pass.
        synchronized (this.outgoing) {
            this.outgoing.addElement(message);
        }
    }

    /**
     * Returns the oldest message received from the server
     * 
     * @return A byte array of data received from the server, or null if there is no data
     */
    public final byte[] receive() {
        // FIFO order. Returns null when nothing is queued.
        byte[] byteData = null;
        synchronized (this.received) {
            if (this.received.size() > 0) {
                byteData = (byte[]) (this.received.firstElement());
                this.received.removeElementAt(0);
            }
        }
        return byteData;
    }

    /**
     * Ensures the connection is started
     */
    public final synchronized void ensureStarted() {
        // run executes on a new Thread wrapping this object. running becomes true only after all
        // streams open.
        if (!this.running && (this.worker == null || !this.worker.isAlive())) {
            try {
                this.worker = new Thread(this);
                this.worker.start();
            } catch (final Exception e) {
            }
        }
    }

    @Override
    public final void run() {
        // Set the running flag to false
        this.running = false;
        this.failed = false;

        // Open the connection
        try {
            // Any open failure sets failed, stores error when there is one, and returns before the
            // send loop.
            this.connection = (javax.microedition.a.f) android.support.v4.app.c
                    .j(this.url);
            if (this.connection == null) {
                this.failed = true;
                return;
            }

        } catch (final Exception e) {
            this.failed = true;
            this.error = e;
            return;
        }

        // Open the output streams
        this.output = null;
        try {
            this.output = this.connection.AF();
            if (this.output == null) {
                this.failed = true;
                reset();
                return;
            }

        } catch (final Exception e) {
            this.failed = true;
            this.error = e;
            reset();
            return;
        }

        // Open the input streams
        this.input = null;
        try {
            this.input = this.connection.AE();
            if (this.input == null) {
                this.failed = true;
                reset();
                return;
            }

        } catch (final Exception e) {
            this.failed = true;
            this.error = e;
            reset();
            return;
        }

        // Start the connection
        this.running = true;
        this.reader = new ReadThread(this, this.input, this.received, this.framed,
                this);

        this.reader.start();

        // Loop while the connection should be running
        while ((this.running) && (this.reader.running)) {

            // Create a byte array for the next item
            byte[] byteData = null;

            // Set an inner scope
            {
                // If there is data to send
                synchronized (this.outgoing) {
                    if (this.outgoing.size() > 0) {
                        // Load the next data to send
                        byteData = (byte[]) this.outgoing.firstElement();
                        this.outgoing.removeElementAt(0);
                    } else {
                        // If there is no data and a stop was requested, stop
                        if (this.stopWhenEmpty) {
                            this.running = false;
                        }
                    }
                }
            }

            // If there is no data, sleep
            if (byteData == null) {
                try {
                    Thread.sleep(300);
                } catch (final InterruptedException interruptedexception) {
                }

                // Move to the next cycle
                continue;
            }

            // Write the bytes
            try {
                this.output.write(byteData);
            } catch (final Exception e) {
                this.failed = true;
                this.error = e;
                this.running = false;
            }

            // Sleep for a bit
            try {
                // The 300 ms pause after each write limits sending to about three messages a
                // second.
                Thread.sleep(300);
            } catch (final InterruptedException e) {
            }
        }

        // On exit, messages not yet read by receive are discarded by reset.
        this.running = false;
        // Reset the connection
        reset();
    }

}
