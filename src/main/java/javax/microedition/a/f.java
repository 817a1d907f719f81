package javax.microedition.a;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * A stream connection over a socket (socket://host:port).
 */
public class f {
    private final Socket socket;

    public f(Socket socket) {
        this.socket = socket;
    }

    /** The input stream of the connection. */
    public InputStream AE() throws IOException {
        return socket.getInputStream();
    }

    /** The output stream of the connection. */
    public OutputStream AF() throws IOException {
        return socket.getOutputStream();
    }

    public void close() throws IOException {
        socket.close();
    }
}
