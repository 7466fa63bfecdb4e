// Stand-in for the Trustlook cloud virus-scan SDK: the signature list the local stand-in scan looks APK hashes up
// in. Each entry: MD5 of the file (lower-case hex), signature name, score (0-10). Only public test signatures are
// shipped here; add entries to widen it.
package com.trustlook.sdk.cloudscan;

final class KnownThreats {
    static final String[][] SIGNATURES = {
            // EICAR anti-virus test file (the 68-byte standard test string).
            {"44d88612fea8a8f36de82e1278abb02f", "EICAR-Test-File", "10"},
    };

    private KnownThreats() {
    }

    /** The entry whose MD5 equals md5, or null. */
    static String[] find(String md5) {
        if (md5 == null) return null;
        for (String[] entry : SIGNATURES) {
            if (entry[0].equalsIgnoreCase(md5)) return entry;
        }
        return null;
    }
}
