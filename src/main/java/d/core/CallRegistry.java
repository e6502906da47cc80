/*
 * Keeps PendingCall objects in three concurrent maps keyed by the long value of each call's id,
 * shared through the INSTANCE singleton. The static putCall and removeCall helpers add or drop a
 * call in whichever map they are given. The nested TlsSessionInfo reads the cipher suite and the
 * first local and peer certificates from an SSLSession.
 */
package d.core;

import java.security.cert.Certificate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public final class CallRegistry {
    public static final Logger LOG = Logger.getLogger(CallRegistry.class.getName());
    public static final CallRegistry INSTANCE = new CallRegistry();

    /**
     * Any call already stored under the same id is replaced.
     */
    public static <T extends PendingCall<?>> void putCall(Map<Long, T> map, T call) {
        map.put(call.getId().value, call);

    }

    /**
     * Removes whatever is stored under this call's id, even if it is a different call object.
     */
    public static <T extends PendingCall<?>> void removeCall(Map<Long, T> map, T call) {
        map.remove(call.getId().value);

    }


    /**
     * The skip list keeps calls sorted by ascending id, so iteration follows id order; the other
     * two maps are unordered.
     */
    public final ConcurrentNavigableMap<Long, PendingCall<?>> sortedCalls;
    public final ConcurrentMap<Long, PendingCall<?>> calls;
    public final ConcurrentMap<Long, PendingCall<?>> timedCalls;

    public CallRegistry() {
        this.sortedCalls = new ConcurrentSkipListMap();
        this.calls = new ConcurrentHashMap();
        this.timedCalls = new ConcurrentHashMap();
    }

    public static final class TlsSessionInfo {
        public TlsSessionInfo(SSLSession session) {
            String cipher = session.getCipherSuite();

            Certificate localCert = null;
            Certificate[] chain = session.getLocalCertificates();
            if (chain != null) {
                // Index 0 is this side's own certificate; getLocalCertificates returns null when
                // none was sent.
                localCert = chain[0];
            }

            Certificate peerCert = null;
            try {
                // getPeerCertificates throws SSLPeerUnverifiedException when the peer's identity
                // was not verified, for example when no peer certificate was presented.
                chain = session.getPeerCertificates();
                if (chain != null) {
                    peerCert = chain[0];
                }
            } catch (SSLPeerUnverifiedException e) {
                // Logged at FINE, so this stays hidden at the default INFO level.
                LOG.log(Level.FINE, String.format("Peer cert not available for peerHost=%s", session.getPeerHost()), e);
            }
        }
    }
}
