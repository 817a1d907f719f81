package javax.microedition.d;

/**
 * Raised when a file of the game's private storage cannot be written.
 */
public class b extends Exception {

    public b(String message) {
        super(message);
    }
}
