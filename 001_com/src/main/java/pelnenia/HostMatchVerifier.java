/*
 * Hostname verifier that rejects an empty requested host or peer host. In every other case it
 * defers to OkHttp's default hostname check.
 */
package pelnenia;

import android.text.TextUtils;

import java.security.cert.Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

public class HostMatchVerifier  implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        try {
            for(Certificate cert : session.getPeerCertificates()){
            }
        } catch (SSLPeerUnverifiedException e) {
            e.printStackTrace();
        }
        // Either empty value fails before any certificate name is matched.
        if(TextUtils.isEmpty(hostname)||TextUtils.isEmpty(session.getPeerHost())){
            return false;
        }
        return OkHostnameVerifier.INSTANCE.verify(hostname, session);
    }
}
