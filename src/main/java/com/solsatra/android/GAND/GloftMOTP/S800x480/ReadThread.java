package com.solsatra.android.GAND.GloftMOTP.S800x480;

import java.io.InputStream;
import java.util.Vector;

/**
 * A connection type handler for reading data from a datastream
 */
final class ReadThread extends Thread {
    boolean running;
    private byte[] buffer;
    private byte[] readBuffer;
    private boolean framed;
    private int offset;
    private int bytesRead;
    private InputStream stream;
    private Vector sink;
    private final ConnectionThread owner;
    private ConnectionThread controller;

    /**
     * Construct a receive thread
     * 
     * @param stream Data stream to read from
     * @param sink A Vector into which each received byte[] is added
     * @param framed When true, the first two bytes for each data segment should specify the length
     *            of the data to attempt to load
     */
    public ReadThread(final ConnectionThread owner, final InputStream stream, final Vector sink,
            final boolean framed, final ConnectionThread controller) {
        this.owner = owner;
        this.stream = stream;
        this.sink = sink;
        this.readBuffer = new byte[2048];
        this.framed = framed;
        this.controller = controller;
    }

    /**
     * Fills until bytesNeeded bytes are buffered, then consumes them by advancing offset.
     */
    private byte[] readBytes(final int bytesNeeded) {
        while ((this.running) && (this.buffer.length - this.offset < bytesNeeded)) {
            fill();
        }
        if (this.buffer.length - this.offset < bytesNeeded) {
            return null;
        }

        final byte[] b = new byte[bytesNeeded];
        System.arraycopy(this.buffer, this.offset, b, 0, bytesNeeded);
        this.offset = this.offset + bytesNeeded;
        return b;
    }

    private void fill() {
        // -2 stays in place when read throws, so an exception always stops the reader.
        // stopWhenEmpty only decides whether the failure is reported.
        this.bytesRead = -2;
        try {
            if (this.framed) {
                this.bytesRead = this.stream.read(this.readBuffer, 0, this.readBuffer.length);
            } else {
                this.bytesRead = this.stream.read(this.readBuffer, 0, this.readBuffer.length);
            }
        } catch (final Exception e) {
            if (!this.owner.stopWhenEmpty) {
                this.owner.failed = true;
                this.controller.error = e;
                this.running = false;
            }
        }

        if (this.bytesRead < 0) {
            this.running = false;
        } else if (this.bytesRead == 0) {
        } else {

            // Append the new data to the unread buffered data
            if (this.framed) {
                // Unread bytes go first, then new ones. For example, buffer length 10, offset 6
                // and bytesRead 5 give 4 + 5 = 9 bytes, with offset reset to 0.
                final byte[] newBuffer = new byte[this.bytesRead + this.buffer.length - this.offset];

                System.arraycopy(this.buffer, this.offset, newBuffer, 0, this.buffer.length
                        - this.offset);

                System.arraycopy(this.readBuffer, 0, newBuffer, this.buffer.length - this.offset,
                        this.bytesRead);

                this.offset = 0;
                this.buffer = newBuffer;
            }

            // Give other threads a chance to do work
            Thread.yield();
        }
    }

    private int readFrameLength() {
        while ((this.running) && (this.buffer.length - this.offset < 2)) {
            fill();
        }

        if (this.running) {
            // Two bytes are read high first: 0x01 then 0x2C gives 300. The result is taken as
            // unsigned, so a high byte of 0x80 or more gives a length of 32768 or more.
            short b0 = (short) (this.buffer[this.offset++] & 0xFF);
            short b1 = (short) (this.buffer[this.offset++] & 0xFF);
            b0 = (short) (b0 << 8);
            b0 |= b1;
            return (b0 & 0xFFFF);
        }
        return -1;
    }

    @Override
    public final void run() {
        // Create an empty buffer and reset the offset
        this.buffer = new byte[0];
        this.offset = 0;

        // Loop while running
        while (this.running) {
            byte[] b = null;
            if (this.framed) {
                final int length = readFrameLength();
                if (length == -1) {
                    this.running = false;
                    continue;
                }
                // Zero or negative lengths read no payload.
                if (length <= 0) {
                    continue;
                }
                b = readBytes(length);
                if (b == null) {
                    continue;
                }
            } else {
                // Unframed mode copies each read chunk (up to 2048 bytes) as one message, so
                // message boundaries follow the reads.
                fill();
                if (this.bytesRead <= 0) {
                    continue;
                }

                b = new byte[this.bytesRead];
                System.arraycopy(this.readBuffer, 0, b, 0, this.bytesRead);
            }

            // Store the array
            synchronized (this.sink) {
                this.sink.addElement(b);
            }

            // Sleep for a small time
            try {
                // This pause limits the reader to about three messages a second.
                Thread.sleep(300);
            } catch (final InterruptedException interruptedexception) {
            }
        }
    }

    @Override
    public final void start() {
        // running must be true before the thread starts, or run's loop would exit at once.
        this.running = true;
        super.start();
    }
}
