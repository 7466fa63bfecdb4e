// stand-in: declarations only, so a library copy compiles (the copied library code in app/device/MultiPurposeHelper.kt, reached by no job).
package app.parser;

import app.device.MultiPurposeHelper;
import app.dom.DomDocument;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Map;

/**
 * Holds parser state; initialiseParse only stores the reader, process always returns true, and
 * defaultSettings returns null.
 */
public class SignalValue {
    public Tokeniser tokeniser;
    public Reader charReader;
    public ArrayList<Object> openElements;
    public Map<String, Object> tagCache;
    public DomDocument document;

    public Object defaultSettings() {
        return null;
    }

    public void initialiseParse(Reader input, String baseUri, MultiPurposeHelper parser) {
        charReader = input;
    }

    public boolean process(Token token) {
        return true;
    }

    public interface State {
        void read(Tokeniser tokeniser, Reader reader);
    }

    public static class Tokeniser {
        public Token charPending;
        public boolean isEmitPending;
        public State state;
        public Reader charReader;
        public StringBuilder charsBuilder;
        public String charsString;
        public Token emitPending;
    }
}
