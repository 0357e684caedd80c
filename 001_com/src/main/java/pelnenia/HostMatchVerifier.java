package pelnenia;

import android.text.TextUtils;

import java.security.cert.Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public class HostMatchVerifier  implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        try {
            for(Certificate cert : session.getPeerCertificates()){
            }
        } catch (SSLPeerUnverifiedException e) {
            e.printStackTrace();
        }
        if(TextUtils.isEmpty(hostname)||TextUtils.isEmpty(session.getPeerHost())){
            return false;
        }
        return hostname.equals(session.getPeerHost());
    }
}
