package javax.microedition.midlet;

/** Thrown by startGame when the MIDlet cannot enter the started state. */
public class MIDletStateChangeException extends Exception {
    public MIDletStateChangeException() {
    }

    public MIDletStateChangeException(String message) {
        super(message);
    }
}
