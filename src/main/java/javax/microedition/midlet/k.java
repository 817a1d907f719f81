package javax.microedition.midlet;

/** "Show_Toast_<text>": shows the text in the MIDlet's shared toast. */
final class k implements Runnable {
    private final String text;

    k(MIDlet midlet, String text) {
        this.text = text;
    }

    @Override
    public final void run() {
        MIDlet.toast.setText(text);
        MIDlet.toast.show();
    }
}
