package javax.microedition.rms;

import java.io.IOException;

/**
 * Raised when a record store that is not to be created does not exist.
 */
public class RecordStoreNotFoundException extends IOException {

    public RecordStoreNotFoundException(String name) {
        super(name);
    }
}
